/*
 * Abstract holder for a row with an action button, icon, arrow and divider; a concrete subclass
 * binds them. The constructor stores the four views as given and reserves no local observable
 * field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.RetentionTopUpDialog;

public abstract class ButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    /**
     * Public and not final; nothing here assigns it, so it stays null until a caller or subclass
     * sets it.
     */
    public RetentionTopUpDialog.EmptyListener viewModel;

    public ButtonItemBinding(DataBindingComponent _bindingComponent, View _root, Button actionButton, ImageView iconView, ImageView arrowView, View dividerView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.dividerView = dividerView;
    }
}
