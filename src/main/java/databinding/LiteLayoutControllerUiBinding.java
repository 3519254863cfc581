package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/lite_item_tik_tok (the lite episode page; its LiteControlVideoView binds the rest): nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class LiteLayoutControllerUiBinding extends RootOnlyBinding {
    public LiteLayoutControllerUiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
