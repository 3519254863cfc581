package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_pawall_vip_big (the paywall's VIP gear card): the views of SubscribeGearItemBinding, found by their ids, and
 * its variables; the gear shows its period (subTitle), its daily price and its price rule (vipBigPriceStr; "~" or empty until the
 * store has priced it).
 */
public class ItemPawallVipBigBinding extends app.databinding.SubscribeGearItemBinding {
    public ItemPawallVipBigBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.amountText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.titleText),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.container),
                (com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView) root.findViewById(com.alrera.kalostv.R.id.amountView),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.iconView),
                (com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView) root.findViewById(com.alrera.kalostv.R.id.discountView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.unitText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.labelText),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.selectedLayout),
                (com.alrera.kalostv.widget.GradientTextView) root.findViewById(com.alrera.kalostv.R.id.gradientText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.tagText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.badgeText),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.divider),
                (com.alrera.kalostv.widget.GradientTextView) root.findViewById(com.alrera.kalostv.R.id.firstGradient),
                (com.alrera.kalostv.widget.GradientTextView) root.findViewById(com.alrera.kalostv.R.id.secondGradient),
                (com.alrera.kalostv.widget.GradientTextView) root.findViewById(com.alrera.kalostv.R.id.thirdGradient),
                (com.alrera.kalostv.widget.GradientTextView) root.findViewById(com.alrera.kalostv.R.id.fourthGradient),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.subtitleText));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    @Override
    public void setSelected(boolean paramBoolean) {
        
    }

    @Override
    public void setDiscountPrice(Integer paramInteger) {
        this.discountPrice = paramInteger;
    }

    @Override
    public void setOriginalPrice(Integer paramInteger) {
        this.originalPrice = paramInteger;
    }

    private boolean gearChanged = true;

    @Override
    public void setGear(com.alrera.kalostv.pojo.SubscribeRechargeGearBean paramSubscribeRechargeGearBean) {
        this.gear = paramSubscribeRechargeGearBean;
        synchronized (this) {
            gearChanged = true;
        }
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            gearChanged = false;
        }
        if (gear != null) {
            android.content.Context context = getRoot().getContext();
            titleText.setText(gear.subTitle(context));
            amountText.setText(gear.vipDailyText1(context, true));
            labelText.setText(gear.vipBigPriceStr(context, 0));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            gearChanged = true;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return gearChanged;
    }
}
