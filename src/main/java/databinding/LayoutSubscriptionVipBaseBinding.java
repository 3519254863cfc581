package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;

import mine.MineFragment;

public abstract class LayoutSubscriptionVipBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final GradientTextView bonusText;

    @NonNull
    public final GradientTextView discountText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final GradientTextView validityText;

    @NonNull
    public final GradientTextView giftText;

    public SubscribeRechargeGearBean gearBean;

    public MineFragment.ClickHandler gearHandler;

    public LayoutSubscriptionVipBaseBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout layout, TextView currentPriceText, TextView originalPriceText, TextView discountText, View dividerView, GradientTextView bonusText, GradientTextView priceText, GradientTextView discountText2, GradientTextView validityText) {
        // No observed fields are registered.
        super(bindingComponent, view, 0);
        this.rootLayout = layout;
        // Assignment goes by position, not name: currentPriceText becomes priceText, discountText
        // becomes tagText, priceText becomes discountText, and discountText2 becomes giftText.
        this.priceText = currentPriceText;
        this.originalPriceText = originalPriceText;
        this.tagText = discountText;
        this.dividerView = dividerView;
        this.bonusText = bonusText;
        this.discountText = priceText;
        this.giftText = discountText2;
        this.validityText = validityText;
    }

    /**
     * Both setters accept null, so implementations must handle a cleared gear or handler.
     */
    public abstract void setGear(@Nullable SubscribeRechargeGearBean gearBean);

    public abstract void setGearHandler(@Nullable MineFragment.ClickHandler gearHandler);
}
