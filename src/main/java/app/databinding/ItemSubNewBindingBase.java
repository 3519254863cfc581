package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

/**
 * Base of the gear card of the new subscribe page (layout/item_sub_new): the card root, whose size
 * the page sets per gear count, and the gear it shows.
 */
public abstract class ItemSubNewBindingBase extends ViewDataBinding {
    @NonNull
    public final View rootLayout;
    @Nullable
    public SubscribeRechargeGearBean gearBean;

    public ItemSubNewBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, View rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void setGearBean(@Nullable SubscribeRechargeGearBean gearBean);
}
