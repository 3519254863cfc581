/*
 * Abstract binding that holds a root and a content ConstraintLayout and a
 * MessageCleanDialog.CleanAction item, with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification.MessageCleanDialog;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout content;
    public MessageCleanDialog.CleanAction mItem;
    public ItemCardBinding(DataBindingComponent _bindingComponent, View _root,
                              ConstraintLayout root, ConstraintLayout content) {
        // Zero tells the base class to set up no local field observers.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.content = content;
    }
}
