/*
 * Abstract base for a binding that holds three views and a public click handler. The views are
 * assigned once in the constructor, and subclasses supply setClickHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mine.MineFragment;

public abstract class UserBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGuide;
    /**
     * Public and non-final, unlike the views, so it can be replaced after construction.
     */
    public MineFragment.ClickHandler clickHandler;

    @NonNull
    public final View clickLayout;
    @NonNull
    public final ConstraintLayout loginClose;
    public UserBaseBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            View clickLayout,
            ConstraintLayout loginClose,
            TextView tvGuide
    ) {
        // Zero tells ViewDataBinding there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.clickLayout = clickLayout;
        this.loginClose = loginClose;
        this.tvGuide = tvGuide;

    }

    public abstract void setClickHandler(@Nullable MineFragment.ClickHandler clickHandler);
}
