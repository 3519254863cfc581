package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/popup_episode_recharge_1: nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class PopupEpisodeRecharge1Binding extends RootOnlyBinding {
    public PopupEpisodeRecharge1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
