package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_notification_1: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class ItemNotification1Binding extends RootOnlyBinding {
    public ItemNotification1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
