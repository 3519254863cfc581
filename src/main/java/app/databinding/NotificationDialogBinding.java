/*
 * Holds the root layout, title and message views of a notification dialog, together with the
 * listener the dialog supplies. The listener is held in a public field, and a subclass implements
 * its setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.NotificationDialog;

public abstract class NotificationDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    public NotificationDialog.EmptyListener listener;

    public NotificationDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, TextView tvTitle, TextView tvMessage) {
        // A count of 0 means this base registers no observable objects, so nothing here marks the
        // binding dirty.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    public abstract void setListener(@Nullable NotificationDialog.EmptyListener listener);
}
