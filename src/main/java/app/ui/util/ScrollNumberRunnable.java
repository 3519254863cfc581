/*
 * A Runnable that, when run, pushes the held number text into a MultiScrollNumberTextView. Null
 * text is skipped, and any exception from the view is swallowed.
 */
package app.ui.util;

import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

/**
 * 在 MultiScrollNumberTextView 上显示数字文字
 */
public final class ScrollNumberRunnable implements Runnable {

    public final String numberText;
    public final MultiScrollNumberTextView scrollView;
    public final boolean animated;

    public ScrollNumberRunnable(String numberText, MultiScrollNumberTextView scrollView, boolean animated) {
        this.numberText = numberText;
        this.scrollView = scrollView;
        this.animated = animated;
    }

    @Override
    public void run() {
        if (numberText != null) {
            try {
                // The second argument is the negation of animated, so animated true passes false.
                scrollView.showText(numberText, !animated);
            } catch (Exception e) {
            }
        }
    }
}
