package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_vip_recharge: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class LayoutVipRechargeBinding extends RootOnlyBinding {
    public LayoutVipRechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
