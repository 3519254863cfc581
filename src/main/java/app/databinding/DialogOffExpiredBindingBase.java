/*
 * Abstract binding for a layout with a root ConstraintLayout and two text views, plus a popupEvent
 * variable that subclasses set through setCornerMark.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.OffExpiredDialog;

public abstract class DialogOffExpiredBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelView;
    /**
     * Public and non-final. Nothing here assigns it; the abstract setCornerMark below is the only
     * declared way to set it.
     */
    public OffExpiredDialog.RefreshAction popupEvent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueView;

    public DialogOffExpiredBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.TextView labelView, android.widget.TextView valueView) {
        // Passes 0 observable local fields, so ViewDataBinding sets up no field listeners for this
        // binding.
        super(dataBindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setCornerMark(@Nullable OffExpiredDialog.RefreshAction popupEvent);
}
