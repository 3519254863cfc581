package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.AdUsedUpDialog;

import com.alrera.kalostv.pojo.RetentionGood;

/**
 * Base of RetentionPopupBinding (dialog_ad_used_up_reminder): the offer shown when the free ad
 * unlocks are used up. The dialog sets the offer (variable 17) and its callback (variable 55).
 */
public abstract class RetentionGoodBinding extends ViewDataBinding {
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView bonusView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView originalPriceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tagView;
    @Nullable
    public RetentionGood good;
    @Nullable
    public AdUsedUpDialog.Callback2 actionListener;

    public RetentionGoodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView countView, ImageView iconView, ImageView badgeView, TextView bonusView, TextView labelView, TextView originalPriceView, TextView subtitleView, TextView titleView, TextView tagView) {
        super(bindingComponent, root, 0);
        this.countView = countView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.bonusView = bonusView;
        this.labelView = labelView;
        this.originalPriceView = originalPriceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.tagView = tagView;
    }

    public abstract void setGood(@Nullable RetentionGood good);
}
