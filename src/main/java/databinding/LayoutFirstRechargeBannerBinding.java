package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_first_recharge_banner: nothing reads its views or sets its variables,
 * so the root is all it binds.
 */
public class LayoutFirstRechargeBannerBinding extends RootOnlyBinding {
    public LayoutFirstRechargeBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
