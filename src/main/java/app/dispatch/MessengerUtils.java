/*
 * Wraps two Android 13 typed APIs: empty component-info flags for PackageManager queries, and
 * reading the "ClientCallbackMessenger" Messenger extra.
 */
package app.dispatch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;

public final class MessengerUtils {
   public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
      return PackageManager.ComponentInfoFlags.of(0L);
   }

   public static Object getClientCallbackMessenger(Intent intent) {
      // Returns null when the intent has no such extra.
      return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
   }
}
