package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_daily_new: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class ItemWelfareDailyNewBinding extends RootOnlyBinding {
    public ItemWelfareDailyNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
