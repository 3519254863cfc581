/*
 * Bundles a ViewPager2 CompositePageTransformer with an ActivityEventAdapter and the ViewportState
 * that adapter was built with. getState recreates the state if the field was set to null, but the
 * adapter keeps the instance it received.
 */
package ui.layout;

import app.ui.common.ActivityEventAdapter;

import androidx.viewpager2.widget.CompositePageTransformer;

public final class TransformerHolder {
    public final CompositePageTransformer transformer;
    public final ActivityEventAdapter pageController;
    public ViewportState state = new ViewportState();

    public TransformerHolder() {
        this.pageController = new ActivityEventAdapter(state);
        this.transformer = new CompositePageTransformer();
    }

    public final ViewportState getState() {
        if (state == null) {
            state = new ViewportState();
        }
        return state;
    }
}
