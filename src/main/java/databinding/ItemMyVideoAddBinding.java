package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_my_video_add: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemMyVideoAddBinding extends RootOnlyBinding {
    public ItemMyVideoAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
