/*
 * Declares the operations for checking, opening and getting the files of native sessions, each
 * keyed by a session id.
 */
package crashlytics.ndk;

import data.DataRegistry;

import androidx.annotation.NonNull;

public interface NativeSessionBridge {
    boolean hasActiveSession();

    boolean hasSession(@NonNull String sessionId);

    void openSession(@NonNull String sessionId, long timestamp, @NonNull DataRegistry sessionData);

    @NonNull
    SessionFileProvider getSessionFiles(@NonNull String sessionId);
}
