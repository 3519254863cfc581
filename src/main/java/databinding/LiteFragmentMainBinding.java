package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/lite_fragment_main: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class LiteFragmentMainBinding extends RootOnlyBinding {
    public LiteFragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
