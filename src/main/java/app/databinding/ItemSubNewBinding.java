package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_sub_new: the views of ItemSubNewBindingBase, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class ItemSubNewBinding extends app.databinding.ItemSubNewBindingBase {
    public ItemSubNewBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.rootLayout));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    /** The gear last shown on the card. */
    private com.alrera.kalostv.pojo.SubscribeRechargeGearBean shown;

    @Override
    public void setGearBean(com.alrera.kalostv.pojo.SubscribeRechargeGearBean gearBean) {
        this.gearBean = gearBean;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The card shows the gear's plan name and its price per period. */
    @Override
    protected void executeBindings() {
        shown = gearBean;
        android.content.Context context = getRoot().getContext();
        ((android.widget.TextView) getRoot().findViewById(com.alrera.kalostv.R.id.gearTitle)).setText(shown == null ? null : shown.subTitle(context));
        ((android.widget.TextView) getRoot().findViewById(com.alrera.kalostv.R.id.gearPrice)).setText(shown == null ? null : shown.vipButtonText());
    }

    @Override
    public void invalidateAll() {
        shown = null;
        requestRebind();
    }

    /** The adapter assigns gearBean and executes the pending bindings on each bind: the card follows its gear's price. */
    @Override
    public boolean hasPendingBindings() {
        return gearBean != null || shown != null;
    }
}
