package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_theme_color: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class LayoutThemeColorBinding extends RootOnlyBinding {
    public LayoutThemeColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
