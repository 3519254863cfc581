package app.web.layout;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resources read through the current context (ActivityUtils.getAppContext).
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Context getAppContext() {
        return app.web.layout.ActivityUtils.getAppContext();
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getAppContext(), resId);
    }

    public static final class ActivityUtils {
        private ActivityUtils() {
        }

        public static ContextWrapper getAppContext() {
            return app.web.layout.ActivityUtils.getAppContext();
        }
    }
}
