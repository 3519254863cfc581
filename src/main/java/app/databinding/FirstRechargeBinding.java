/*
 * Fills a first-recharge offer card from five bound variables: title, payType, a RetentionGood,
 * subtitle and bonusCount. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose masks match;
 * each mask also includes the full-rebind bit 0x20. The good supplies the scrolling coin and bonus
 * numbers, the coin label, the price text and the visibility of the bonus views. payType picks the
 * drawable behind actionText, and the dark-mode setting picks the text background color.
 */
package app.databinding;

import app.ui.util.ViewStyles;
import app.ui.util.BindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public final class FirstRechargeBinding extends RetentionGoodBinding2 {

    /**
     * Maps plain view ids to slots 10 to 16 of the 17-slot array built by mapBindings; these views
     * are located but get no bound values here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_recharge_supply, 10);
        sViewsWithIds.put(R.id.first_recharge_a, 11);
        sViewsWithIds.put(R.id.first_recharge_a3, 12);
        sViewsWithIds.put(R.id.iv_clock, 13);
        sViewsWithIds.put(R.id.tvPoint2, 14);
        sViewsWithIds.put(R.id.first_recharge, 15);
        sViewsWithIds.put(R.id.first_recharge_b, 16);
    }

    public FirstRechargeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FirstRechargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 to 9 are the tagged views the superclass stores
        // under its own field names, passed in the order its constructor expects.
        super(bindingComponent, root
            , (MultiScrollNumberTextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (MultiScrollNumberTextView) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view, so none of these views
        // keeps a binding tag.
        this.coinScrollText.setTag(null);
        this.coinLabel.setTag(null);
        this.coinTitle.setTag(null);
        this.bonusScrollText.setTag(null);
        this.bonusLabel.setTag(null);
        this.container.setTag(null);
        this.bonusTitle.setTag(null);
        this.actionText.setTag(null);
        this.priceText.setTag(null);
        this.buyButtonText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass computes every value.
        invalidateAll();
    }

    /**
     * Any set bit counts as a pending binding, including the initial all-ones value.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setVariable call made while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.Integer payType = this.payType;
        com.alrera.kalostv.pojo.RetentionGood good = this.retentionGood;
        java.lang.String subTitle = this.subtitle;
        java.lang.Integer bonusCount = this.bonusCount;
        // Mask 0x22 is the payType bit 0x2 or the full-rebind bit 0x20.
        long payTypeDirtyFlags = dirtyFlags & 0x22L;
        boolean isCardPay = false;
        int payTypePrimitive;
        boolean isGooglePay;
        if (payTypeDirtyFlags != 0) {
            // safeUnbox turns a null payType into 0, which matches neither 7 nor 6, so the banner
            // step ends with a null drawable.
            payTypePrimitive = safeUnbox(payType);
            isGooglePay = payTypePrimitive == 7;
            if (payTypeDirtyFlags != 0) {
                // Bit 0x40 is set only when payType is not 7, and the card-banner step below
                // checks that bit. Example: payType 6 gives isGooglePay false and sets 0x40, and
                // isCardPay then becomes true.
                dirtyFlags |= isGooglePay ? 0x80L : 0x40L;
            }
        } else {
            isGooglePay = false;
            payTypePrimitive = 0;
        }
        java.lang.String goodCoinsText = null;
        java.lang.String realBonusText;
        boolean mGoodNull;
        int bonusVisibility;
        java.lang.String supplyStrText;
        java.lang.String priceStr;
        // Runs when the good (0x4), bonusCount (0x10) or full-rebind (0x20) bit is set. Example:
        // supply 100 and bonusCount 20 give totalSupply 120 and supplyStrText "120". A null good
        // counts its supply as 0.
        if ((dirtyFlags & 0x34L) != 0) {
            java.lang.Integer supply = good != null ? good.getSupply() : null;
            int bonusCountPrimitive = safeUnbox(bonusCount);
            int supplyPrimitive = safeUnbox(supply);
            int realBonusPrimitive = good != null ? good.realBonus(bonusCountPrimitive) : 0;
            int totalSupply = supplyPrimitive + bonusCountPrimitive;
            // Concatenating with empty strings turns the int into decimal text, so a realBonus of
            // 5 becomes "5".
            realBonusText = "" + "" + realBonusPrimitive;
            supplyStrText = "" + "" + totalSupply;
            // Mask 0x24 leaves out bonusCount. A change to bonusCount alone updates the two
            // scrolling numbers but keeps priceStr null and skips the label and visibility
            // updates, which use the same mask.
            long goodFlags = dirtyFlags & 0x24L;
            if (goodFlags != 0) {
                mGoodNull = good == null;
                if (goodFlags != 0) {
                    // Bit 0x1000 marks a non-null good, and the goodCoins read below depends on
                    // it.
                    dirtyFlags |= mGoodNull ? 0x2000L : 0x1000L;
                }
                java.lang.Integer goodBonus;
                if (good != null) {
                    goodBonus = good.getGoodBonus();
                    priceStr = good.getPriceStr();
                } else {
                    goodBonus = null;
                    priceStr = null;
                }
                // A null good or a null goodBonus unboxes to 0, so the bonus views are hidden with
                // GONE; any nonzero bonus shows them.
                boolean hasGoodBonus = safeUnbox(goodBonus) != 0;
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= hasGoodBonus ? 0x800L : 0x400L;
                }
                bonusVisibility = hasGoodBonus ? View.VISIBLE : View.GONE;
            } else {
                priceStr = null;
                bonusVisibility = 0;
                mGoodNull = false;
            }
        } else {
            priceStr = null;
            realBonusText = null;
            supplyStrText = null;
            bonusVisibility = 0;
            mGoodNull = false;
        }
        // darkMode is read only on a full rebind. Changing AppConfig.isDarkMode needs invalidateAll
        // to take effect.
        long themeDirtyFlags = dirtyFlags & 0x20L;
        int textBackgroundColor;
        if (themeDirtyFlags != 0) {
            boolean darkMode = AppConfig.isDarkMode;
            if (themeDirtyFlags != 0) {
                dirtyFlags |= darkMode ? 0x200L : 0x100L;
            }
            textBackgroundColor = darkMode ? 452984831 : -14737628;
        } else {
            textBackgroundColor = 0;
        }
        // Bit 0x40 was set above only when mask 0x22 matched and payType was not 7, so this branch
        // can load the card banner only for payType 6.
        long cardBannerDirtyFlags = 0x40L & dirtyFlags;
        Drawable bannerDrawable;
        if (cardBannerDirtyFlags != 0) {
            if (payTypePrimitive == 6) {
                isCardPay = true;
            }
            if (cardBannerDirtyFlags != 0) {
                dirtyFlags |= isCardPay ? 0x8000L : 0x4000L;
            }
            if (isCardPay) {
                bannerDrawable = AppCompatResources.getDrawable(actionText.getContext(), R.drawable.vc_first_recharge_card_banner);
            } else {
                bannerDrawable = null;
            }
        } else {
            bannerDrawable = null;
        }
        // getGoodCoins is called only when bit 0x1000 was set, meaning the good is non-null and
        // its bit or the full-rebind bit matched in this pass.
        java.lang.Object goodCoins = (dirtyFlags & 0x1000L) != 0 && good != null ? good.getGoodCoins() : null;
        long bannerDirtyFlags = dirtyFlags & 0x22L;
        // Uses the same mask as payTypeDirtyFlags. When it matches and payType is 7, the
        // isGooglePay banner replaces whatever the card step chose; otherwise that choice, the
        // card banner or null, is kept and applied below.
        if (bannerDirtyFlags != 0) {
            if (isGooglePay) {
                bannerDrawable = AppCompatResources.getDrawable(actionText.getContext(), R.drawable.vc_first_recharge_google_banner);
            }
        } else {
            bannerDrawable = null;
        }
        long goodDirtyFlags = dirtyFlags & 0x24L;
        if (goodDirtyFlags != 0) {
            // "~" stands in for the coin count while no good is bound
            goodCoinsText = String.valueOf(mGoodNull ? "~" : goodCoins) + coinLabel.getResources().getString(R.string.str_space_coins);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MultiScrollNumberTextView coinScroll = this.coinScrollText;
            // Both scrolling numbers are restyled together whenever the good, bonusCount or
            // full-rebind bit is set.
            BindingAdapters.setTextStyle(coinScroll, null, supplyStrText,
                    ViewDataBinding.getColorFromResource(coinScroll, R.color.color_da59ff), 14, 2, false);
            MultiScrollNumberTextView bonusScroll = this.bonusScrollText;
            BindingAdapters.setTextStyle(bonusScroll, null, realBonusText,
                    ViewDataBinding.getColorFromResource(bonusScroll, R.color.color_dd6efd), 12, 1, false);
        }
        if (goodDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.coinLabel, goodCoinsText);
            // One visibility value drives coinTitle, bonusScrollText and bonusLabel, so they
            // appear and hide together.
            this.coinTitle.setVisibility(bonusVisibility);
            this.bonusScrollText.setVisibility(bonusVisibility);
            this.bonusLabel.setVisibility(bonusVisibility);
            TextViewBindingAdapter.setText(this.bonusTitle, priceStr);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Backgrounds are rebuilt only on a full rebind, since textBackgroundColor is computed
            // only under bit 0x20.
            ViewStyles.setPressableBackground(bonusTitle, 0, 0, 0, 0, 0f, 30, 0, 0, 0, 0, -2467329, -1222419, GradientDrawable.Orientation.LEFT_RIGHT);

            ViewStyles.setPressableBackground(priceText, textBackgroundColor, 0, 0, 0, 0f, 4, 0, 0, 0,
                    0, 0, 0, null);
            ViewStyles.setPressableBackground(buyButtonText, textBackgroundColor, 0, 0, 0, 0f, 4, 0, 0, 0,
                    0, 0, 0, null);
        }
        if (bannerDirtyFlags != 0) {
            // A null drawable clears actionText's background, which happens when this step runs
            // and payType is neither 6 nor 7.
            ViewBindingAdapter.setBackground(actionText, bannerDrawable);
        }
        if ((0x21L & dirtyFlags) != 0) {
            // Mask 0x21 is the title bit or the full-rebind bit.
            TextViewBindingAdapter.setText(priceText, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mask 0x28 is the subtitle bit or the full-rebind bit.
            TextViewBindingAdapter.setText(buyButtonText, subTitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is part of every mask in executeBindings, so this one bit makes the next
            // pass recompute and reapply all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        // Each recognised id stores the value with a cast, sets its own dirty bit under the lock,
        // notifies listeners of that property and requests a rebind. An unknown id returns false
        // and changes nothing, and a value of the wrong type throws ClassCastException.
        if (46 == variableId) {
            this.title = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(46);
            requestRebind();
            return true;
        }
        if (50 == variableId) {
            this.payType = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        if (22 == variableId) {
            this.retentionGood = (RetentionGood) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        if (63 == variableId) {
            this.subtitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(63);
            requestRebind();
            return true;
        }
        if (74 == variableId) {
            this.bonusCount = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(74);
            requestRebind();
            return true;
        }
        return false;
    }

    // 0x1 title, 0x2 payType, 0x4 good, 0x8 subtitle, 0x10 bonusCount, 0x20 rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
