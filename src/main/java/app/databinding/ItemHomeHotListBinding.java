package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_home_hot_list: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemHomeHotListBinding extends RootOnlyBinding {
    public ItemHomeHotListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
