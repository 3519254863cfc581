/*
 * Stands in for the native session bridge until a real one is available, forwarding to whichever
 * bridge has been stored in the delegate reference. While that reference is still null, the query
 * methods answer false and getSessionFiles returns the shared no-op file provider. Opening a
 * session never reads the delegate. Instead it wraps the arguments in an OpenSessionTask and
 * registers the task with the provider, and the task calls openSession on whatever bridge it is
 * later handed.
 */
package crashlytics.ndk;

import app.dispatch.AdRequest2;

import app.dispatch.BundleFactory;

import data.DataRegistry;

import inject.Provider;

import tracking.ClickTracker;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSessionController implements NativeSessionBridge {
    /**
     * Each query reads this once with get, so a single call sees one consistent value even if the
     * bridge is stored concurrently.
     */
    public final AtomicReference<NativeSessionBridge> delegate = new AtomicReference<>(null);
    public static final NoOpSessionFiles noOpSessionFiles = new NoOpSessionFiles();
    public final Provider<NativeSessionBridge> provider;

    /**
     * The provider must also be a ClickTracker, because it is cast to one here and in openSession;
     * otherwise a ClassCastException is thrown.
     */
    public DeferredNativeSessionController(Provider<NativeSessionBridge> nativeSessionBridge ){
        provider = nativeSessionBridge;
        // stores the bridge in the delegate once it becomes available
        AdRequest2 handler = new AdRequest2(this, 4);
        ((ClickTracker) nativeSessionBridge).register(handler);
    }

    @Override
    public final boolean hasSession(@NonNull String sessionId) {
        NativeSessionBridge delegate = this.delegate.get();
        return delegate != null && delegate.hasSession(sessionId);
    }

    @Override
    public final void openSession(@NonNull String sessionId, long timestamp, @NonNull DataRegistry sessionEventParams) {
        String message = BundleFactory.concatTwo("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is built on every call but only written when
        // verbose logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionTask task = new OpenSessionTask(sessionId, timestamp, sessionEventParams);
        ((ClickTracker) provider).register(task);
    }

    @Override
    public final boolean hasActiveSession() {
        NativeSessionBridge delegate = this.delegate.get();
        return delegate != null && delegate.hasActiveSession();
    }

    @Override
    @NonNull
    public final SessionFileProvider getSessionFiles(@NonNull String sessionId) {
        NativeSessionBridge delegate = this.delegate.get();
        return delegate == null ? noOpSessionFiles : delegate.getSessionFiles(sessionId);
    }


    public static final class NoOpSessionFiles implements SessionFileProvider {

    }
}
