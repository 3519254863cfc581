package databinding;

import com.alrera.kalostv.utils.AppUtils;
import app.databinding.*;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringConcat;
import app.dispatch.ServiceFactory;
import app.ui.util.TextViewUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;

import databinding.LayoutSubscriptionVipBaseBinding;
import mine.MineFragment;

/**
 * Binds a subscription gear bean and a click handler. A click on the root is forwarded to the
 * handler.
 */
public final class LayoutSubscriptionVipBinding extends LayoutSubscriptionVipBaseBinding implements ClickCallback.ClickListener {
    @Nullable
    public final ClickCallback mClickCallback25;
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Override
    public final void onClick(int sourceId) {
        MineFragment.ClickHandler clickHandler = this.gearHandler;
        if (clickHandler != null) {
            clickHandler.onSubscribeBannerClick();
        }
    }

    public LayoutSubscriptionVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LayoutSubscriptionVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve slots are mapped. Slots 8 to 11 come from sViewsWithIds, and slots 9 to 11 are
        // not passed to super.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (View) bindings[8], (GradientTextView) bindings[5], (GradientTextView) bindings[4], (GradientTextView) bindings[7], (GradientTextView) bindings[6]);

        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.tagText.setTag(null);
        this.bonusText.setTag(null);
        this.discountText.setTag(null);
        this.giftText.setTag(null);
        this.validityText.setTag(null);
        setRootTag(root);
        // This runs before invalidateAll, so the listener exists when the first full bind attaches
        // it.
        this.mClickCallback25 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full rebind. Only this bit sets the constant texts and the root click
            // listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setGear(@Nullable SubscribeRechargeGearBean _GearBean) {
        this.gearBean = _GearBean;
        synchronized (this) {
            // Bit 1 means the gear bean changed. It is reported under id 86.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void setGearHandler(@Nullable MineFragment.ClickHandler _ClickHandler) {
        this.gearHandler = _ClickHandler;
        synchronized (this) {
            // Bit 2 is outside masks 4 and 5, so setting a handler rebinds no view. The click
            // callback reads gearHandler when the click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 86 sets the bean and id 15 sets the handler. Any other id returns false.
        if (86 == variableId) {
            setGear((SubscribeRechargeGearBean) variable);
        } else if (15 != variableId) {
            return false;
        } else {
            setGearHandler((MineFragment.ClickHandler) variable);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubscribeRechargeGearBean gearBean = this.gearBean;
        // bit 1: gear bean changed, bit 4: full rebind
        long beanDirty = dirtyFlags & 5L;
        int discountVisibility = 0;
        SpannableStringBuilder mineDescribe;
        String subTitle;
        int discountRatio;
        boolean notSub;
        String discountLabel;
        if (beanDirty != 0L) {
            boolean isSub;
            if (gearBean != null) {
                mineDescribe = gearBean.mineDescribe();
                // subTitle is built with the application Context, not with a view's Context.
                subTitle = gearBean.subTitle(AppUtils.getApp());
                discountRatio = gearBean.discountRatio2();
                isSub = gearBean.is_sub();
            } else {
                mineDescribe = null;
                subTitle = null;
                discountRatio = 0;
                isSub = false;
            }
            // The label is the formatted ratio plus the "off" string. A null bean gives a ratio of
            // 0.
            String formatNumber = StringConcat.concat("" + discountRatio, "%");
            notSub = !isSub;
            if (beanDirty != 0L) {
                if (!isSub) {
                    // Bit 256 marks a gear with no subscription. The offer checks below run only
                    // under this bit.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            discountLabel = ServiceFactory.newBuilder(formatNumber)
                    .append(this.originalPriceText.getResources().getString(R.string.off)).toString();
        } else {
            discountLabel = null;
            mineDescribe = null;
            subTitle = null;
            notSub = false;
            discountRatio = 0;
        }
        long offerIdDirty = dirtyFlags & 256L;
        boolean showDiscount = true;
        boolean hasOfferId;
        if (offerIdDirty != 0L) {
            hasOfferId = (gearBean != null ? gearBean.getOfferId() : null) != null;
            if (offerIdDirty != 0L) {
                if (hasOfferId) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        } else {
            hasOfferId = false;
        }
        // Bit 16 means an offer id is present. offer_type is read only in that case.
        boolean hasOfferType = (dirtyFlags & 16) != 0 && (gearBean != null ? gearBean.getOffer_type() : 0) != 0;
        long offerTypeDirty = dirtyFlags & 256L;
        if (offerTypeDirty != 0L) {
            if (!hasOfferId) {
                hasOfferType = false;
            }
            if (offerTypeDirty != 0L) {
                if (hasOfferType) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            hasOfferType = false;
        }
        // The discount label shows only when all four hold: not subscribed, offer id non-null,
        // offer_type non-zero and discountRatio2 non-zero. For example, a non-subscribed gear with
        // an offer id and offer_type 1 but a ratio of 0 leaves the label GONE (8).
        if ((dirtyFlags & 1024) == 0 || (gearBean != null ? gearBean.discountRatio2() : discountRatio) == 0) {
            showDiscount = false;
        }
        if ((dirtyFlags & 256) == 0 || !hasOfferType) {
            showDiscount = false;
        }
        // When only bit 2 is set, the visibility is not recomputed and the views below are not
        // updated.
        long visibilityDirty = dirtyFlags & 5L;
        if (visibilityDirty != 0L) {
            if (!notSub) {
                showDiscount = false;
            }
            if (visibilityDirty != 0L) {
                if (showDiscount) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (!showDiscount) {
                discountVisibility = 8;
            }
        }
        // Constant texts and the click listener are applied only on a full rebind, not on every
        // bean change.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.mClickCallback25);
            // "1080p" is set as literal text, not from a string resource.
            TextViewUtils.setTextWithoutNewlines(this.bonusText, "1080p");
            GradientTextView gradientTextView = this.discountText;
            TextViewUtils.setTextWithoutNewlines(gradientTextView, gradientTextView.getResources().getString(R.string.membership_insignia));
            GradientTextView gradientTextView2 = this.giftText;
            TextViewUtils.setTextWithoutNewlines(gradientTextView2, gradientTextView2.getResources().getString(R.string.priority_customer_n_service));
            GradientTextView gradientTextView3 = this.validityText;
            TextViewUtils.setTextWithoutNewlines(gradientTextView3, gradientTextView3.getResources().getString(R.string.watch_all_for_free));
        }
        if ((dirtyFlags & 5) != 0) {
            TextSetter.setText(this.priceText, mineDescribe);
            TextSetter.setText(this.originalPriceText, discountLabel);
            this.originalPriceText.setVisibility(discountVisibility);
            TextSetter.setText(this.tagText, subTitle);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_top, 8);
        sViewsWithIds.put(R.id.go_vip, 9);
        sViewsWithIds.put(R.id.guideline_run_light, 10);
        sViewsWithIds.put(R.id.guideline_start, 11);
    }
}
