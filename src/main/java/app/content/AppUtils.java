/*
 * Small static helpers for an Android app: posting work to the main thread, geometry and argument
 * checks, reacting to a completed purchase by updating shared ad and user state, reading the
 * task-guide feature toggle, and blending two ARGB colours. The colour blend converts channels
 * from sRGB to linear light with srgbToLinear, interpolates them, then converts back with
 * linearToSrgb, so those two functions must stay exact inverses. The other helpers are independent
 * and share no state.
 */
package app.content;

import app.util2.DisplayTextUtils;
import app.util2.SpUtils2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;


import com.alrera.kalostv.pojo.UserManager;

import app.ads.AdStateLiveData;
import features.FeatureRegistry;
import features.FeatureToggle;

import analytics2.AppConfig;

import org.json.JSONObject;

/**
 * App helpers: purchase success, the task-guide switch and colour blending. (The merged DigitalTurbine
 * one-DT parser and CardView shadow internals, which nothing in the app calls, are left out.)
 */
public final class AppUtils {
    /**
     * Even on the main thread the action is queued rather than run inline, so it executes after
     * the currently running message finishes.
     */
    public static void postToMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, 0);
    }

    /**
     * Gives the distance from the pivot to the farthest of the view's four corners, e.g. pivot
     * (0,0) with width 3 and height 4 yields the bottom-right distance 5.
     */
    public static float maxCornerDistance(float pivotX, float pivotY, float width, float height) {
        float topLeftDistance = (float) Math.hypot(0 - pivotX, 0 - pivotY);
        float topRightDistance = (float) Math.hypot(width - pivotX, 0 - pivotY);
        float bottomRightDistance = (float) Math.hypot(width - pivotX, height - pivotY);
        float bottomLeftDistance = (float) Math.hypot(0 - pivotX, height - pivotY);

        // Strict comparisons mean ties fall through to a later branch, which returns an equal
        // distance anyway.
        if (topLeftDistance > topRightDistance && topLeftDistance > bottomRightDistance && topLeftDistance > bottomLeftDistance) {
            return topLeftDistance;
        } else if (topRightDistance > bottomRightDistance && topRightDistance > bottomLeftDistance) {
            return topRightDistance;
        } else if (bottomRightDistance > bottomLeftDistance) {
            return bottomRightDistance;
        } else {
            return bottomLeftDistance;
        }
    }

    public static void requireNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    /**
     * Standard sRGB encoding: a linear segment near black and a 1/2.4 power curve above the
     * threshold.
     */
    public static float linearToSrgb(float c) {
        if (c <= 0.0031308f) {
            return c * 12.92f;
        } else {
            return (float) (1.055f * Math.pow(c, 1.0f / 2.4f) - 0.055f);
        }
    }

    /**
     * VIP products set the splash flag and emit on the like-index flow, while all other products
     * log and raise the error event instead.
     */
    public static final void handlePurchaseSuccess(String str) {
        if (DisplayTextUtils.isVipProduct(str)) {
            AppConfig.isSplashShown = true;
            AdStateLiveData.INSTANCE.getLikeIndexFlow().tryEmit(true);
        } else {
            Log.d("recharge_purchase", "true");
            AdStateLiveData.INSTANCE.getErrorEvent().setValue(true);
        }
        // Subscription links, in addition, raise the interstitial state and mark the current user
        // as subscribed.
        if (DisplayTextUtils.isSubscribeLink(str)) {
            AdStateLiveData.INSTANCE.getInterstitialState().setValue(true);
            UserManager.INSTANCE.getUser().setSub(1);
        }
        // These last two steps run for every purchase, whatever branch was taken above.
        SpUtils2.getInstance().remove2("remain_first_recharge_time1");
        AdStateLiveData.INSTANCE.getClickEvent().setValue(true);
    }

    public static final boolean isTaskGuideEnabled() {
        FeatureToggle feature = FeatureRegistry.find("prefer_task_guide_enabled");
        // An unregistered toggle counts as disabled rather than failing.
        return feature != null && feature.isEnabled();
    }

    /**
     * Inverse of linearToSrgb, so a round trip returns the input up to float rounding.
     */
    public static float srgbToLinear(float c) {
        if (c <= 0.04045f) {
            return c / 12.92f;
        } else {
            return (float) (Math.pow((c + 0.055f) / 1.055f, 2.4f));
        }
    }

    /**
     * Ratio 0 yields startColor and ratio 1 yields endColor.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }

        // Extract components of the start color
        float startA = ((startColor >> 24) & 0xFF) / 255f;
        float startR = ((startColor >> 16) & 0xFF) / 255f;
        float startG = ((startColor >> 8) & 0xFF) / 255f;
        float startB = (startColor & 0xFF) / 255f;

        // Extract components of the end color
        float endA = ((endColor >> 24) & 0xFF) / 255f;
        float endR = ((endColor >> 16) & 0xFF) / 255f;
        float endG = ((endColor >> 8) & 0xFF) / 255f;
        float endB = (endColor & 0xFF) / 255f;

        // Convert components from sRGB to Linear color space before interpolation
        float linearStartR = srgbToLinear(startR);
        float linearStartG = srgbToLinear(startG);
        float linearStartB = srgbToLinear(startB);

        float linearEndR = srgbToLinear(endR);
        float linearEndG = srgbToLinear(endG);
        float linearEndB = srgbToLinear(endB);

        // Interpolate each component
        float a = (endA - startA) * ratio + startA;
        float r = (linearEndR - linearStartR) * ratio + linearStartR;
        float g = (linearEndG - linearStartG) * ratio + linearStartG;
        float b = (linearEndB - linearStartB) * ratio + linearStartB;

        // Convert the interpolated color from Linear color space back to sRGB
        r = linearToSrgb(r);
        g = linearToSrgb(g);
        b = linearToSrgb(b);

        // Convert components to 0-255 range and pack them into a single integer
        int alpha = Math.round(a * 255) << 24;
        int red = Math.round(r * 255) << 16;
        int green = Math.round(g * 255) << 8;
        int blue = Math.round(b * 255);

        return alpha | red | green | blue;
    }
}
