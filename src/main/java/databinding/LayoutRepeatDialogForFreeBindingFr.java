package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-fr/layout_repeat_dialog_for_free: nothing reads its views or sets its
 * variables, so the root is all it binds.
 */
public class LayoutRepeatDialogForFreeBindingFr extends LayoutRepeatDialogForFreeBinding {
    public LayoutRepeatDialogForFreeBindingFr(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
