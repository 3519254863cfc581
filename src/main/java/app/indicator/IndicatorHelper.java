package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Shared tab state for the tab strips that show one selection: TabClickListener animates from the
 * last selected index to the clicked one, and the listeners below hand the animation to every
 * indicator as page scroll events.
 */
public final class IndicatorHelper {
    public ArrayList<MagicIndicator> indicators = new ArrayList<>();
    public ValueAnimator animator;
    public int lastSelectedIndex;
    public int duration;
    public Interpolator interpolator;
    public AnimationListener animationListener;
    public UpdateListener updateListener;

    /** Ends the transition: every indicator goes back to the idle scroll state. */
    public static final class AnimationListener extends AnimatorListenerAdapter {
        private final IndicatorHelper helper;

        public AnimationListener(IndicatorHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // 0 = SCROLL_STATE_IDLE
            for (MagicIndicator indicator : helper.indicators) {
                indicator.onPageScrollStateChanged(0);
            }
            helper.animator = null;
        }
    }

    /** Turns the animated index into a page position and offset for every indicator. */
    public static final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final IndicatorHelper helper;

        public UpdateListener(IndicatorHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            int position = (int) value;
            float offset = value - position;
            if (value < 0) {
                position -= 1;
                offset += 1.0f;
            }
            for (MagicIndicator indicator : helper.indicators) {
                indicator.onPageScrolled(position, offset, 0);
            }
        }
    }
}
