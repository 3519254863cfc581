package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/popup_episode_purchase: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class PopupEpisodePurchaseBinding extends RootOnlyBinding {
    public PopupEpisodePurchaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
