/*
 * Finds a usable context. While the app is not in the background, this is the first alive activity
 * in ActivityTracker's cache; otherwise, or when no activity is alive, it is the application from
 * AppUtils. An activity counts as alive when it is non-null, not finishing and not destroyed.
 */
package app.web.layout;

import android.app.Activity;
import android.content.ContextWrapper;

import com.alrera.kalostv.utils.ActivityTracker;
import com.alrera.kalostv.utils.AppUtils;

import java.util.LinkedList;

public final class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static ContextWrapper getAppContext() {
        if (!ActivityTracker.isBackground) {
            ContextWrapper topActivity = findTopActivity();
            return topActivity == null ? AppUtils.getApp() : topActivity;
        }
        return AppUtils.getApp();
    }

    public static Activity findTopActivity() {
        LinkedList<Activity> activities = ActivityTracker.activityCache;
        // The first alive entry in list order wins, so which activity counts as top depends on how
        // the tracker orders its cache.
        for (Activity topActivity : activities) {
            if (isActivityAlive(topActivity)) {
                return topActivity;
            }
        }
        return null;
    }
}
