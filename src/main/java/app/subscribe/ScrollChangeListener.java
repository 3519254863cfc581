/*
 * Passes each scroll change of the watched view to SubscribeFragment2.updateAlpha, together with
 * the stored threshold, the fragment and the new vertical scroll offset. The horizontal offset and
 * the old positions are dropped.
 */
package app.subscribe;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final float threshold;
    public final SubscribeFragment2 fragment;

    public ScrollChangeListener(float threshold, SubscribeFragment2 fragment) {
        this.threshold = threshold;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SubscribeFragment2.updateAlpha(this.threshold, this.fragment, view, i2);
    }
}
