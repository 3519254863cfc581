package auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/**
 * An interface to retrieve a String token.
 */
@KeepForSdk
public interface TokenProvider {

    /**
     * Retrieve the current token.
     * @return token, or null
     */
    @Nullable
    @KeepForSdk
    String getToken();

    /**
     * Asynchronous form of getToken; the returned Task itself is never null.
     */
    @NonNull
    @KeepForSdk
    Task<String> getTokenTask();

    @KeepForSdk
    void invalidateToken();
}
