package databinding;

import app.databinding.*;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.ui.resource.DrawableUtils;
import app.ui.util.BindingAdapters;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

/**
 * Binds a subscription tier row from two variables, `selected` (id 48) and `gearBean` (id 10);
 * every view update happens in executeBindings on the binding's schedule.
 */
public final class ItemPawallVipBinding extends ItemPawallVipBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: selected, bit 1: gear bean, bit 2: rebind everything; the other bits track derived values
    public long dirtyFlags = -1L;
    public long dirtyFlagsHigh = -1L;
    @NonNull
    public final View subsBackgroundView;
    @NonNull
    public final View highlightView;

    static {
        // Maps view_anchor to slot 14 of the 15-slot bindings array, which the constructor passes
        // to the superclass as its tenth view.
        sViewsWithIds.put(R.id.view_anchor, 14);
    }

    public ItemPawallVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 14 match the array indexes used by the private constructor; changing 15 here
        // would shift or drop views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ItemPawallVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2]
            ,(TextView) bindings[13]
            ,(ImageView) bindings[3]
            ,(TextView) bindings[9]
            ,(TextView) bindings[11]
            ,(TextView) bindings[12]
            ,(TextView) bindings[8]
            ,(TextView) bindings[5]
            ,(TextView) bindings[4]
            ,(View) bindings[14]
            ,(View) bindings[10]
            ,(View) bindings[1]
        );
        // Clearing each view's tag removes the layout's binding marker so the view is not matched
        // again.
        this.tvPrice.setTag(null);
        this.tvOriginalPrice.setTag(null);
        this.ivBadge.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subsBackgroundView = (View) bindings[6];
        this.subsBackgroundView.setTag(null);
        this.highlightView = (View) bindings[7];
        this.highlightView.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvBonus.setTag(null);
        this.tvValidity.setTag(null);
        this.tvDays.setTag(null);
        this.tvCoins.setTag(null);
        this.tvSubtitle.setTag(null);
        this.dividerBottom.setTag(null);
        this.viewSelector.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every view field assigned; until then the -1 initial
        // flags keep the binding reported as pending.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit in either word, including the initial -1, counts as pending work.
            if (dirtyFlags != 0L || dirtyFlagsHigh != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setter firing mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            // The high word is only ever -1 or 0, so clearing it is what lets hasPendingBindings
            // report false after the first pass.
            dirtyFlagsHigh = 0L;
        }
        boolean selected = this.selected;
        SubscribeRechargeGearBean gearBean = this.gear;
        // Mask 5 is bit 0 or bit 2, so the badge is re-evaluated on a selection change or a full
        // rebind, never on a bean change alone.
        long selectedFlags = dirtyFlags & 5L;
        int badgeVisibility;
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L && !selected) {
                dirtyFlags |= 0x8000000000000000L;
            }
            if (selected) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the badge is hidden while the row is
                // selected.
                badgeVisibility = 8;
            } else {
                badgeVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
        }
        boolean isPortrait;
        String offerId;
        int isSub;
        int hasOfferId;
        int hasPeriodCount;
        Drawable expiredDrawable;
        Drawable subsBackground;
        int tipColor;
        Drawable tipDrawable;
        String periodText;
        Integer periodCount;
        String discountRatio;
        SpannableStringBuilder bubbleText;
        int subFlag;
        SpannableStringBuilder buttonText;
        int priceColor;
        int discountVisibility;
        int isWeekly;
        int highlightVisibility;
        Drawable selectorBackground;
        int subtitleColor;
        // Mask 6 is bit 1 or bit 2: everything derived from the bean is recomputed on a bean
        // change or a full rebind.
        if ((dirtyFlags & 6L) != 0L) {
            // Read once per pass and not tracked by any flag, so a later change to it shows only
            // after the next bean set or invalidateAll.
            isPortrait = !AppConfig.isDarkMode;
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= isPortrait ? 262144L : 131072L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                // The large constants OR'ed in from here on only mark which branch values later
                // steps must compute; they live in the local copy and are never stored back.
                dirtyFlags |= isPortrait ? 1224983496691286016L : 612491748345643008L;
            }
            // The highlight is gone only on a full rebind in landscape; its visibility is applied
            // under bit 2 alone, so a bean-only pass never uses this value.
            highlightVisibility = (dirtyFlags & 4L) != 0L && !isPortrait ? 8 : 0;
            Integer level;
            if (gearBean != null) {
                periodCount = gearBean.getPeriodCount();
                offerId = gearBean.getOfferId();
                discountRatio = gearBean.getDiscountRatio();
                bubbleText = gearBean.vipBubbleText();
                level = gearBean.getLevel();
                isSub = gearBean.is_sub() ? 1 : 0;
                buttonText = gearBean.vipButtonText();
                priceColor = gearBean.priceColor();
            } else {
                periodCount = null;
                offerId = null;
                discountRatio = null;
                bubbleText = null;
                level = null;
                isSub = 0;
                buttonText = null;
                priceColor = 0;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isSub != 0 ? 70386260639744L : 35193130319872L;
            }
            // safeUnbox turns a null count or level into 0, so a missing count counts as no period
            // and a missing level selects the monthly resources.
            int periodCountValue = ViewDataBinding.safeUnbox(periodCount);
            if (offerId != null) {
                hasOfferId = 1;
            } else {
                hasOfferId = 0;
            }
            int hasDiscount;
            if (discountRatio != null) {
                hasDiscount = 1;
            } else {
                hasDiscount = 0;
            }
            int levelValue = ViewDataBinding.safeUnbox(level);
            if ((dirtyFlags & 0x80006L) != 0L) {
                if (hasOfferId != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasDiscount != 0 ? 16384L : 8192L;
            }
            if (periodCountValue > 0) {
                hasPeriodCount = 1;
            } else {
                hasPeriodCount = 0;
            }
            discountVisibility = hasDiscount != 0 ? 0 : 8;
            // Level 4 picks every weekly resource and color below; any other value, including 0
            // from null, picks the monthly ones.
            if (levelValue == 4) {
                isWeekly = 1;
            } else {
                isWeekly = 0;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (hasPeriodCount != 0) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 18033158930825488L : 9016579465412744L;
            }
            if ((dirtyFlags & 0x2000000000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 64L : 32L;
            }
            if ((dirtyFlags & 0x80000000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x1100000000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x800000000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 1125899906842624L : 562949953421312L;
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                dirtyFlags |= isWeekly != 0 ? 4503599627370496L : 2251799813685248L;
            }
            expiredDrawable = DrawableUtils.getDrawable(tvOriginalPrice.getContext(),
                    isWeekly != 0 ? R.drawable.vc_vip_week_expired : R.drawable.vc_vip_month_expired);
            Context context = subsBackgroundView.getContext();
            subsBackground = isWeekly != 0 ? DrawableUtils.getDrawable(context, R.drawable.bg_vip_subs_week)
                    : DrawableUtils.getDrawable(context, R.drawable.bg_vip_subs_month);
            TextView subtitleView;
            int subtitleColorRes;
            if (isWeekly != 0) {
                subtitleView = this.tvSubtitle;
                subtitleColorRes = R.color.vip_item_title_week_color;
            } else {
                subtitleView = this.tvSubtitle;
                subtitleColorRes = R.color.vip_item_title_month_color;
            }
            // Colors are resolved against each target view's own context so they follow that
            // view's theme.
            subtitleColor = ViewDataBinding.getColorFromResource(subtitleView, subtitleColorRes);
            tipColor = ViewDataBinding.getColorFromResource(tvCoins, isWeekly != 0 ? R.color.vip_item_tip_week_color
                    : R.color.vip_item_tip_month_color);
            selectorBackground = DrawableUtils.getDrawable(viewSelector.getContext(),
                    isWeekly != 0 ? R.drawable.bg_vip_week : R.drawable.bg_vip_month);
            tipDrawable = isWeekly != 0
                    ? DrawableUtils.getDrawable(ivBadge.getContext(), R.drawable.vc_vip_tip)
                    : DrawableUtils.getDrawable(ivBadge.getContext(), R.drawable.vc_vip_month_tip);
            periodText = tvCoins.getResources()
                    .getString(isWeekly != 0 ? R.string.subscribe_vip_weekly : R.string.subscribe_vip_monthly);
            subFlag = isSub;
        } else {
            isWeekly = 0;
            expiredDrawable = null;
            subsBackground = null;
            isPortrait = false;
            subtitleColor = 0;
            tipDrawable = null;
            tipColor = 0;
            selectorBackground = null;
            periodText = null;
            highlightVisibility = 0;
            offerId = null;
            hasPeriodCount = 0;
            isSub = 0;
            hasOfferId = 0;
            periodCount = null;
            discountRatio = null;
            bubbleText = null;
            subFlag = 0;
            buttonText = null;
            priceColor = 0;
            discountVisibility = 0;
        }
        // Negative ints are opaque ARGB colors: -1933203 is 0xFFE2806D. This is the monthly bonus
        // color, replaced with the weekly one or with 0 below.
        int bonusColor = -1933203;
        int discountColor = (dirtyFlags & 0x80000000000000L) != 0L ? isWeekly != 0 ? -2911688 : -1933203 : 0;
        Drawable highlightBackground;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            Context context = highlightView.getContext();
            if (isWeekly != 0) {
                highlightBackground = DrawableUtils.getDrawable(context, R.drawable.bg_vip_subs_week);
            } else {
                highlightBackground = DrawableUtils.getDrawable(context, R.drawable.bg_vip_subs_month);
            }
        } else {
            highlightBackground = null;
        }
        int portraitColor;
        if ((dirtyFlags & 0x1100000000000000L) != 0L) {
            if (isWeekly != 0) {
                portraitColor = -6977179;
            } else {
                portraitColor = -5604751;
            }
        } else {
            portraitColor = 0;
        }
        boolean showSubsBackground;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            showSubsBackground = !isPortrait;
        } else {
            showSubsBackground = false;
        }
        // Starts at the weekly portrait color and switches to the monthly one only when the
        // guarding bit is set.
        int portraitPriceColor = -6003428;
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (isWeekly != 0) {
                bonusColor = -6003428;
            }
        } else {
            bonusColor = 0;
        }
        long beanFlags = dirtyFlags & 6L;
        boolean plainButton;
        if (beanFlags != 0L) {
            if (isSub != 0) {
                plainButton = true;
            } else {
                plainButton = isPortrait;
            }
            if (beanFlags != 0L) {
                dirtyFlags |= plainButton ? 4611686293305294848L : 2305843146652647424L;
            }
        } else {
            plainButton = false;
        }
        int originalPriceColor = (dirtyFlags & 0x20000000000L) != 0L ? isWeekly != 0 ? -6987484 : -6225899 : 0;
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (isWeekly == 0) {
                portraitPriceColor = -6225899;
            }
        } else {
            portraitPriceColor = 0;
        }
        int offerIdNotEmpty;
        String nWeekPriceText;
        String firstWeekPriceText;
        // The offer id is re-read from the bean so that only a non-null, non-empty id counts as
        // present.
        if ((dirtyFlags & 0x600000100000000L) != 0L) {
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (gearBean != null) {
                    offerId = gearBean.getOfferId();
                }
                if ((offerId != null ? offerId.length() : 0) != 0) {
                    offerIdNotEmpty = 1;
                } else {
                    offerIdNotEmpty = 0;
                }
            } else {
                offerIdNotEmpty = 0;
            }
            if ((dirtyFlags & 0x600000000000000L) != 0L) {
                String priceStr;
                if (gearBean != null) {
                    priceStr = gearBean.getPriceStr();
                } else {
                    priceStr = null;
                }
                // With no positive period count the text uses first_week_price with the price
                // only; otherwise first_n_week_price also takes the count.
                if ((dirtyFlags & 0x200000000000000L) != 0L) {
                    firstWeekPriceText = tvValidity.getResources().getString(R.string.first_week_price, priceStr);
                } else {
                    firstWeekPriceText = null;
                }
                if ((dirtyFlags & 0x400000000000000L) != 0L) {
                    nWeekPriceText = tvValidity.getResources().getString(R.string.first_n_week_price, periodCount, priceStr);
                } else {
                    nWeekPriceText = null;
                }
            } else {
                firstWeekPriceText = null;
                nWeekPriceText = null;
            }
        } else {
            firstWeekPriceText = null;
            nWeekPriceText = null;
            offerIdNotEmpty = 0;
        }
        long rebindFlags = dirtyFlags & 6L;
        // rebindFlags is masked to bits 1 and 2, so this is 1 whenever the bean changed or a full
        // rebind was requested.
        int beanChanged = rebindFlags < 0L ? -1 : rebindFlags == 0L ? 0 : 1;
        int subsBackgroundVisibility;
        int bonusTextColor;
        if (beanChanged != 0) {
            // The subscription background shows only for subscribed tiers in landscape;
            // unsubscribed tiers always hide it.
            if (isSub == 0) {
                showSubsBackground = false;
            }
            if (isSub != 0) {
                highlightBackground = DrawableUtils.getDrawable(highlightView.getContext(), R.drawable.bg_vip_subs);
            }
            // Portrait swaps in the portrait variants of the original price, discount and bonus
            // colors.
            if (isPortrait) {
                originalPriceColor = portraitPriceColor;
            }
            if (isPortrait) {
                discountColor = portraitColor;
            }
            if (hasPeriodCount == 0) {
                nWeekPriceText = firstWeekPriceText;
            }
            subsBackgroundVisibility = showSubsBackground ? 0 : 8;
            bonusTextColor = isPortrait ? portraitColor : bonusColor;
        } else {
            highlightBackground = null;
            nWeekPriceText = null;
            discountColor = 0;
            bonusTextColor = 0;
            subsBackgroundVisibility = 0;
            originalPriceColor = 0;
        }
        int validityVisibility;
        int originalPriceVisibility;
        if ((dirtyFlags & 0x80006L) != 0L) {
            // Without an offer id, validity stays hidden even if an earlier step set the flag.
            if (hasOfferId == 0) {
                offerIdNotEmpty = 0;
            }
            if (beanChanged != 0) {
                dirtyFlags |= offerIdNotEmpty != 0 ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                validityVisibility = offerIdNotEmpty != 0 ? 0 : 8;
                // The original price is hidden when the tier is subscribed or has an offer, and
                // shown otherwise.
                originalPriceVisibility = (isSub != 0 ? 1 : offerIdNotEmpty) != 0 ? 8 : 0;
            } else {
                validityVisibility = 0;
                originalPriceVisibility = 0;
            }
        } else {
            validityVisibility = 0;
            originalPriceVisibility = 0;
        }
        int buttonEndColor = (dirtyFlags & 0x2000000000000000L) != 0L ? isWeekly != 0 ? -10668013 : -11720915 : 0;
        int buttonStartColor = (dirtyFlags & 0x2000000000L) != 0L ? isWeekly != 0 ? -10663149 : -9550003 : 0;
        long colorFlags = dirtyFlags & 6L;
        int startColor;
        int endColor;
        if (colorFlags != 0L) {
            // Subscribed tiers and portrait layout pass 0 for both gradient colors; otherwise the
            // weekly or monthly pair is used.
            startColor = plainButton ? 0 : buttonStartColor;
            endColor = plainButton ? 0 : buttonEndColor;
        } else {
            startColor = 0;
            endColor = 0;
        }
        // All bean-dependent views are written together so they never show values from different
        // beans.
        if (colorFlags != 0L) {
            TextSetter.setText(this.tvPrice, discountRatio);
            this.tvPrice.setVisibility(discountVisibility);
            TextSetter.setText(tvOriginalPrice, bubbleText);
            tvOriginalPrice.setTextColor(originalPriceColor);
            tvOriginalPrice.setBackground(expiredDrawable);
            tvOriginalPrice.setVisibility(originalPriceVisibility);
            ivBadge.setImageDrawable(tipDrawable);
            subsBackgroundView.setBackground(subsBackground);
            subsBackgroundView.setVisibility(subsBackgroundVisibility);
            highlightView.setBackground(highlightBackground);
            tvDiscount.setTextColor(discountColor);
            tvBonus.setTextColor(bonusTextColor);
            TextSetter.setText(tvValidity, nWeekPriceText);
            tvValidity.setVisibility(validityVisibility);
            TextSetter.setText(tvDays, buttonText);
            tvDays.setTextColor(priceColor);
            app.ui.util.ViewStyles.setPressableBackground(tvDays, 0, 0, 0, 0, subFlag, 20, 0, 0, 0, 0, startColor, endColor,
                    GradientDrawable.Orientation.LEFT_RIGHT);
            TextSetter.setText(tvCoins, periodText);
            tvCoins.setTextColor(tipColor);
            this.tvSubtitle.setTextColor(subtitleColor);
            app.ui.util.ViewStyles.setPressableBackground(dividerBottom, discountColor, 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, null);
            app.ui.util.ImageLoader2.loadDrawableInto(selectorBackground, viewSelector, false);
        }
        // These depend only on constants and the layout orientation, so they are applied on a full
        // rebind only.
        if ((dirtyFlags & 4L) != 0L) {
            app.ui.util.ViewStyles.setPressableBackground(this.tvPrice, 0, 0, 0, 0, 0.0F, 0, 20, 11, 0, 20, -8961009, -13033983,
                    GradientDrawable.Orientation.LEFT_RIGHT);
            highlightView.setVisibility(highlightVisibility);
        }
        if ((dirtyFlags & 5L) != 0L) {
            ivBadge.setVisibility(badgeVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone is enough, because the masks 5 and 6 both include it and so every
            // binding block runs.
            dirtyFlags = 4L;
            dirtyFlagsHigh = 0L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 48 and 10 return false so the caller knows this binding does not own that
        // variable.
        if (48 == variableId) {
            selected = (Boolean) variable;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            // Listeners are told of the change right away, while the view update waits for the
            // scheduled rebind.
            notifyPropertyChanged(48);
            requestRebind();
            return true;
        }
        if (10 == variableId) {
            gear = (SubscribeRechargeGearBean) variable;
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(10);
            requestRebind();
            return true;
        }
        return false;
    }
}
