/*
 * Base binding for an item layout bound to a SubscribeRechargeGearBean. It holds thirteen views,
 * three of them MultiScrollNumberTextView, plus data fields for the bean, an amount, a discount
 * and a badge count. Subclasses must implement the setters for gear, amount and discount, while
 * badgeCount has a plain setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public abstract class SubscribeGearBinding extends ViewDataBinding {
    /**
     * This setter only stores the value: it neither marks the binding dirty nor requests a rebind,
     * so nothing in this class refreshes views when the value changes.
     */
    public void setBadgeCount(Integer badgeCount) { this.badgeCount = badgeCount; }
    public Integer badgeCount;
    @NonNull
    public final MultiScrollNumberTextView priceView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final MultiScrollNumberTextView coinsView;

    @NonNull
    public final TextView bonusView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final MultiScrollNumberTextView originalPriceView;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView discountView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View backgroundView;

    /**
     * Set through the abstract setGear; the subclass decides how the value reaches the views.
     */
    public SubscribeRechargeGearBean gear;

    public Integer amount;

    public Integer discount;

    public SubscribeGearBinding(DataBindingComponent _bindingComponent, View _root, MultiScrollNumberTextView priceView, TextView titleView, TextView subtitleView, MultiScrollNumberTextView coinsView, TextView bonusView, ImageView iconView, TextView tagView, MultiScrollNumberTextView originalPriceView, TextView badgeView, TextView descView, TextView discountView, View dividerView, View backgroundView) {
        // The 2 is the count of observable fields a subclass may register with ViewDataBinding.
        super(_bindingComponent, _root, 2);
        this.priceView = priceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.coinsView = coinsView;
        this.bonusView = bonusView;
        this.iconView = iconView;
        this.tagView = tagView;
        this.originalPriceView = originalPriceView;
        this.badgeView = badgeView;
        this.descView = descView;
        this.discountView = discountView;
        this.dividerView = dividerView;
        this.backgroundView = backgroundView;
    }

    public abstract void setGear(@Nullable SubscribeRechargeGearBean gear);

    public abstract void setAmount(@Nullable Integer amount);

    public abstract void setDiscount(@Nullable Integer discount);

}
