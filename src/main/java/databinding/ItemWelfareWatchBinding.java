package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_welfare_watch: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemWelfareWatchBinding extends RootOnlyBinding {
    public ItemWelfareWatchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
