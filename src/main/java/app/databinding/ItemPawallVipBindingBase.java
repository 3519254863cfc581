/*
 * Abstract data-binding base for one priced option row. It holds the row's price, discount, bonus,
 * validity, badge, divider and selector views, plus the bound option and whether that row is
 * selected. A concrete subclass passes in the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

public abstract class ItemPawallVipBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvValidity;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View viewSelector;

    /**
     * Plain public field. Nothing in this class marks the binding dirty when it is assigned, so
     * setting it alone schedules no rebind.
     */
    public SubscribeRechargeGearBean gear;

    /**
     * Whether this row is the chosen option. Like gear, assigning it here schedules no rebind.
     */
    public boolean selected;

    public ItemPawallVipBindingBase(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            TextView tvPrice,
            TextView tvOriginalPrice,
            ImageView ivBadge,
            TextView tvDiscount,
            TextView tvBonus,
            TextView tvValidity,
            TextView tvDays,
            TextView tvCoins,
            TextView tvSubtitle,
            View dividerTop,
            View dividerBottom,
            View viewSelector
    ) {
        // Passing a local field count of 0 means this binding reserves no slots for observed
        // LiveData or observable fields.
        super(_bindingComponent, _root, 0);
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.ivBadge = ivBadge;
        this.tvDiscount = tvDiscount;
        this.tvBonus = tvBonus;
        this.tvValidity = tvValidity;
        this.tvDays = tvDays;
        this.tvCoins = tvCoins;
        this.tvSubtitle = tvSubtitle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.viewSelector = viewSelector;
    }
}
