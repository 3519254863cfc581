package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_top: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemWelfareTopBinding extends RootOnlyBinding {
    public ItemWelfareTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
