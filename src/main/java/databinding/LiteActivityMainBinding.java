package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/lite_activity_main: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class LiteActivityMainBinding extends RootOnlyBinding {
    public LiteActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
