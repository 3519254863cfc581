package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/lite_do_more_window: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class LiteDoMoreWindowBinding extends RootOnlyBinding {
    public LiteDoMoreWindowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
