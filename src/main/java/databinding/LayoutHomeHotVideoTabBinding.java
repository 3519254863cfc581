package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_home_hot_video_tab: nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class LayoutHomeHotVideoTabBinding extends RootOnlyBinding {
    public LayoutHomeHotVideoTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
