package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_daily: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemWelfareDailyBinding extends RootOnlyBinding {
    public ItemWelfareDailyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
