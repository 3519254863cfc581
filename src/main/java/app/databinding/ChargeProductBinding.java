/*
 * Abstract data-binding class for one chargeable product row. A subclass constructor hands in the
 * row's views, which are kept as final fields, while the two time views are looked up from the
 * root by id. Values reach the row through three abstract setters for price, count and product,
 * which the subclass implements. Two getters expose the scroll-number views under other names, and
 * setDisplayMode routes its value through setCountValue, so both setters feed the same count
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public abstract class ChargeProductBinding extends ViewDataBinding {
    /**
     * Found with findViewById rather than passed in, so it is null when the inflated root has no
     * view with this id.
     */
    public final android.widget.TextView timeTv;
    public final androidx.constraintlayout.widget.ConstraintLayout timeLayout;


    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ConstraintLayout tagLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final MultiScrollNumberTextView priceScroll;
    @NonNull
    public final MultiScrollNumberTextView countScroll;

    public Integer mPriceValue;
    public Integer mCountValue;
    public ChargeProductBean mProduct;

    public ChargeProductBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ConstraintLayout priceLayout, ImageView iconImage, ImageView arrowImage, ConstraintLayout tagLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView oldPriceText, TextView discountText, MultiScrollNumberTextView priceScroll, MultiScrollNumberTextView countScroll) {
        // The third argument is the number of observable fields this binding tracks, here two.
        super(bindingComponent, root, 2);
        this.timeTv = root.findViewById(com.alrera.kalostv.R.id.timeTv);
        this.timeLayout = root.findViewById(com.alrera.kalostv.R.id.timeLayout);
        this.rootLayout = rootLayout;
        this.priceLayout = priceLayout;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.priceScroll = priceScroll;
        this.countScroll = countScroll;
    }

    public abstract void setPriceValue(@Nullable Integer priceValue);

    public abstract void setCountValue(@Nullable Integer countValue);

    public abstract void setProduct(@Nullable ChargeProductBean product);

    /** The supply count under the name the top-up screens read it by. */
    public MultiScrollNumberTextView getTvSupplyNumber() {
        // Returns the same view as the priceScroll field; there is no separate supply view.
        return priceScroll;
    }

    /** The bonus count under the name the top-up screens read it by. */
    public MultiScrollNumberTextView getTvVouchers() {
        return countScroll;
    }

    /** The pay type the product row shows its icon for (variable 50). */
    public void setDisplayMode(@Nullable Integer displayMode) {
        // Passes the value straight to setCountValue, so whatever the subclass does with a count
        // is exactly what happens to a display mode.
        setCountValue(displayMode);
    }
}
