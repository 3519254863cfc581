package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_home_hot_list: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class LayoutHomeHotListBinding extends RootOnlyBinding {
    public LayoutHomeHotListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
