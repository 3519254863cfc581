/*
 * Holds a plain View.OnClickListener inside a ClickUtils.DebouncedClickListener subclass; the
 * listener is fixed at construction.
 */
package app.util2;

import android.view.View;

/**
 * 防抖-点击
 *
 */
public final class ClickListenerHolder extends ClickUtils.DebouncedClickListener {

    public ClickListenerHolder(View.OnClickListener operation) {
        this.clickListener = operation;
    }

    public final View.OnClickListener clickListener;

}
