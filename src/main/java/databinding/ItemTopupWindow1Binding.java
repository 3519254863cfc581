package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_topup_window_1: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class ItemTopupWindow1Binding extends RootOnlyBinding {
    public ItemTopupWindow1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
