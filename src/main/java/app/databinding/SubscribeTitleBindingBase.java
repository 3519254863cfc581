package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the subscription title bindings (the title block above the gears; GearRechargeBinding
 * includes it as includedTitle). The one variable is the subscribed flag; each layout's binding
 * overrides the setter under the name it uses and keeps the value in the matching field.
 */
public abstract class SubscribeTitleBindingBase extends ViewDataBinding {
    @Nullable
    public final TextView episodeText;
    @Nullable
    public final TextView titleText;
    @Nullable
    public final TextView tvSubPrice;
    @Nullable
    public final TextView tvSubtitle;
    /** The state line: the episode text under the name one layout gives it. */
    @Nullable
    public final TextView stateText;

    @Nullable
    public Boolean flag;
    @Nullable
    public Boolean mFlag;
    @Nullable
    public Boolean mIsSubscribed;
    @Nullable
    public Boolean subscribed;

    public SubscribeTitleBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            TextView episodeText, TextView titleText, TextView tvSubPrice, TextView tvSubtitle) {
        super(bindingComponent, root, 0);
        this.episodeText = episodeText;
        this.titleText = titleText;
        this.tvSubPrice = tvSubPrice;
        this.tvSubtitle = tvSubtitle;
        this.stateText = episodeText;
    }

    public void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
    }

    public void setIsSubscribed(@Nullable Boolean isSubscribed) {
        setFlag(isSubscribed);
    }

    public void setSubscribed(@Nullable Boolean subscribed) {
        setFlag(subscribed);
    }
}
