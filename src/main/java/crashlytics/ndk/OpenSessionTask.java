/*
 * Captures the arguments of a postponed openSession call so they can be replayed once a bridge
 * exists.
 */
package crashlytics.ndk;

import data.DataRegistry;

import inject.Deferred;

import inject.Provider;

public final class OpenSessionTask implements Provider.Handler {
    public final String sessionId;
    public final long timestamp;
    public final DataRegistry sessionInfo;

    public OpenSessionTask(String sessionId, long timestamp, DataRegistry sessionMetadata) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.sessionInfo = sessionMetadata;
    }

    @Override
    public final void execute(Deferred deferred) {
        // The deferred value must be a NativeSessionBridge, or the cast throws ClassCastException;
        // the stored id, timestamp and data are forwarded unchanged.
        NativeSessionBridge bridge = (NativeSessionBridge) deferred.get();
        bridge.openSession(sessionId, timestamp, sessionInfo);
    }
}
