package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_search_associate_words: nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class ItemSearchAssociateWordsBinding extends RootOnlyBinding {
    public ItemSearchAssociateWordsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
