package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_nx_3: nothing reads its views or sets its variables, so the root is all
 * it binds.
 */
public class LayoutNx3Binding extends RootOnlyBinding {
    public LayoutNx3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
