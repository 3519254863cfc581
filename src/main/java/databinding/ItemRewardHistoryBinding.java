package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_reward_history: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class ItemRewardHistoryBinding extends RootOnlyBinding {
    public ItemRewardHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
