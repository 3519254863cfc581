/*
 * Static one-call wrappers over platform APIs for audio attributes, render nodes, notifications
 * and media formats; they hold no state and can be called in any order.
 */
package app.dispatch2;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.MediaFormat;

public final class ApiHelper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void setRotationZ(RenderNode node, float rotation) {
        node.setRotationZ(rotation);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static RenderNode createBlurViewHostNode() {
        return new RenderNode("BlurViewHost node");
    }

    /**
     * Returns 1.0, meaning square pixels, when the format has no pixel aspect ratio key.
     */
    public static float getPixelAspectRatio(MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static void setTranslationY(RenderNode node, float translation) {
        node.setTranslationY(translation);
    }

    /**
     * Yields -1.0 when the format carries no frame rate, so callers can tell an unknown rate from
     * a real one.
     */
    public static float getFrameRate(MediaFormat format) {
        return format.getFloat("frame-rate", -1.0f);
    }
}
