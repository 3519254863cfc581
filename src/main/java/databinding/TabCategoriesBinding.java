package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.databinding.TextCardBinding;

/**
 * Binding of layout/tab_categories: a filter tab of the categories page, its label the root TextView
 * (CategoriesFragment inflates it as a TextCardBinding and sets label.text).
 */
public class TabCategoriesBinding extends TextCardBinding {
    public TabCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }
}
