package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_subscription_package: nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class LayoutSubscriptionPackageBinding extends RootOnlyBinding {
    public LayoutSubscriptionPackageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
