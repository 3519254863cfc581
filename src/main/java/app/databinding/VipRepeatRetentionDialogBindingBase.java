package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;

import databinding.LayoutRepeatDialogExpiredBinding;
import databinding.LayoutRepeatDialogForFreeBinding;
import app.dialog.VipWeekDialog;

/**
 * Base of VipRepeatRetentionDialogBinding (dialog_vip_week_b, the repeated VIP offer): its views,
 * the two included offer strips and the variables the dialog sets.
 */
public abstract class VipRepeatRetentionDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final View seriesBackground;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final LayoutRepeatDialogExpiredBinding layoutExpired;
    @NonNull
    public final LayoutRepeatDialogForFreeBinding layoutForFree;
    @NonNull
    public final ImageView ivStar1;
    @NonNull
    public final ImageView ivStar2;
    @NonNull
    public final ImageView ivStar3;
    @NonNull
    public final View bottomBackground;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView ivHighlightCover;
    @NonNull
    public final ImageView ivCover2;
    @NonNull
    public final ImageView ivCover1;
    @NonNull
    public final ImageView ivCrown;
    @NonNull
    public final ImageView topShadow;
    @NonNull
    public final TextView tvFirstWeekPrice;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvSubscribe;
    @NonNull
    public final TextView tvOfferTag;
    @NonNull
    public final GradientTextView levelMarker;
    @NonNull
    public final GradientTextView priceMarker;
    @Nullable
    public String coverUrl1;
    @Nullable
    public String coverUrl2;
    @Nullable
    public String highlightCoverUrl;
    @Nullable
    public Integer mode;
    @Nullable
    public Integer position;
    @Nullable
    public SubscribeRechargeGearBean bean;
    @Nullable
    public VipWeekDialog.ClickListener clickHandler;

    public VipRepeatRetentionDialogBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, View seriesBackground, ConstraintLayout contentContainer, LayoutRepeatDialogExpiredBinding layoutExpired, LayoutRepeatDialogForFreeBinding layoutForFree, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, View bottomBackground, ImageView btnClose, ImageView ivHighlightCover, ImageView ivCover2, ImageView ivCover1, ImageView ivCrown, ImageView topShadow, TextView tvFirstWeekPrice, TextView tvDetail, TextView tvSubscribe, TextView tvOfferTag, GradientTextView levelMarker, GradientTextView priceMarker) {
        super(bindingComponent, root, 2);
        this.seriesBackground = seriesBackground;
        this.contentContainer = contentContainer;
        this.layoutExpired = layoutExpired;
        this.layoutForFree = layoutForFree;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.bottomBackground = bottomBackground;
        this.btnClose = btnClose;
        this.ivHighlightCover = ivHighlightCover;
        this.ivCover2 = ivCover2;
        this.ivCover1 = ivCover1;
        this.ivCrown = ivCrown;
        this.topShadow = topShadow;
        this.tvFirstWeekPrice = tvFirstWeekPrice;
        this.tvDetail = tvDetail;
        this.tvSubscribe = tvSubscribe;
        this.tvOfferTag = tvOfferTag;
        this.levelMarker = levelMarker;
        this.priceMarker = priceMarker;
    }

    public abstract void setBean(@Nullable SubscribeRechargeGearBean bean);
}
