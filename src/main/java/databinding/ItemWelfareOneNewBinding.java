package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_one_new: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class ItemWelfareOneNewBinding extends RootOnlyBinding {
    public ItemWelfareOneNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
