/*
 * A click listener with two behaviours picked by mode. A nonzero mode hides the loading view of a
 * ForYouFragment target. Mode 0 treats the target as a ViewGroup and steps back. To do that it
 * walks the view's context wrapper chain to find the owning Activity, reading a private field of
 * the platform DecorContext by reflection when it meets that wrapper. It then tries the Navigation
 * component's navigateUp and calls the Activity's onBackPressed only when that call throws.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import app.video.player.ForYouFragment;
import app.web.layout.ActivityUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class BackClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public BackClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The target's type must match the mode: any nonzero value casts it to ForYouFragment, and
        // 0 casts it to ViewGroup, so a mismatch throws ClassCastException.
        if (mode != 0) {
            ForYouFragment.hideLoadingView((ForYouFragment) target);
        } else {
            ViewGroup viewGroup = (ViewGroup) target;
            Context context = viewGroup.getContext();

            // 沿 ContextWrapper 链查找所属的 Activity
            Activity activity = null;
            if (context != null) {
                // Visited contexts are recorded so that a wrapper chain looping back on itself
                // ends the walk instead of spinning forever.
                ArrayList<Context> circuitCheck = new ArrayList<>();
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }

                    if (context.getClass().getName().equals("com.android.internal.policy.DecorContext")) {
                        try {
                            // If the field is missing or not readable, the exception is swallowed
                            // and activity stays null; a cleared weak reference also yields null.
                            Field field = context.getClass().getDeclaredField("mActivityContext");
                            field.setAccessible(true);
                            activity = ((WeakReference<Activity>) field.get(context)).get();
                        } catch (Exception e) {
                        }
                    }

                    if (activity != null) {
                        break;
                    }
                    circuitCheck.add(context);//已访问的 context, 防止循环

                    //向下寻找 base context
                    context = ((ContextWrapper) context).getBaseContext();
                    // The walk also ends when the base context is null or not a ContextWrapper.
                    if (context != null && circuitCheck.contains(context)) {
                        break;
                    }
                }
            }
            if (!ActivityUtils.isActivityAlive(activity)) {
                activity = null;
            }
            try {
                // findNavController throws when the view has no NavController, and only then is
                // onBackPressed used, and only with a live activity; navigateUp returning false
                // does not fall back.
                androidx.navigation.Navigation.findNavController(viewGroup).navigateUp();
            } catch (Exception e) {
                if (null != activity) {
                    activity.onBackPressed();
                }
            }
        }
    }
}
