package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_tag_sub: nothing reads its views or sets its variables, so the root is
 * all it binds.
 */
public class ItemTagSubBinding extends RootOnlyBinding {
    public ItemTagSubBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
