package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_sub_new: nothing reads its views or sets its variables, so the root is
 * all it binds.
 */
public class ItemSubNewBinding extends RootOnlyBinding {
    public ItemSubNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
