/*
 * On a tab tap, moves every MagicIndicator held by the shared IndicatorHelper to the tapped
 * position and starts a float animation from the previous selection to it. The helper owns the
 * animator, listeners, interpolator and duration, so all tabs built over one helper share one
 * animation. The listener receives the position on every click, including a tap on the tab that is
 * already selected.
 */
package app.ui.util;

import android.animation.ValueAnimator;
import android.view.View;

import command.ActionTrigger;

import java.util.ArrayList;

import app.indicator.IndicatorHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabClickListener implements View.OnClickListener {
    public final IndicatorHelper tabState;
    public final int position;
    public final ActionTrigger listener;

    public TabClickListener(IndicatorHelper tabState, int position, ActionTrigger listener) {
        this.tabState = tabState;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        IndicatorHelper state = tabState;
        if (state.lastSelectedIndex != position) {
            ValueAnimator animator;
            // The settling state is sent only when no animation is running, so a rapid second tap
            // does not send it again.
            if (state.animator == null || !state.animator.isRunning()) {
                ArrayList<MagicIndicator> indicators = state.indicators;
                for (MagicIndicator indicator : indicators) {
                    if (indicator.getNavigator() != null) {
                        // 2 = SCROLL_STATE_SETTLING
                        indicator.getNavigator().onPageScrollStateChanged(2);
                    }
                }
            }
            ArrayList<MagicIndicator> indicators = state.indicators;
            for (MagicIndicator indicator : indicators) {
                if (indicator.getNavigator() != null) {
                    indicator.getNavigator().onPageSelected(position);
                }
            }
            // A running animation is cut where it stands and the new one starts there: going from
            // 0 to 2, cut at 1.4 by a tap on 3, it then animates from 1.4 to 3 without jumping
            // back.
            float startValue = state.lastSelectedIndex;
            if (state.animator != null) {
                startValue = (float) state.animator.getAnimatedValue();
                state.animator.cancel();
                state.animator = null;
            }
            animator = new ValueAnimator();
            state.animator = animator;
            animator.setFloatValues(startValue, position);
            state.animator.addUpdateListener(state.updateListener);
            state.animator.addListener(state.animationListener);
            state.animator.setInterpolator(state.interpolator);
            state.animator.setDuration(state.duration);
            state.animator.start();
            // The index is updated at once, so a second tap on the same tab skips this whole
            // block.
            state.lastSelectedIndex = position;

        }
        if (listener != null) {
            listener.trigger(position);
        }
    }
}
