package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_repeat_dialog_expired and, through its subclasses, of its language
 * variants. Nothing reads its views; the root is all it binds.
 */
public class LayoutRepeatDialogExpiredBinding extends RootOnlyBinding {

    public LayoutRepeatDialogExpiredBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
