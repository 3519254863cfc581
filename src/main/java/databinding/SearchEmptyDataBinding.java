package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/search_empty_data: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class SearchEmptyDataBinding extends RootOnlyBinding {
    public SearchEmptyDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
