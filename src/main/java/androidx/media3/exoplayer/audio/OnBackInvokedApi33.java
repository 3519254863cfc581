/*
 * Registers a back-invoked callback on the given dispatcher at priority 0, which is the platform
 * dispatcher's default priority.
 */
package androidx.media3.exoplayer.audio;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class OnBackInvokedApi33 {
    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }
}
