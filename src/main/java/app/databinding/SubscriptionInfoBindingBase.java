/*
 * Base binding for one subscription gear tab in layout item_sub_tab. It holds the tab's icon, two
 * Lottie animations, a scrolling coin counter and three text views, leaves setGearBean to a
 * subclass, and offers inflate as the way to create an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public abstract class SubscriptionInfoBindingBase extends ViewDataBinding {

    public static final int DEFAULT_DATA_INDEX = 0;
    // variables
    public SubscribeRechargeGearBean gearBean;
    // views
    @NonNull
    public final ImageView ivPayIcon;
    @NonNull
    public final LottieAnimationView lottieGoogle;
    @NonNull
    public final LottieAnimationView lottieStatus;
    @NonNull
    public final MultiScrollNumberTextView tvScrollCoins;
    @NonNull
    public final TextView tvPeriod;
    @NonNull
    public final GradientTextView tvGradient;
    @NonNull
    public final TextView tvDays;

    public SubscriptionInfoBindingBase(DataBindingComponent bindingComponent, View view,
                                       ImageView ivPayIcon
            , LottieAnimationView lottieGoogle
            , LottieAnimationView lottieStatus
            , MultiScrollNumberTextView tvScrollCoins
            , TextView tvPeriod
            , GradientTextView tvGradient
            , TextView tvDays
    ) {
        // One observable slot, for a subclass to track a changing value.
        super(bindingComponent, view, 1);

        this.ivPayIcon = ivPayIcon;
        this.lottieGoogle = lottieGoogle;
        this.lottieStatus = lottieStatus;
        this.tvScrollCoins = tvScrollCoins;
        this.tvPeriod = tvPeriod;
        this.tvGradient = tvGradient;
        this.tvDays = tvDays;
    }

    /**
     * A subclass decides how the bean reaches the views; the annotation permits null.
     */
    public abstract void setGearBean(@Nullable SubscribeRechargeGearBean gearBean);


    /** The tab's background image under the name the subscribe page reads it by. */
    public ImageView getBackground() {
        // The same view as ivPayIcon, not a separate one.
        return ivPayIcon;
    }

    /** Inflates one gear tab (layout/item_sub_tab) through the binding registry. */
    public static SubscriptionInfoBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil looks the layout up in the app's binding registry; the result is cast to
        // this type on return, so a layout bound to another class throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alrera.kalostv.R.layout.item_sub_tab, parent, attachToParent);
    }
}
