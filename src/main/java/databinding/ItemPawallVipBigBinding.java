package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_pawall_vip_big: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class ItemPawallVipBigBinding extends RootOnlyBinding {
    public ItemPawallVipBigBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
