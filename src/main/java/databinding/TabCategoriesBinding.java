package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/tab_categories: nothing reads its views or sets its variables, so the root is
 * all it binds.
 */
public class TabCategoriesBinding extends RootOnlyBinding {
    public TabCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
