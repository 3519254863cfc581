package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-de/layout_repeat_dialog_expired: nothing reads its views or sets its
 * variables, so the root is all it binds.
 */
public class LayoutRepeatDialogExpiredBindingDe extends LayoutRepeatDialogExpiredBinding {
    public LayoutRepeatDialogExpiredBindingDe(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
