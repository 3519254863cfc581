/*
 * Hooked to a ValueAnimator, it runs on every animation frame and looks up the behavior's listener
 * at that moment rather than caching it, so a listener set mid-animation still receives updates.
 */
package app.sheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.anim.BackClickListener;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public SheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast requires the animator to produce Float values, as from ValueAnimator.ofFloat;
        // other value types throw ClassCastException.
        float value = (float) animation.getAnimatedValue();
        // Forward the animated value to the behavior's listener, if any
        BackClickListener callback = behavior.iILiL1iiLL;
        if (callback != null) {
            callback.onSlide(value);
        }
    }
}
