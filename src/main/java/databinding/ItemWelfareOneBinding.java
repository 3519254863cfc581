package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_one: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemWelfareOneBinding extends RootOnlyBinding {
    public ItemWelfareOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
