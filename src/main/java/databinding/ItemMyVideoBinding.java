package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_my_video: nothing reads its views or sets its variables, so the root is
 * all it binds.
 */
public class ItemMyVideoBinding extends RootOnlyBinding {
    public ItemMyVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
