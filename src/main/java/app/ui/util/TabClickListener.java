package app.ui.util;

import android.animation.ValueAnimator;
import android.view.View;

import app.livedata.ActionTrigger;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Animates the shared tab state to position when it differs from the current one, and notifies
 * listener on every click, including clicks on the already selected tab.
 */
public final class TabClickListener implements View.OnClickListener {
    public final IlilL1lLL.zenmeRel1L1_2 tabState;
    public final int position;
    public final ActionTrigger listener;

    public TabClickListener(IlilL1lLL.zenmeRel1L1_2 tabState, int position, ActionTrigger listener) {
        this.tabState = tabState;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        IlilL1lLL.zenmeRel1L1_2 state = tabState;
        if (state.ILLllIiili != position) {
            ValueAnimator animator;
            // The settling notification goes out only when no stored animator is running, so a
            // click during a transition does not repeat it.
            if (state.iII1lliI1LL1 == null || !state.iII1lliI1LL1.isRunning()) {
                ArrayList<MagicIndicator> indicators = state.zenmeRel1L1;
                for (MagicIndicator indicator : indicators) {
                    if (indicator.iILiL1iiLL != null) {
                        // 2 = SCROLL_STATE_SETTLING
                        indicator.iILiL1iiLL.onPageScrollStateChanged(2);
                    }
                }
            }
            ArrayList<MagicIndicator> indicators = state.zenmeRel1L1;
            for (MagicIndicator indicator : indicators) {
                if (indicator.iILiL1iiLL != null) {
                    indicator.iILiL1iiLL.onPageSelected(position);
                }
            }
            // If an animator is still stored, the new one starts from its current value, so
            // switching tabs mid-transition continues instead of jumping back.
            float startValue = state.ILLllIiili;
            if (state.iII1lliI1LL1 != null) {
                startValue = (float) state.iII1lliI1LL1.getAnimatedValue();
                state.iII1lliI1LL1.cancel();
                state.iII1lliI1LL1 = null;
            }
            animator = new ValueAnimator();
            state.iII1lliI1LL1 = animator;
            animator.setFloatValues(startValue, position);
            state.iII1lliI1LL1.addUpdateListener(state.Ii1ilIIl1ll);
            state.iII1lliI1LL1.addListener(state.ILllilIL);
            state.iII1lliI1LL1.setInterpolator(state.IILlLlLL);
            state.iII1lliI1LL1.setDuration(state.ILIilLLlIi1L);
            state.iII1lliI1LL1.start();
            // The target is stored as soon as the animation starts, so the next click compares
            // against the destination, not the in-flight value.
            state.ILLllIiili = position;

        }
        if (listener != null) {
            listener.trigger(position);
        }
    }
}
