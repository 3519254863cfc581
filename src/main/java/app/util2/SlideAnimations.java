/*
 * Runs slide animations that move panels and a bar in and out, plus a short sideways nudge of an
 * image. Each slide animates translationY from the view's current value to one target over 300 ms
 * with a linear interpolator, and the animators of a method start together. Slide methods swallow
 * every exception, so a failing step, such as a null view, silently skips the steps after it while
 * earlier animations keep running. resetImage brings an image moved by shakeImage back after a
 * delay.
 */
package app.util2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SlideAnimations {

    /**
     * view1 and view3 return to 0, view3 is shown and swallows taps, and view2 is pushed down by
     * its own height plus 200 dp. At density 2.0 with view2 400 px tall, the target is 400 + 400 =
     * 800 px.
     */
    public static void slideInPanel(View view1, View view2, View view3) {
        try {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view1, "translationY", new float[]{0.0f});
            scaleX.setInterpolator(new LinearInterpolator());
            scaleX.setDuration(300);
            scaleX.start();
            view3.setVisibility(View.VISIBLE);
            view3.setOnClickListener(new NoOpClickListener());
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view3, "translationY", new float[]{0.0f});
            translationX.setInterpolator(new LinearInterpolator());
            translationX.setDuration(300);
            translationX.start();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view2, "translationY", new float[]{(float) (view2.getHeight() + DimenUtils.dipToPx(200.0f))});
            translationY.setInterpolator(new LinearInterpolator());
            translationY.setDuration(300);
            translationY.start();
        } catch (Exception e) {
        }
    }

    /**
     * The first layout slides down by its own height; the second is set GONE before it moves up by
     * 105 dp, so that move is not seen and leaves it offset for slideInConstraintPanel to bring
     * back. At density 3.0, dipToPx(105) is (int)(315 + 0.5) = 315, giving -315 px.
     */
    public static void slideOutPanel(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        try {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(constraintLayout, "translationY", new float[]{(float) constraintLayout.getHeight()});
            translationY.setInterpolator(new LinearInterpolator());
            translationY.setDuration(300);
            translationY.start();
            constraintLayout2.setVisibility(View.GONE);
            ObjectAnimator translationY2 = ObjectAnimator.ofFloat(constraintLayout2, "translationY", new float[]{(float) (-DimenUtils.dipToPx(105))});
            translationY2.setInterpolator(new LinearInterpolator());
            translationY2.setDuration(300);
            translationY2.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Combines slideOutPanel's two moves for viewToRemove and hiddenBar with bringing viewToAdd
     * back to 0, all running together.
     */
    public static void swapPanels(View viewToRemove, View viewToAdd, View hiddenBar) {
        try {
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(viewToRemove, "translationY", viewToRemove.getHeight());
            slideDownAnim.setInterpolator(new LinearInterpolator());
            slideDownAnim.setDuration(300L);
            slideDownAnim.start();

            ObjectAnimator slideUpAnim = ObjectAnimator.ofFloat(hiddenBar, "translationY", -DimenUtils.dipToPx(105));
            slideUpAnim.setInterpolator(new LinearInterpolator());
            slideUpAnim.setDuration(300L);
            slideUpAnim.start();
            // The bar is hidden while its upward offset is still being animated.
            hiddenBar.setVisibility(View.GONE);

            ObjectAnimator configureIncomingAnimation = ObjectAnimator.ofFloat(viewToAdd , "translationY", 0.0f);
            configureIncomingAnimation.setInterpolator(new LinearInterpolator());
            configureIncomingAnimation.setDuration(300L);
            configureIncomingAnimation.start();

        } catch (Exception ignore) {
        }
    }

    /**
     * Reverses slideOutPanel: both layouts go to translation 0, and the second is shown and given
     * NoOpClickListener so taps on it do not reach views behind.
     */
    public static void slideInConstraintPanel(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        try {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(constraintLayout, "translationY", new float[]{0.0f});
            translationY.setInterpolator(new LinearInterpolator());
            translationY.setDuration(300);
            translationY.start();
            constraintLayout2.setVisibility(View.VISIBLE);
            constraintLayout2.setOnClickListener(new NoOpClickListener());
            ObjectAnimator translationY2 = ObjectAnimator.ofFloat(constraintLayout2, "translationY", new float[]{0.0f});
            translationY2.setInterpolator(new LinearInterpolator());
            translationY2.setDuration(300);
            translationY2.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * The offset is 69% of the image width: rightward normally, leftward when SubscriptionCache
     * reports right-to-left. A 100 px wide image moves to +69 px, or -69 px under RTL. A null
     * image is ignored.
     */
    public static void shakeImage(ImageView imageView) {
        if (imageView == null) { return; }
        boolean isRtl = SubscriptionCache.INSTANCE.isRtl();
        float finalPosition = -1.0f * ((float) imageView.getWidth()) * 0.69f;

        if (!isRtl) {
            finalPosition = finalPosition * -1.0f;
        }

        imageView.animate()
                .translationX(finalPosition)
                .setDuration(100L)
                .setStartDelay(0L)
                .start();

    }

    /**
     * Waits 750 ms, then animates translationX back to 0 over 400 ms; called right after
     * shakeImage, this lets the nudge show before the rebound.
     */
    public static void resetImage(ImageView imageView) {
        if (imageView == null) return;

        int reboundDuration = 400;
        imageView.animate()
                .translationX(0.0f)
                .setDuration(reboundDuration)
                .setStartDelay(750L)
                .start();
    }
}
