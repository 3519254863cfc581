package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_lite_library: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class LiteLibraryBinding extends RootOnlyBinding {
    public LiteLibraryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
