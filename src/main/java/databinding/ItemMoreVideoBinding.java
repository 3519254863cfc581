package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_more_video: nothing reads its views or sets its variables, so the root is
 * all it binds.
 */
public class ItemMoreVideoBinding extends RootOnlyBinding {
    public ItemMoreVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
