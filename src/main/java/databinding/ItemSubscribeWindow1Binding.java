package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_subscribe_window_1: the views of SubscribeGearBinding, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class ItemSubscribeWindow1Binding extends app.databinding.SubscribeGearBinding {
    public ItemSubscribeWindow1Binding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView) root.findViewById(com.alrera.kalostv.R.id.priceView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.titleView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.subtitleView),
                (com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView) root.findViewById(com.alrera.kalostv.R.id.coinsView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.bonusView),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.iconView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.tagView),
                (com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView) root.findViewById(com.alrera.kalostv.R.id.originalPriceView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.badgeView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.descView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.discountView),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.dividerView),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.backgroundView));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    @Override
    public void setGear(com.alrera.kalostv.pojo.SubscribeRechargeGearBean gear) {
        this.gear = gear;
    }

    @Override
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @Override
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
