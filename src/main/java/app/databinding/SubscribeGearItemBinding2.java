/*
 * Binds a subscription gear item's price, currency, origin text and subtitle from a
 * SubscribeRechargeGearBean, plus an observable Google-init flag that shows or hides the price
 * views. setGearBean and onFieldChange only set dirty bits and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. The constructor ends with invalidateAll so the first pass applies everything.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.util.BindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public final class SubscribeGearItemBinding2 extends SubscriptionInfoBindingBase {

    /**
     * Views that have ids but no binding expressions. They are mapped to slots 5, 6 and 7, which
     * mapBindings fills and the constructor passes to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at first, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the flags with the full-rebind value 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.lottie_light, 6);
        sViewsWithIds.put(R.id.lottie_finger, 7);
    }

    public SubscribeGearItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots: slot 0 is the root layout, slots 1 to 4 are tagged views,
        // and slots 5 to 7 are the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SubscribeGearItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass arguments do not follow slot order; for example, slot 7 is passed before
        // slot 6. Swapping those two would still compile, since both are LottieAnimationView.
        super(bindingComponent, root, (ImageView) bindings[5], (LottieAnimationView) bindings[7],
                (LottieAnimationView) bindings[6], (MultiScrollNumberTextView) bindings[3], (TextView) bindings[4],
                (GradientTextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvScrollCoins.setTag(null);
        tvPeriod.setTag(null);
        tvGradient.setTag(null);
        tvDays.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed inside the lock. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscribeRechargeGearBean gearBean = this.gearBean;
        String originPriceStr = null;
        int todayShowValue = 0;
        String currencyCode;
        SpannableStringBuilder originText;
        String subTitle;
        int subTitleColor;
        int originTextVisibility;
        int currencyEndColor;
        int priceColor;
        int currencyStartColor;
        String goodPriceShortStr;
        int priceVisibility;
        // bit 0: googleInit changed, bit 1: gear bean changed, bit 2: invalidate all
        if ((dirtyFlags & 7L) != 0L) {
            // The bean bits have values 2 (setGearBean) and 4 (invalidateAll). A googleInit-only
            // change (value 1) skips the text and colour work and only reapplies visibility below.
            long beanFlags = dirtyFlags & 6L;
            int todayShow;
            if (beanFlags != 0L) {
                Integer level;
                Float originPrice;
                if (gearBean != null) {
                    level = gearBean.getLevel();
                    todayShow = gearBean.getTodayShow() ? 1 : 0;
                    currencyCode = gearBean.getCurrency_code();
                    originText = gearBean.originText();
                    originPrice = gearBean.getOriginPrice();
                    subTitle = gearBean.subTitle(getRoot().getContext());
                    goodPriceShortStr = gearBean.getGoodPriceShortStr();
                } else {
                    subTitle = null;
                    goodPriceShortStr = null;
                    level = null;
                    currencyCode = null;
                    originText = null;
                    originPrice = null;
                    todayShow = 0;
                }
                // Values 0x100 and 0x80 record which todayShow branch applies. Only 0x100 is read
                // later, to decide whether to fetch the origin price string.
                if (beanFlags != 0L) {
                    if (todayShow != 0) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // A null level unboxes to 0, giving the standard colours. A null or 0.0 origin
                // price hides tvPeriod, e.g. 0.0 gives GONE and 9.99 gives VISIBLE.
                int levelValue = ViewDataBinding.safeUnbox(level);
                float originPriceValue = originPrice == null ? 0.0F : originPrice.floatValue();
                // levels above 3 use the VIP colour scheme
                boolean highLevel = levelValue > 3;
                boolean noOriginPrice = originPriceValue == 0.0F;
                // These branch bits, like 32 and 64 below, are only recorded in the local copy and
                // never written back to mDirtyFlags.
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= highLevel ? 86032L : 43016L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= noOriginPrice ? 1024L : 512L;
                }
                MultiScrollNumberTextView priceView = tvScrollCoins;
                priceColor = highLevel ? ViewDataBinding.getColorFromResource(priceView, R.color.vip_week_price_color)
                        : ViewDataBinding.getColorFromResource(priceView, R.color.sub_item_gradient_2);
                currencyEndColor = highLevel ? ViewDataBinding.getColorFromResource(tvGradient, R.color.vip_code_end)
                        : ViewDataBinding.getColorFromResource(tvGradient, R.color.sub_item_gradient_2);
                currencyStartColor = ViewDataBinding.getColorFromResource(tvGradient, highLevel ? R.color.vip_code : R.color.sub_item_gradient_1);
                subTitleColor = ViewDataBinding.getColorFromResource(tvDays, highLevel ? R.color.vip_week_color_sub : R.color.sub_item_coin_title);
                originTextVisibility = noOriginPrice ? View.GONE : View.VISIBLE;
            } else {
                subTitle = null;
                goodPriceShortStr = null;
                currencyCode = null;
                originText = null;
                subTitleColor = 0;
                originTextVisibility = 0;
                currencyEndColor = 0;
                priceColor = 0;
                currencyStartColor = 0;
                todayShow = 0;
            }
            ObservableBoolean googleInit;
            if (gearBean != null) {
                googleInit = gearBean.isGoogleInit();
            } else {
                googleInit = null;
            }
            // Re-registering slot 0 on each pass moves the change listener to the current bean's
            // googleInit, so a replaced bean stops triggering updates through its old flag. Slot 0
            // is the localFieldId that onFieldChange checks.
            updateRegistration(0, googleInit);
            boolean googleInitValue;
            if (googleInit != null) {
                googleInitValue = googleInit.get();
            } else {
                googleInitValue = false;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= googleInitValue ? 64L : 32L;
            }
            // The price views show only once googleInit is true; a null bean or a null flag counts
            // as false and hides them.
            priceVisibility = googleInitValue ? View.VISIBLE : View.GONE;
            todayShowValue = todayShow;
        } else {
            subTitle = null;
            goodPriceShortStr = null;
            currencyCode = null;
            originText = null;
            priceVisibility = 0;
            subTitleColor = 0;
            priceColor = 0;
            originTextVisibility = 0;
            currencyEndColor = 0;
            currencyStartColor = 0;
        }
        // Example: with todayShow true, the price text uses getGoodOriginPriceShortStr, which may
        // be null. With todayShow false or a null bean, it is the literal "0.00".
        String goodOriginPriceShortStr = (dirtyFlags & 0x100L) != 0L && gearBean != null
                ? gearBean.getGoodOriginPriceShortStr() : null;
        long beanFlags = dirtyFlags & 6L;
        if (beanFlags != 0L) {
            originPriceStr = todayShowValue == 0 ? "0.00" : goodOriginPriceShortStr;
        }
        // Visibility is reapplied for any of the values 1, 2 or 4, because googleInit can change
        // without a bean change.
        if ((dirtyFlags & 7L) != 0L) {
            tvScrollCoins.setVisibility(priceVisibility);
            tvGradient.setVisibility(priceVisibility);
        }
        if (beanFlags != 0L) {
            BindingAdapters.setTextStyle(tvScrollCoins, originPriceStr, goodPriceShortStr, priceColor, null, null, false);
            TextSetter.setText(tvPeriod, originText);
            tvPeriod.setVisibility(originTextVisibility);
            TextSetter.setText(tvGradient, currencyCode);
            BindingAdapters.setGradientColors(tvGradient, currencyStartColor, currencyEndColor);
            TextSetter.setText(tvDays, subTitle);
            tvDays.setTextColor(subTitleColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing is enough, because 4 passes both the 7 and 6 masks in
            // executeBindings, so every view is rebound.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, which an ObservableBoolean reports when set changes its value, marks
        // value 1. Any other id is ignored and returns false.
        if (localFieldId == 0) {
            ObservableBoolean googleInit = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setGearBean(@Nullable SubscribeRechargeGearBean gearBean) {
        // The bean is stored before value 2 is set and requestRebind is called, so the next
        // executeBindings reads the new bean. Id 10 is the same variable id that setVariable
        // accepts.
        this.gearBean = gearBean;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (10 == variableId) {
            setGearBean((SubscribeRechargeGearBean) variable);
            return true;
        }
        return false;
    }
}
