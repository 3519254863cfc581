/*
 * Abstract binding for the payment popup: it holds the layout's views, the bindable variables, and
 * alias accessors that the recharge popup uses. Views arrive in two ways. Most are handed in by
 * the generated subclass, while a further set and the nested UnlockBar are looked up by id from
 * the root in the constructor. The subclass implements the abstract setters, and each alias setter
 * calls one of them, so every store takes the same path as a direct set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.pojo.WebPayGuideBean;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.MRecy;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class PaymentDialogBinding extends ViewDataBinding {
    public final android.widget.TextView llDuration;
    public final androidx.constraintlayout.widget.ConstraintLayout unlockBarLayout;
    /**
     * Built from the same root, so its views are searched for across the whole popup tree.
     */
    public final UnlockBar unlockBar;
    public final android.widget.TextView oldPriceText;
    public final androidx.constraintlayout.widget.Group freeGroup;
    public final androidx.constraintlayout.widget.ConstraintLayout buyLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout payLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rewardLayout;
    public final android.view.View shadowView;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final android.widget.TextView tvBonus;
    public final android.widget.TextView tvCoins;
    public final android.widget.TextView tvPrice;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView rvPayment;
    public final android.widget.TextView freeText;
    public final androidx.constraintlayout.widget.ConstraintLayout iaaRoot;

    @NonNull
    public final ConstraintLayout actArea;

    @NonNull
    public final TextView actLabel;

    @NonNull
    public final View actLine;

    @NonNull
    public final ConstraintLayout actTop;

    @NonNull
    public final ConstraintLayout actWith;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final Group dramaGroup;

    @NonNull
    public final Group flowGroup;

    @NonNull
    public final ImageView goBack;

    @NonNull
    public final ImageView goNext;

    @NonNull
    public final ConstraintLayout payOptions;

    @NonNull
    public final ConstraintLayout payZone;

    @NonNull
    public final MRecy coinRoot;

    @NonNull
    public final RecyclerView epList;

    @NonNull
    public final TextView episodeTitle;

    @NonNull
    public final TextView flowDesign;

    @NonNull
    public final TextView flowText;

    @NonNull
    public final TextView flowUnit;

    @NonNull
    public final TextView offerBadge;

    @NonNull
    public final TextView offerText;

    @NonNull
    public final TextView origAmount;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView priceHint;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView priceValue;

    @NonNull
    public final TextView scopeLabel;

    @NonNull
    public final GradientBorderBinding subBtn;

    @NonNull
    public final GradientTextView subTxt;

    @NonNull
    public final View subShield;

    @NonNull
    public final View sysDivider;

    @NonNull
    public final ConstraintLayout txfBox;

    @NonNull
    public final ConstraintLayout txfRoot;

    @NonNull
    public final TextView txfTip;
    /**
     * The values of the bindable variables, written by the subclass setters. Assigning these
     * fields directly bypasses those setters, so the views are not refreshed.
     */
    public EpisodesContent watchEp;
    public List<ChargeProductBean> packs;
    public BaseQuickAdapter listAdapter;
    public Integer currentTab;
    public WebPayGuideBean offlineNotice;

    public PaymentDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout actArea, TextView actLabel, View actLine, ConstraintLayout actTop, ConstraintLayout actWith, TextView amountLabel, TextView amountText, ImageView coverImage, Group dramaGroup, Group flowGroup, ImageView goBack, ImageView goNext, ConstraintLayout payOptions, ConstraintLayout payZone, MRecy coinRoot, RecyclerView epList, TextView episodeTitle, TextView flowDesign, TextView flowText, TextView flowUnit, TextView offerBadge, TextView offerText, TextView origAmount, TextView previewText, TextView priceHint, TextView priceLabel, TextView priceValue, TextView scopeLabel, GradientBorderBinding subBtn, GradientTextView subTxt, View subShield, View sysDivider, ConstraintLayout txfBox, ConstraintLayout txfRoot, TextView txfTip) {
        // Declares one local observable field for the subclass to track.
        super(bindingComponent, root, 1);
        // Each lookup only reads root, so their order relative to the assignments of the passed-in
        // views does not matter.
        this.llDuration = root.findViewById(com.alrera.kalostv.R.id.llDuration);
        this.unlockBarLayout = root.findViewById(com.alrera.kalostv.R.id.unlockBarLayout);
        this.unlockBar = new UnlockBar(root);
        this.oldPriceText = root.findViewById(com.alrera.kalostv.R.id.oldPriceText);
        this.freeGroup = root.findViewById(com.alrera.kalostv.R.id.freeGroup);
        this.buyLayout = root.findViewById(com.alrera.kalostv.R.id.buyLayout);
        this.payLayout = root.findViewById(com.alrera.kalostv.R.id.payLayout);
        this.rewardLayout = root.findViewById(com.alrera.kalostv.R.id.rewardLayout);
        this.shadowView = root.findViewById(com.alrera.kalostv.R.id.shadowView);
        this.topLayout = root.findViewById(com.alrera.kalostv.R.id.topLayout);
        this.tvBonus = root.findViewById(com.alrera.kalostv.R.id.tvBonus);
        this.tvCoins = root.findViewById(com.alrera.kalostv.R.id.tvCoins);
        this.tvPrice = root.findViewById(com.alrera.kalostv.R.id.tvPrice);
        this.rootLayout = root.findViewById(com.alrera.kalostv.R.id.rootLayout);
        this.rvPayment = root.findViewById(com.alrera.kalostv.R.id.rvPayment);
        this.freeText = root.findViewById(com.alrera.kalostv.R.id.freeText);
        this.iaaRoot = root.findViewById(com.alrera.kalostv.R.id.iaaRoot);
        this.actArea = actArea;
        this.actLabel = actLabel;
        this.actLine = actLine;
        this.actTop = actTop;
        this.actWith = actWith;
        this.amountLabel = amountLabel;
        this.amountText = amountText;
        this.coverImage = coverImage;
        this.dramaGroup = dramaGroup;
        this.flowGroup = flowGroup;
        this.goBack = goBack;
        this.goNext = goNext;
        this.payOptions = payOptions;
        this.payZone = payZone;
        this.coinRoot = coinRoot;
        this.epList = epList;
        this.episodeTitle = episodeTitle;
        this.flowDesign = flowDesign;
        this.flowText = flowText;
        this.flowUnit = flowUnit;
        this.offerBadge = offerBadge;
        this.offerText = offerText;
        this.origAmount = origAmount;
        this.previewText = previewText;
        this.priceHint = priceHint;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.scopeLabel = scopeLabel;
        this.subBtn = subBtn;
        this.subTxt = subTxt;
        this.subShield = subShield;
        this.sysDivider = sysDivider;
        this.txfBox = txfBox;
        this.txfRoot = txfRoot;
        this.txfTip = txfTip;
    }

    /**
     * Returns the stored variable as it is; it is null until a setter has run.
     */
    @Nullable
    public final WebPayGuideBean getOfflineNotice() {
        return offlineNotice;
    }

    @Nullable
    public final List<ChargeProductBean> getPacks() {
        return packs;
    }

    @Nullable
    public final BaseQuickAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Implemented by the subclass. The alias setters further down route through these methods.
     */
    public abstract void setWatchEp(@Nullable EpisodesContent watchEp);

    public abstract void setPacks(@Nullable List<ChargeProductBean> packs);

    public abstract void setListAdapter(@Nullable BaseQuickAdapter listAdapter);

    public abstract void setCurrentTab(@Nullable Integer currentTab);

    public abstract void setOfflineNotice(@Nullable WebPayGuideBean offlineNotice);

    /** The ad and VIP unlock bar at the bottom of the popup: its views, found by their ids. */
    public static final class UnlockBar {
        public final ConstraintLayout unlockLayout;
        public final TextView adButtonText;
        public final androidx.constraintlayout.helper.widget.Layer adUnlockGroup; // the top-up entry: a Layer has the touch area a Group lacks
        public final Group adIconGroup;
        public final ImageView ic4;
        public final TextView freeCountText;
        public final TextView vipButton;
        public final TextView originText;
        public final ImageView backIcon;

        /**
         * Package-private, so only code in app.databinding builds the bar. Each field is null if
         * its id is absent from the root's tree.
         */
        UnlockBar(View root) {
            unlockLayout = root.findViewById(com.alrera.kalostv.R.id.unlockLayout);
            adButtonText = root.findViewById(com.alrera.kalostv.R.id.adButtonText);
            adUnlockGroup = root.findViewById(com.alrera.kalostv.R.id.adUnlockGroup);
            adIconGroup = root.findViewById(com.alrera.kalostv.R.id.adIconGroup);
            ic4 = root.findViewById(com.alrera.kalostv.R.id.ic4);
            freeCountText = root.findViewById(com.alrera.kalostv.R.id.freeCountText);
            vipButton = root.findViewById(com.alrera.kalostv.R.id.vipButton);
            originText = root.findViewById(com.alrera.kalostv.R.id.originText);
            backIcon = root.findViewById(com.alrera.kalostv.R.id.backIcon);
        }
    }

    /** The gear list under the name the recharge popup reads it by. */
    public MRecy getRvGears() {
        // Returns the same MRecy instance as coinRoot; no separate lookup is done.
        return coinRoot;
    }

    // The variables under the names the recharge popup sets them by.
    public List<ChargeProductBean> getEpisodes() {
        return packs;
    }

    /**
     * Goes through setPacks rather than assigning packs, so the subclass's set logic runs, and
     * getEpisodes then returns the same list.
     */
    public void setEpisodes(List<ChargeProductBean> episodes) {
        setPacks(episodes);
    }

    /**
     * The aliases map as follows: episodes to packs, episodesContent to watchEp, pageIndex to
     * currentTab, payGuide to offlineNotice, and gridAdapter to listAdapter.
     */
    public EpisodesContent getEpisodesContent() {
        return watchEp;
    }

    public void setEpisodesContent(EpisodesContent episodesContent) {
        // Delegates to setWatchEp, so getEpisodesContent then returns the value that setter
        // stored.
        setWatchEp(episodesContent);
    }

    public Integer getPageIndex() {
        return currentTab;
    }

    public void setPageIndex(Integer pageIndex) {
        // The page index is stored as currentTab; a null value is passed straight through to the
        // subclass.
        setCurrentTab(pageIndex);
    }

    public WebPayGuideBean getPayGuide() {
        return offlineNotice;
    }

    public void setPayGuide(WebPayGuideBean payGuide) {
        // Delegates to setOfflineNotice, so getPayGuide and getOfflineNotice then return the same
        // object.
        setOfflineNotice(payGuide);
    }

    public BaseQuickAdapter getGridAdapter() {
        return listAdapter;
    }

    public void setGridAdapter(BaseQuickAdapter gridAdapter) {
        // For example, after setGridAdapter(a), both getGridAdapter and getListAdapter return a,
        // provided the subclass setter stores it.
        setListAdapter(gridAdapter);
    }

    /**
     * No method in this class assigns or reads this field, so it starts null.
     */
    public com.alrera.kalostv.ui.video.impl.VideoPlayerActivity activity;
}
