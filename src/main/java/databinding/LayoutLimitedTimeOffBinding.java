package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_limited_time_off: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class LayoutLimitedTimeOffBinding extends RootOnlyBinding {
    public LayoutLimitedTimeOffBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
