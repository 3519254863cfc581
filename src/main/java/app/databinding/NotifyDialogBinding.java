package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/dialog_notification: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class NotifyDialogBinding extends RootOnlyBinding {
    public NotifyDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
