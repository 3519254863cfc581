package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-th/layout_repeat_dialog_for_free: nothing reads its views or sets its
 * variables, so the root is all it binds.
 */
public class LayoutRepeatDialogForFreeBindingTh extends LayoutRepeatDialogForFreeBinding {
    public LayoutRepeatDialogForFreeBindingTh(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
