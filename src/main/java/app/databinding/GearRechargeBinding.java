/*
 * Declares the view fields and variable fields of a subscription gear recharge layout, leaving
 * binding to a subclass. The constructor only stores the views it receives, including the bindings
 * of two included layouts, and reserves observable local field slots with the superclass. setItem
 * is left for the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.VipWeekDialog;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;

public abstract class GearRechargeBinding extends ViewDataBinding {

    /**
     * Every view reference is final, annotated non-null and set once in the constructor.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SubscriptionBindingBase includedGear;
    @NonNull
    public final SubscribeTitleBindingBase includedTitle;
    @NonNull
    public final ImageView iconBadge;
    @NonNull
    public final ImageView iconCoins;
    @NonNull
    public final ImageView iconBanner;
    @NonNull
    public final View bannerView;
    @NonNull
    public final ImageView bottomBackground;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconFifth;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textCoins;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final GradientTextView gradientTextOne;
    @NonNull
    public final GradientTextView gradientTextTwo;
    /**
     * These bound variables start null and are not final. setItem is the only setter declared
     * here.
     */
    public SubscribeRechargeGearBean item;
    public String priceText;
    public String titleText;
    public Integer supplyCount;
    public Integer bonusCount;
    public String coinsText;
    public VipWeekDialog.ClickListener listener;

    /**
     * Each view argument is assigned once to its matching field, so callers must pass the views in
     * exactly this parameter order.
     */
    public GearRechargeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, View divView, ConstraintLayout rootLay, SubscriptionBindingBase includedGe, SubscribeTitleBindingBase includedTitl, ImageView iconBadg, ImageView iconCoin, ImageView iconBannerImg, View bannerV, ImageView backgroundBottom, ImageView iconFirstImg, ImageView iconSecondImg, ImageView iconThirdImg, ImageView iconFourthImg, ImageView iconFifthImg, TextView priceTxt, TextView coinsTxt, TextView titleTxt, TextView subtitleTxt, GradientTextView firstText, GradientTextView secondText) {
        // The 2 is the number of observable local field slots ViewDataBinding reserves for this
        // binding.
        super(_bindingComponent, _root, 2);
        this.dividerView = divView;
        this.rootLayout = rootLay;
        this.includedGear = includedGe;
        this.includedTitle = includedTitl;
        this.iconBadge = iconBadg;
        this.iconCoins = iconCoin;
        this.iconBanner = iconBannerImg;
        this.bannerView = bannerV;
        this.bottomBackground = backgroundBottom;
        this.iconFirst = iconFirstImg;
        this.iconSecond = iconSecondImg;
        this.iconThird = iconThirdImg;
        this.iconFourth = iconFourthImg;
        this.iconFifth = iconFifthImg;
        this.textPrice = priceTxt;
        this.textCoins = coinsTxt;
        this.textTitle = titleTxt;
        this.textSubtitle = subtitleTxt;
        this.gradientTextOne = firstText;
        this.gradientTextTwo = secondText;
    }

    /**
     * Declared for the subclass, which may receive a null item.
     */
    public abstract void setItem(@Nullable SubscribeRechargeGearBean item);
}
