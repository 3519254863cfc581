/*
 * Abstract data-binding holder for a row with an icon, a title and a subtitle, carrying a
 * LiteExpiredDialog.DialogPresenter variable. Subclasses must implement setItemHandler to receive
 * that presenter, and its annotation allows null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.clickable.LiteExpiredDialog;

public abstract class ItemHandlerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    public LiteExpiredDialog.DialogPresenter presenter;

    /// Constructors
    
    public ItemHandlerBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        // No observable fields are registered here; the constructor only keeps the three view
        // references.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /// Public Methods
    
    public abstract void setItemHandler(@Nullable LiteExpiredDialog.DialogPresenter itemHandler);
}
