/*
 * Builds and applies view backgrounds, toggles an ad-unlock view and pads a top bar.
 * setPressableBackground wraps createGradientDrawable results in a StateListDrawable and picks the
 * normal color by dark mode. reportPaywallVisibility shows or hides a view from an episode's
 * time-limit-free flag and logs an ad-unlock display event when it shows the view. setupTopBar
 * pushes a bar below the status bar and wires its back button.
 */
package app.ui.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import analytics.EventLogger;
import analytics2.Analytics2;
import app.util2.DimenUtils;
import app.util2.StatusBarUtil;
import app.util2.SubscriptionCache;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.EpisodesContent;

import java.util.HashMap;

public final class ViewStyles {
    /**
     * Parameters: i is the normal color; i2 is the dark-mode color, used only when it is non-zero
     * and dark mode is on; i3 is the pressed color, where 0 means no pressed state; i4 is the
     * stroke color; f is the stroke width; i5 is the uniform radius; i6 to i9 are the corner
     * radii; i10 and i11 are the gradient colors. The pressed drawable gets no stroke.
     */
    public static void setPressableBackground(View view, int i, int i2, int i3, int i4, float f, int i5, int i6, int i7, int i8, int i9, int i10, int i11, GradientDrawable.Orientation orientation) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable createGradientDrawable = createGradientDrawable((i2 == 0 || !analytics2.AppConfig.isDarkMode) ? i : i2, i4, f, i5, i6, i7, i8, i9, i10, i11, orientation);
        if (i3 != 0) {
            // 16842919 = android.R.attr.state_pressed
            stateListDrawable.addState(new int[]{16842919}, createGradientDrawable(i3, 0, f, i5, i6, i7, i8, i9, i10, i11, orientation));
        }
        // StateListDrawable uses the first entry that matches, so this entry comes after the
        // pressed state and acts as the fallback.
        stateListDrawable.addState(new int[]{0}, createGradientDrawable);
        view.setBackground(stateListDrawable);
    }

    public static void reportPaywallVisibility(View view, EpisodesContent episodesContent, int i, int i2) {
        // With i == 1 the view shows when i2 is 1 or the episode is time-limit free, and the site
        // 1 event is logged on every such call, even when the view is already visible.
        if (i == 1) {
            if (i2 == 1 || episodesContent.isTimeLimitFree() == 1) {
                view.setVisibility(View.VISIBLE);
                HashMap hashMap = new HashMap();
                hashMap.put("video_id", episodesContent.getVideoId());
                hashMap.put("episode_id", episodesContent.getEpisodesId());
                hashMap.put("is_paywall", Integer.valueOf(i));
                hashMap.put("site", 1);
                EventLogger.logAdUnlockDisplayed(hashMap);
                return;
            }
            view.setVisibility(View.GONE);
            return;
        }
        // Otherwise the view shows when either value is non-zero. The site 2 event is logged only
        // on the change from hidden to visible, so repeated calls log once.
        if (episodesContent.isTimeLimitFree() != 0 || i2 != 0) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("video_id", episodesContent.getVideoId());
                hashMap2.put("episode_id", episodesContent.getEpisodesId());
                hashMap2.put("is_paywall", Integer.valueOf(i));
                hashMap2.put("site", 2);
                EventLogger.logAdUnlockDisplayed(hashMap2);
                return;
            }
            return;
        }
        view.setVisibility(View.GONE);
    }

    public static void setupTopBar(ViewGroup viewGroup, Boolean bool, float f) {
        try {
            // Top padding is the status bar height + 8dp + f dp. For example, f = 4 starts the
            // content 12dp below the status bar.
            viewGroup.setPadding(0, StatusBarUtil.getStatusBarHeight() + DimenUtils.dipToPx(8.0f) + DimenUtils.dipToPx(f), 0, 0);
            View findViewById = viewGroup.findViewById(R.id.ivBack);
            if (bool == null) {
                bool = Boolean.FALSE;
            }
            // The listener is attached only when ivBack exists and bool is false or null. Passing
            // true leaves the button's click handling untouched.
            if (findViewById == null || bool.booleanValue()) {
                return;
            }
            findViewById.setOnClickListener(new BackClickListener(viewGroup, 0));
        } catch (Exception e) {
            SubscriptionCache.logError("setupBar", "error", e);
        }
    }

    /**
     * With i3 > 0 the drawable gets one corner radius of i3 dp and, when i2 is non-zero, an
     * i2-colored stroke of f dp (1dp if f is 0). Otherwise it gets corner radii i4 to i7 in dp, in
     * top-left, top-right, bottom-right, bottom-left order, and a stroke of f pixels in the fill
     * color.
     */
    public static GradientDrawable createGradientDrawable(int i, int i2, float f, int i3, int i4, int i5, int i6, int i7, int i8, int i9, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable;
        if (i3 > 0) {
            int dipToPx = DimenUtils.dipToPx(i3);
            ColorStateList valueOf = ColorStateList.valueOf(i);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(dipToPx);
            gradientDrawable2.setColor(valueOf);
            if (i2 != 0) {
                float f2 = f;
                if (f == 0.0f) {
                    f2 = 1.0f;
                }
                gradientDrawable2.setStroke(DimenUtils.dipToPx(f2), i2);
            }
            gradientDrawable = gradientDrawable2;
        } else {
            float dipToPx2 = DimenUtils.dipToPx(i4);
            float dipToPx3 = DimenUtils.dipToPx(i5);
            float dipToPx4 = DimenUtils.dipToPx(i6);
            float dipToPx5 = DimenUtils.dipToPx(i7);
            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setCornerRadii(new float[]{dipToPx2, dipToPx2, dipToPx3, dipToPx3, dipToPx4, dipToPx4, dipToPx5, dipToPx5});
            gradientDrawable3.setColor(i);
            gradientDrawable3.setStroke((int) f, i);
            gradientDrawable = gradientDrawable3;
        }
        // A zero in either gradient color means no gradient. When both are set, they replace the
        // solid fill and run in the given orientation, or in the drawable's default when it is
        // null.
        if (i8 != 0 && i9 != 0) {
            gradientDrawable.setColors(new int[]{i8, i9});
        }
        if (orientation != null) {
            gradientDrawable.setOrientation(orientation);
        }
        return gradientDrawable;
    }
}
