/*
 * Abstract data binding for a header row with a header view, a title and a subtitle, holding a
 * MineFragment.ClickHandler that is set through setItemState for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mine.MineFragment;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public MineFragment.ClickHandler itemState;

    /**
     * The parameter order is root view, header view, title, subtitle, then the binding component,
     * unlike the superclass, which takes the component first.
     */
    public ItemHeaderBinding(View view, View view2, TextView textView, TextView textView2, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.headerView = view2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setItemState(@Nullable MineFragment.ClickHandler clickHandler);
}
