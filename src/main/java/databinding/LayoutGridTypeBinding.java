package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_grid_type: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class LayoutGridTypeBinding extends RootOnlyBinding {
    public LayoutGridTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
