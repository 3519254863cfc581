package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_weekly_vip_a: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemWeeklyVipABinding extends RootOnlyBinding {
    public ItemWeeklyVipABinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
