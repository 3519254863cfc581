/*
 * Binds a coin or subscription package item's views to a SubscribeRechargeGearBean and to separate
 * amount and discount values. Each setter stores its value, sets one dirty bit and requests a
 * rebind. The bean's observable selected and Google-init flags set their own bits through
 * onFieldChange. executeBindings snapshots and clears the bits, then recomputes only the texts,
 * visibilities and drawables whose inputs are dirty; invalidateAll marks everything. The amount
 * feeds the bonus, total and supply figures, and the discount chooses the supply icon.
 */
package app.databinding;

import app.ui.util.BindingAdapters;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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

import app.databinding.TextSetter;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public final class CoinPackageBinding extends SubscribeGearBinding {

    /**
     * Maps layout view ids to binding slots 14 to 24, so mapBindings can place views found by id
     * after slots 0 to 13, which are located through tags. Of these id slots, only slot 19 is
     * handed to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits: 1 for the selected observable, 2 for the Google-init observable, 4 for amount, 8
     * for discount, 32 for gear, and 64 for everything. It starts at -1 (all bits set). The
     * constructor's invalidateAll narrows it to 64, which every mask tested in executeBindings
     * includes.
     */
    public long dirtyFlags = -1L;

    /**
     * Slot 2 of the mapped views; it receives the pressable background on a full rebind.
     */
    @NonNull
    public final ConstraintLayout container;

    static {
        sViewsWithIds.put(R.id.ivVip, 14);
        sViewsWithIds.put(R.id.ivCoins, 15);
        sViewsWithIds.put(R.id.tv_supply_add, 16);
        sViewsWithIds.put(R.id.tv_supply_percent, 17);
        sViewsWithIds.put(R.id.tv_total, 18);
        sViewsWithIds.put(R.id.view_bottom_status, 19);
        sViewsWithIds.put(R.id.tvInstantly, 20);
        sViewsWithIds.put(R.id.coins, 21);
        sViewsWithIds.put(R.id.wall_add, 22);
        sViewsWithIds.put(R.id.bonus, 23);
        sViewsWithIds.put(R.id.dailyBonus, 24);
    }

    public CoinPackageBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Array size 25 covers slots 0 to 24. The slot numbers used by the id map and by the casts
        // in the private constructor must agree with this size.
        this(component, view, ViewDataBinding.mapBindings(component, view, 25, null, sViewsWithIds));
    }

    private CoinPackageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The slot indices decide which view fills each superclass field. The root at slot 0 and
        // the container at slot 2 are handled here instead.
        super(component, view, (MultiScrollNumberTextView) bindings[10], (TextView) bindings[9], (TextView) bindings[6], (MultiScrollNumberTextView) bindings[4], (TextView) bindings[11], (ImageView) bindings[3], (TextView) bindings[12], (MultiScrollNumberTextView) bindings[5], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[1], (View) bindings[19]);
        // The tags used to locate the views are cleared once the views are held in fields.
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.coinsView.setTag(null);
        this.bonusView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container = (ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.tagView.setTag(null);
        this.originalPriceView.setTag(null);
        this.badgeView.setTag(null);
        this.descView.setTag(null);
        this.discountView.setTag(null);
        this.dividerView.setTag(null);
        // invalidateAll runs last, after every view field is assigned, because the rebind it
        // requests reads all of them.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including those set by observable changes, means executeBindings has
            // work to do.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are copied and cleared under the lock. A setter running during the pass sets its
        // bit again for a later pass, so that bit is not wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer amount = this.amount;
        Integer discount = this.discount;
        SubscribeRechargeGearBean bean = this.gear;
        int amountValue;
        // Mask 100 is amount, gear or full. A null amount unboxes to 0.
        if ((flags & 100) != 0) {
            amountValue = ViewDataBinding.safeUnbox(amount);
        } else {
            amountValue = 0;
        }
        int expiryVisible = 8;
        Integer supply = null;
        String supplyText = null;
        int supplyVisible;
        Drawable supplyIcon;
        // Mask 72 is discount or full. A null discount unboxes to 0, which shows the icon with the
        // Google drawable. Discount 1 hides the icon (GONE), and discount 6 switches to the card
        // drawable; for example, 6 gives a visible card icon.
        if ((flags & 72) != 0) {
            int discountType = ViewDataBinding.safeUnbox(discount);
            boolean showSupplyIcon = discountType != 1;
            boolean useGoogleIcon = discountType != 6;
            if ((flags & 72) != 0) {
                flags |= showSupplyIcon ? 262144L : 131072L;
            }
            if ((flags & 72) != 0) {
                flags |= useGoogleIcon ? 256L : 128L;
            }
            supplyVisible = showSupplyIcon ? 0 : 8;
            Context context;
            int iconRes;
            if (useGoogleIcon) {
                context = this.iconView.getContext();
                iconRes = R.drawable.vc_supply_google;
            } else {
                context = this.iconView.getContext();
                iconRes = R.drawable.vc_supply_card;
            }
            supplyIcon = ResourceDrawables.resolveDrawable(context, iconRes);
        } else {
            supplyVisible = 0;
            supplyIcon = null;
        }
        String giftText;
        int subtitleVisible;
        String expiry;
        String coinText;
        String dailyBonusText;
        String periodText;
        String periodSuffix;
        String realTotalText;
        Drawable bgDrawable;
        boolean isGoogleInitialized;
        String priceStr;
        String currency;
        String realBonusText;
        // Mask 103 is the union of the four bean-based masks below. When none of them is dirty,
        // every derived value falls back to null, 0 or false, and nothing is applied because each
        // apply block tests the same mask.
        if ((flags & 103) != 0) {
            if ((flags & 97) != 0) {
                // The selected observable is registered in listener slot 0 on each pass, so its
                // changes arrive as onFieldChange index 0 and set bit 1. A null bean counts as
                // unselected.
                ObservableBoolean selected = bean != null ? bean.isSelected() : null;
                updateRegistration(0, selected);
                boolean isSelected = selected != null ? selected.get() : false;
                if ((flags & 97) != 0) {
                    flags |= isSelected ? 1024L : 512L;
                }
                // Selection only swaps the divider view's background between the select and
                // unselect drawables.
                int bgRes = isSelected ? R.drawable.coin_package_bg_select : R.drawable.coin_package_bg_unselect;
                bgDrawable = ResourceDrawables.resolveDrawable(this.dividerView.getContext(), bgRes);
            } else {
                bgDrawable = null;
            }
            // Runs only for gear or full. Concatenating with an empty string turns a null coin or
            // gift into the text "null".
            if ((flags & 96) != 0) {
                Integer coin;
                boolean isSub;
                Integer gift;
                Integer dailyBonus;
                if (bean != null) {
                    coin = bean.getCoin();
                    expiry = bean.getExpiration_date();
                    isSub = bean.is_sub();
                    gift = bean.getGift();
                    dailyBonus = bean.getDaily_bonus();
                } else {
                    isSub = false;
                    coin = null;
                    expiry = null;
                    gift = null;
                    dailyBonus = null;
                }
                if ((flags & 96) != 0) {
                    flags |= isSub ? 20480L : 10240L;
                }
                coinText = "" + coin;
                // Subscriptions hide the subtitle and show the expiry views. Non-subscriptions
                // keep expiryVisible at its starting 8 (GONE).
                subtitleVisible = isSub ? 8 : 0;
                if (isSub) {
                    expiryVisible = 0;
                }
                giftText = "" + gift;
                // The daily bonus text is the check-in string, the bonus number, a slash and the
                // day string; for example, bonus 5 gives the check-in text + "5/" + the day text.
                String checkInTemplate = this.badgeView.getResources().getString(R.string.wall_check_in_1);
                dailyBonusText = new StringBuilder(checkInTemplate + dailyBonus + "/")
                        .append(this.badgeView.getResources().getString(R.string.wall_day_1)).toString();
            } else {
                dailyBonusText = null;
                coinText = null;
                expiry = null;
                giftText = null;
                subtitleVisible = 0;
                expiryVisible = 0;
            }
            // Mask 98 includes bit 2, so a Google-init change alone recomputes the price and
            // period.
            if ((flags & 98) != 0) {
                Integer level;
                ObservableBoolean googleInit;
                if (bean != null) {
                    priceStr = bean.getGoodPriceStr();
                    level = bean.getLevel();
                    currency = bean.getCurrency_code();
                    googleInit = bean.isGoogleInit();
                } else {
                    googleInit = null;
                    priceStr = null;
                    level = null;
                    currency = null;
                }
                // The Google-init observable goes in listener slot 1, matching onFieldChange index
                // 1 and bit 2.
                updateRegistration(1, googleInit);
                int levelValue = ViewDataBinding.safeUnbox(level);
                isGoogleInitialized = googleInit != null ? googleInit.get() : false;
                // Only level 1 uses the week string. Any other level, including a null level
                // unboxed to 0, uses month.
                boolean isWeekly = levelValue == 1;
                if ((flags & 96) != 0) {
                    flags |= isWeekly ? 65536L : 32768L;
                }
                if ((flags & 98) != 0) {
                    flags |= isWeekly ? 1048576L : 524288L;
                }
                if ((flags & 96) != 0) {
                    int expiryPrefix = isWeekly ? R.string.week : R.string.month;
                    // Tag suffix, for example "/ " plus the week string for level 1. It is
                    // computed only under mask 96 because the tag is only written then.
                    periodSuffix = "/ " + (this.tagView.getResources().getString(expiryPrefix));
                } else {
                    periodSuffix = null;
                }
                int period = isWeekly ? R.string.week : R.string.month;
                periodText = this.subtitleView.getResources().getString(period);
            } else {
                periodSuffix = null;
                periodText = null;
                priceStr = null;
                isGoogleInitialized = false;
                currency = null;
            }
            if ((flags & 100) != 0) {
                Integer realTotal;
                Integer realBonus;
                if (bean != null) {
                    // Bonus and total come from the bean for the current amount. Supply is only
                    // read here, so with a null bean it stays null and unboxes to 0.
                    realBonus = bean.getRealBonus(amountValue);
                    supply = bean.getSupply();
                    realTotal = bean.getRealTotal(amountValue);
                } else {
                    realTotal = null;
                    realBonus = null;
                }
                realBonusText = "" + realBonus;
                int supplyValue = ViewDataBinding.safeUnbox(supply);
                realTotalText = "" + realTotal;
                // Supply text is supply minus 100 plus amount; for example, supply 120 and amount
                // 5 give "25". With a null bean it is amount minus 100.
                supplyText = "" + (supplyValue - 100 + amountValue);
            } else {
                realTotalText = null;
                realBonusText = null;
            }
        } else {
            bgDrawable = null;
            currency = null;
            priceStr = null;
            dailyBonusText = null;
            coinText = null;
            expiry = null;
            giftText = null;
            periodSuffix = null;
            periodText = null;
            realBonusText = null;
            realTotalText = null;
            subtitleVisible = 0;
            expiryVisible = 0;
            isGoogleInitialized = false;
        }
        if ((flags & 100) != 0) {
            // Amount-dependent texts: bonus on priceView, supply on coinsView and total on
            // originalPriceView, each with its own colour resource and size argument.
            BindingAdapters.setTextStyle(this.priceView, null, realBonusText, ViewDataBinding.getColorFromResource(this.priceView, R.color.home_tab_select_color), 11, null, false);
            BindingAdapters.setTextStyle(this.coinsView, null, supplyText, ViewDataBinding.getColorFromResource(this.coinsView, R.color.white), 10, null, false);
            BindingAdapters.setTextStyle(this.originalPriceView, null, realTotalText, ViewDataBinding.getColorFromResource(this.originalPriceView, R.color.home_tab_select_color), 20, null, false);
        }
        // Expiry visibility is applied to both descView and discountView. discountView also
        // receives the expiry text.
        if ((flags & 96) != 0) {
            TextSetter.setText(this.titleView, coinText);
            this.subtitleView.setVisibility(subtitleVisible);
            TextSetter.setText(this.bonusView, giftText);
            TextSetter.setText(this.tagView, periodSuffix);
            TextSetter.setText(this.badgeView, dailyBonusText);
            this.descView.setVisibility(expiryVisible);
            TextSetter.setText(this.discountView, expiry);
            this.discountView.setVisibility(expiryVisible);
        }
        if ((flags & 98) != 0) {
            // Until Google is initialized, the subtitle shows "~" instead of a price.
            if (isGoogleInitialized) {
                // The text is built as currency, price and a space, and the colour span is set
                // over that range. Then "/ " and the period are appended before the 1.36 size span
                // is set, so the size span covers the whole string, while the colour span's range
                // was fixed before the period part existed.
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(currency);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.36f);
                spannableBuilder.append(priceStr);
                spannableBuilder.append(" ");
                int color = this.subtitleView.getContext().getColor(R.color.coin_package_price_color);
                spannableBuilder.setSpan(new ForegroundColorSpan(color), 0, spannableBuilder.length(), 33);
                spannableBuilder.append("/ ").append(periodText);
                spannableBuilder.setSpan(sizeSpan, 0, spannableBuilder.length(), 34);
                this.subtitleView.setText(spannableBuilder);
            } else {
                this.subtitleView.setText("~");
            }
        }
        if ((flags & 72) != 0) {
            this.iconView.setImageDrawable(supplyIcon);
            this.iconView.setVisibility(supplyVisible);
        }
        // The container's pressable background depends on no variable, so it is set only on a full
        // rebind (bit 64).
        if ((flags & 64) != 0) {
            ViewStyles.setPressableBackground(this.container, -7901443, 0, 0, 0, 0.0f, 0, 0, 10, 0, 10, 0, 0, null);
        }
        if ((flags & 97) != 0) {
            this.dividerView.setBackground(bgDrawable);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing them, because 64 alone selects every block
            // in executeBindings.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final void setAmount(@Nullable Integer value) {
        // The value is stored before the bit is set, and executeBindings reads it after taking the
        // flags.
        this.amount = value;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 74 is the id that setVariable maps to this setter.
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int i1) {
        // index is the listener slot given to updateRegistration: 0 is selected and 1 is
        // Google-init. Only a change reported with id 0 marks a bit; other ids return false as not
        // handled.
        switch (index) {
            case 0:
                ObservableBoolean selectedFlag = (ObservableBoolean) obj;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            case 1:
                ObservableBoolean googleInitFlag = (ObservableBoolean) obj;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setDiscount(@Nullable Integer value) {
        this.discount = value;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void setGear(@Nullable SubscribeRechargeGearBean value) {
        this.gear = value;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        // Gear bit 32 is part of every bean-derived mask. A new bean therefore refreshes all of
        // its texts and re-registers both observables.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object value) {
        // Returns true for ids this binding accepts and false for unknown ids. A value of the
        // wrong type fails at the cast with a ClassCastException.
        switch (id) {
            case 74:
                setAmount((Integer) value);
                return true;
            case 50:
                setDiscount((Integer) value);
                return true;
            case 20:
                Boolean valueObj = (Boolean) value;
                return true;
            case 10:
                setGear((SubscribeRechargeGearBean) value);
                return true;
            default:
                return false;
        }
    }
}
