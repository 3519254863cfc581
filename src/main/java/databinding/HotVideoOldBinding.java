package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_home_hot_video_old: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class HotVideoOldBinding extends RootOnlyBinding {
    public HotVideoOldBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
