package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_item: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemWelfareItemBinding extends RootOnlyBinding {
    public ItemWelfareItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
