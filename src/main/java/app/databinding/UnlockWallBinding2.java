/*
 * Binds a paywall dialog layout to five inputs: a page index, an episodes object, a pay guide, a
 * recharge product list and a grid adapter. Each setter stores its value, sets one bit in
 * dirtyFlags while holding the object lock, notifies observers and asks for a rebind.
 * executeBindings takes a snapshot of those bits and clears them, then updates only the views
 * whose inputs changed, and invalidateAll forces a full pass. The countdown (days, hours, minutes,
 * seconds), prices, discount and group visibility all come from the episodes object. The included
 * unlock_episode layout, held as actionButton, is kept in step for lifecycle, pending state,
 * invalidation and execution.
 */
package app.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.WebPayGuideBean;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.MRecy;

import java.util.List;

import analytics2.AppConfig;
import formatting.Amounts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import stringhelper.PercentFormatter;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;
import com.alrera.kalostv.BR;

/**
 * The view fields live in PaymentDialogBinding, and this class fills them from the mapped binding
 * array. Dirty bits for inputs: 4 pageIndex, 8 payGuide, 0x10 rechargeList, 0x40 gridAdapter, 0x80
 * episodes, 0x100 full rebind, and 1 for a change reported by actionButton. Higher bits record
 * which branch each derived value took during a pass.
 */
public final class UnlockWallBinding2 extends PaymentDialogBinding {

    /**
     * Describes the one include, unlock_episode at slot 23 under the root at slot 0, so
     * mapBindings can build its nested binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to binding slots 24 to 45 for views that have an id but no expressions, so
     * mapBindings places them in the array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so that every bit is set before the constructor's invalidateAll narrows it to
     * the full-rebind bit. Reads and writes go through synchronized blocks.
     */
    public long dirtyFlags = -1L;


    /**
     * Walks the inflated view tree once with mapBindings, filling a 46-slot array by the ids in
     * sViewsWithIds and the include in includedLayouts, and then hands the array to the private
     * constructor.
     */
    public UnlockWallBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 46, includedLayouts, sViewsWithIds));
    }

    /**
     * Casts each array slot to the type the superclass expects, so the slot numbers here must
     * match the static tables and the layout. For example, slot 23 becomes the included
     * GradientBorderBinding and slot 0 becomes the root ConstraintLayout.
     */
    private UnlockWallBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (ConstraintLayout) bindings[18], (TextView) bindings[35], (View) bindings[24], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[9], (TextView) bindings[32], (TextView) bindings[38], (ImageView) bindings[45], (Group) bindings[16], (Group) bindings[15], (ImageView) bindings[29], (ImageView) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (MRecy) bindings[17], (RecyclerView) bindings[41], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[44], (TextView) bindings[19], (GradientBorderBinding) bindings[23], (GradientTextView) bindings[2], (View) bindings[42], (View) bindings[33], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[25], (TextView) bindings[20]);
        // The layout puts a tag on each bound view so mapBindings can find it. Those tags are
        // cleared here so that a later bind of the same views does not treat them as unmapped.
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.payLayout.setTag(null);
        this.vipGroup.setTag(null);
        this.freeGroup.setTag(null);
        this.backIcon.setTag(null);
        this.buyLayout.setTag(null);
        this.rechargeView.setTag(null);
        this.productList.setTag(null);
        this.nameText.setTag(null);
        this.wallLayout.setTag(null);
        this.tipText.setTag(null);
        this.unitText.setTag(null);
        this.discountText.setTag(null);
        this.timeText.setTag(null);
        this.oldPriceText.setTag(null);
        this.ruleText.setTag(null);
        this.countText.setTag(null);
        this.payText.setTag(null);
        this.moreText.setTag(null);
        // The included layout is registered as a child binding so its changes and rebinds flow
        // through this binding.
        ViewDataBinding binding = this.actionButton;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.gradientText.setTag(null);
        this.couponLayout.setTag(null);
        this.hintText.setTag(null);
        // Tags the root with this binding, then calls invalidateAll so the first executeBindings
        // runs every block.
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Like every setter here, the field is written before the dirty bit is set. A rebind that is
     * already running then either sees the new value now or handles it in the next pass.
     */
    @Override
    public final void setPageIndex(@Nullable Integer value) {
        this.pageIndex = value;
        // The lock guards only the flag update, because executeBindings reads and clears
        // dirtyFlags under the same lock.
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    /**
     * The owner is passed on to the included binding so any lifecycle-aware data inside it follows
     * the same owner.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x10 feeds only the list setup block, which is guarded by mask 0x150.
     */
    @Override
    public final void setRechargeList(@Nullable List<ChargeProductBean> value) {
        this.rechargeList = value;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /**
     * A binding counts as pending if its own flags are non-zero or if the included binding still
     * has work. executePendingBindings relies on this to decide whether to run.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each block below runs only when a mask over the snapshot bits matches. For example, 0x184
     * means a full rebind, episodes or pageIndex, and 0x108 means a full rebind or payGuide.
     * Values for blocks that are skipped stay at defaults and are not written to views.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed together under the lock. Setters called while views are
        // updating then mark bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are copied to locals once, so every block in this pass uses the same values
        // even if a setter runs at the same time.
        Integer pageIndex = this.pageIndex;
        WebPayGuideBean payGuide = this.payGuide;
        List<ChargeProductBean> rechargeList = this.rechargeList;
        BaseQuickAdapter gridAdapter = this.gridAdapter;
        EpisodesContent episodes = this.episodes;
        // Theme colors are read only on a full rebind. A change to AppConfig.nightMode is shown
        // only after invalidateAll.
        long themeFlags = dirtyFlags & 0x100L;
        int couponStartColor;
        int couponEndColor;
        if (themeFlags != 0L) {
            boolean nightMode = AppConfig.nightMode;
            if (themeFlags != 0L) {
                dirtyFlags |= nightMode ? 81920L : 40960L;
            }
            // These two values become the start and end colors of the couponLayout top-to-bottom
            // gradient, applied further down.
            couponStartColor = nightMode ? -14540254 : -1;
            couponEndColor = nightMode ? -16777216 : -526345;
        } else {
            couponStartColor = 0;
            couponEndColor = 0;
        }
        String secondText = null;
        int pageIndexValue;
        int freeGroupVisibility;
        String originPriceText;
        String freeEpisodesLeftText;
        int remainHour;
        int remainDay;
        String freeEpisodesText;
        int minuteBelowTen;
        int moreVisibility;
        int vipGroupVisibility;
        int dayBelowTen;
        String dayUnitText;
        String priceText;
        String discountRateText;
        int remainMinute;
        int remainSecond;
        int secondBelowTen;
        int hourBelowTen;
        int offVisibility;
        // This block runs for a full rebind, an episodes change or a pageIndex change. safeUnbox
        // turns a null pageIndex into 0.
        if ((dirtyFlags & 0x184L) != 0L) {
            pageIndexValue = ViewDataBinding.safeUnbox(pageIndex);
            long pageFlags = dirtyFlags & 0x104L;
            if (pageFlags != 0L) {
                int firstPage;
                // moreText is visible (0) only when the page index is exactly 1. Any other value,
                // including a null index unboxed to 0, hides it (8, GONE).
                if (pageIndexValue == 1) {
                    firstPage = 1;
                } else {
                    firstPage = 0;
                }
                if (pageFlags != 0L) {
                    dirtyFlags |= firstPage != 0 ? 68719476736L : 34359738368L;
                }
                if (firstPage == 0) {
                    moreVisibility = 8;
                } else {
                    moreVisibility = 0;
                }
            } else {
                moreVisibility = 0;
            }
            // Both free-episode strings depend on the page index and the episodes, which is why
            // the outer mask includes both bits.
            if (episodes != null) {
                freeEpisodesLeftText = episodes.freeEpisodesLeft1(pageIndexValue);
                freeEpisodesText = episodes.freeEpisodes1(true, pageIndexValue);
            } else {
                freeEpisodesLeftText = null;
                freeEpisodesText = null;
            }
            // Price, discount and countdown depend only on episodes, so they are recomputed on a
            // full rebind or an episodes change but not when only pageIndex changes. With null
            // episodes, every number is 0 and discountRate is null.
            long episodeFlags = dirtyFlags & 0x180L;
            if (episodeFlags != 0L) {
                boolean showOffUI;
                int price;
                String discountRate;
                int originPrice;
                if (episodes != null) {
                    price = episodes.getPrice();
                    remainDay = episodes.getRemainDay();
                    discountRate = episodes.getDiscountRate();
                    remainHour = episodes.getRemainHour();
                    originPrice = episodes.getOriginPrice();
                    remainMinute = episodes.getRemainMinute();
                    showOffUI = episodes.showOffUI();
                    remainSecond = episodes.getRemainSecond();
                } else {
                    discountRate = null;
                    price = 0;
                    remainDay = 0;
                    remainHour = 0;
                    originPrice = 0;
                    remainMinute = 0;
                    showOffUI = false;
                    remainSecond = 0;
                }
                if (episodeFlags != 0L) {
                    dirtyFlags |= showOffUI ? 17179869184L : 8589934592L;
                }
                // The prices use Amounts.format with an empty prefix. The countdown parts below
                // use a "0" prefix when they are padded.
                priceText = Amounts.format("", price);
                int severalDays;
                // severalDays picks the plural unit. For example, remainDay 3 gives R.string.days,
                // while 1 or 0 give R.string.day.
                if (remainDay > 1) {
                    severalDays = 1;
                } else {
                    severalDays = 0;
                }
                if (remainDay < 10) {
                    dayBelowTen = 1;
                } else {
                    dayBelowTen = 0;
                }
                int hasDays;
                // hasDays decides which group is shown. For example, remainDay 2 shows vipGroup
                // and hides freeGroup, and remainDay 0 does the reverse.
                if (remainDay > 0) {
                    hasDays = 1;
                } else {
                    hasDays = 0;
                }
                // The discount rate is passed through as a string with a "%" suffix, and a null
                // rate is passed as null.
                discountRateText = PercentFormatter.withSuffix(discountRate, "%");
                if (remainHour < 10) {
                    hourBelowTen = 1;
                } else {
                    hourBelowTen = 0;
                }
                originPriceText = Amounts.format("", originPrice);
                if (remainMinute < 10) {
                    minuteBelowTen = 1;
                } else {
                    minuteBelowTen = 0;
                }
                if (showOffUI) {
                    offVisibility = 0;
                } else {
                    offVisibility = 8;
                }
                if (remainSecond < 10) {
                    secondBelowTen = 1;
                } else {
                    secondBelowTen = 0;
                }
                // Each flag pair records whether a value is below ten. The padding logic later
                // tests these bits together with the sign of the value.
                if ((dirtyFlags & 0x180L) != 0L) {
                    dirtyFlags |= severalDays != 0 ? 1099511627776L : 549755813888L;
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    if (dayBelowTen != 0) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    dirtyFlags |= hasDays != 0 ? 285212672L : 142606336L;
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    if (hourBelowTen != 0) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    if (minuteBelowTen != 0) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    if (secondBelowTen != 0) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // The unit string is read from unitText's own resources, so it follows that view's
                // configuration.
                if (severalDays != 0) {
                    dayUnitText = this.unitText.getResources().getString(R.string.days);
                } else {
                    dayUnitText = this.unitText.getResources().getString(R.string.day);
                }
                freeGroupVisibility = hasDays != 0 ? 8 : 0;
                vipGroupVisibility = hasDays != 0 ? 0 : 8;
            } else {
                discountRateText = null;
                priceText = null;
                dayUnitText = null;
                originPriceText = null;
                remainSecond = 0;
                secondBelowTen = 0;
                freeGroupVisibility = 0;
                remainDay = 0;
                hourBelowTen = 0;
                minuteBelowTen = 0;
                dayBelowTen = 0;
                offVisibility = 0;
                vipGroupVisibility = 0;
                remainHour = 0;
                remainMinute = 0;
            }
        } else {
            // No bound input changed, so none of these defaults reach a view. The write blocks
            // below use the same masks that guard the computations.
            discountRateText = null;
            priceText = null;
            dayUnitText = null;
            originPriceText = null;
            freeEpisodesLeftText = null;
            freeEpisodesText = null;
            pageIndexValue = 0;
            remainHour = 0;
            remainMinute = 0;
            remainSecond = 0;
            secondBelowTen = 0;
            freeGroupVisibility = 0;
            remainDay = 0;
            hourBelowTen = 0;
            minuteBelowTen = 0;
            dayBelowTen = 0;
            moreVisibility = 0;
            offVisibility = 0;
            vipGroupVisibility = 0;
        }
        // The pay guide controls only buyLayout visibility and the gradient text. A null guide
        // gives rate 0 and show false, which hides buyLayout.
        long payGuideFlags = dirtyFlags & 0x108L;
        String upRateText;
        int buyVisibility;
        if (payGuideFlags != 0L) {
            boolean show;
            int upRate;
            if (payGuide != null) {
                upRate = payGuide.getUpRate();
                show = payGuide.isShow();
            } else {
                upRate = 0;
                show = false;
            }
            if (payGuideFlags != 0L) {
                dirtyFlags |= show ? 4096L : 2048L;
            }
            // upRate is formatted with a "%" suffix through Amounts.formatWithSuffix.
            upRateText = Amounts.formatWithSuffix(upRate, "%");
            if (!show) {
                buyVisibility = 8;
            } else {
                buyVisibility = 0;
            }
        } else {
            upRateText = null;
            buyVisibility = 0;
        }
        // Countdown parts between zero and nine get a leading zero.
        int hourPadded;
        // A part is padded only if it is below ten and not negative. For example, remainHour 7
        // sets both conditions and is padded, 12 fails the below-ten bit, and -3 fails the sign
        // test, so both of those use the plain form.
        if ((dirtyFlags & 0x40000000L) != 0L && remainHour >= 0) {
            hourPadded = 1;
        } else {
            hourPadded = 0;
        }
        int secondPadded;
        if ((dirtyFlags & 0x4000000L) != 0L && remainSecond >= 0) {
            secondPadded = 1;
        } else {
            secondPadded = 0;
        }
        int minutePadded;
        if ((dirtyFlags & 0x100000L) != 0L && remainMinute >= 0) {
            minutePadded = 1;
        } else {
            minutePadded = 0;
        }
        int dayPadded;
        if ((dirtyFlags & 0x400000L) != 0L && remainDay >= 0) {
            dayPadded = 1;
        } else {
            dayPadded = 0;
        }
        // The pre-checks above read branch bits that are set only inside the episodes block. They
        // are confirmed again here and reset to 0 when that block did not run.
        long countdownFlags = dirtyFlags & 0x180L;
        if (countdownFlags != 0L) {
            if (minuteBelowTen == 0) {
                minutePadded = 0;
            }
            if (dayBelowTen == 0) {
                dayPadded = 0;
            }
            if (secondBelowTen == 0) {
                secondPadded = 0;
            }
            if (hourBelowTen == 0) {
                hourPadded = 0;
            }
            // These bits choose, for each part, which of the two texts is built next. Only the
            // variant a part needs is formatted.
            if (countdownFlags != 0L) {
                if (minutePadded != 0) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                if (dayPadded != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                if (secondPadded != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                if (hourPadded != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            hourPadded = 0;
            secondPadded = 0;
            minutePadded = 0;
            dayPadded = 0;
        }
        // Each text is built only when its branch bit is set, and the bits for one part exclude
        // each other. For example, hour 7 sets 0x40000 and gets the "0" prefix, while hour 12 sets
        // 0x20000 and gets the empty prefix.
        String plainHourText;
        if ((dirtyFlags & 0x20000L) != 0L) {
            plainHourText = Amounts.format("", remainHour);
        } else {
            plainHourText = null;
        }
        String paddedSecondText;
        if ((dirtyFlags & 0x100000000L) != 0L) {
            paddedSecondText = Amounts.format("0", remainSecond);
        } else {
            paddedSecondText = null;
        }
        String plainDayText;
        if ((dirtyFlags & 0x200L) != 0L) {
            plainDayText = Amounts.format("", remainDay);
        } else {
            plainDayText = null;
        }
        String plainMinuteText;
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            plainMinuteText = Amounts.format("", remainMinute);
        } else {
            plainMinuteText = null;
        }
        String paddedHourText;
        if ((dirtyFlags & 0x40000L) != 0L) {
            paddedHourText = Amounts.format("0", remainHour);
        } else {
            paddedHourText = null;
        }
        String paddedDayText = (dirtyFlags & 0x400L) != 0L ? Amounts.format("0", remainDay) : null;
        String paddedMinuteText = (dirtyFlags & 0x4000000000L) != 0L ? Amounts.format("0", remainMinute) : null;
        String plainSecondText = (dirtyFlags & 0x80000000L) != 0L ? Amounts.format("", remainSecond) : null;
        // secondText starts as null and is set only here, so it stays null when episodes did not
        // change.
        long bindFlags = dirtyFlags & 0x180L;
        String hourText;
        String minuteText;
        String dayText;
        if (bindFlags != 0L) {
            // A padded text is chosen only when its flag is set. This matches the bit that caused
            // that text to be formatted, so the chosen string is never the unbuilt null variant.
            hourText = hourPadded != 0 ? paddedHourText : plainHourText;
            minuteText = minutePadded != 0 ? paddedMinuteText : plainMinuteText;
            dayText = dayPadded != 0 ? paddedDayText : plainDayText;
            secondText = secondPadded == 0 ? plainSecondText : paddedSecondText;
        } else {
            dayText = null;
            hourText = null;
            minuteText = null;
        }
        // The page index and episodes are passed to ViewStyles.reportPaywallVisibility together
        // with the root layout. The free-episode strings are set in the same block because they
        // share its inputs.
        if ((dirtyFlags & 0x184L) != 0L) {
            ViewStyles.reportPaywallVisibility(this.rootLayout, episodes, 1, pageIndexValue);
            TextSetter.setText(this.nameText, freeEpisodesText);
            TextSetter.setText(this.hintText, freeEpisodesLeftText);
        }
        // The backgrounds are static apart from the theme colors, so they are set only on a full
        // rebind. buyLayout uses a left-to-right gradient, and couponLayout uses the colors chosen
        // earlier from nightMode.
        if ((dirtyFlags & 0x100L) != 0L) {
            ViewStyles.setPressableBackground(this.rootLayout, 0, 0, 0, -7901443, 0.0F, 39, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.buyLayout, 0, 0, 0, 0, 0.0F, 0, 100, 100, 100, 100, -9349633, -8842016, GradientDrawable.Orientation.LEFT_RIGHT);
            ViewStyles.setPressableBackground(this.wallLayout, 0, 0, 0, -7901443, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.couponLayout, 0, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, couponStartColor, couponEndColor, GradientDrawable.Orientation.TOP_BOTTOM);
        }
        // offVisibility is 0 when showOffUI is true and 8 otherwise, and it switches the header,
        // pay layout, back icon and ruleText together.
        if (bindFlags != 0L) {
            this.headerLayout.setVisibility(offVisibility);
            this.payLayout.setVisibility(offVisibility);
            this.vipGroup.setVisibility(vipGroupVisibility);
            this.freeGroup.setVisibility(freeGroupVisibility);
            this.backIcon.setVisibility(offVisibility);
            // The four countdown parts go to tipText, discountText, timeText and payText, with
            // unitText holding the day unit chosen earlier.
            TextSetter.setText(this.tipText, dayText);
            TextSetter.setText(this.unitText, dayUnitText);
            TextSetter.setText(this.discountText, hourText);
            TextSetter.setText(this.timeText, minuteText);
            TextSetter.setText(this.oldPriceText, discountRateText);
            TextSetter.setText(this.ruleText, originPriceText);
            this.ruleText.setVisibility(offVisibility);
            TextSetter.setText(this.countText, priceText);
            TextSetter.setText(this.payText, secondText);
        }
        // buyLayout and gradientText change only on a full rebind or a new pay guide.
        if ((dirtyFlags & 0x108L) != 0L) {
            this.buyLayout.setVisibility(buyVisibility);
            TextSetter.setText(this.gradientText, upRateText);
        }
        // The list is set up again when either the adapter or the recharge list changes, so a new
        // adapter also receives the current list.
        if ((dirtyFlags & 0x150L) != 0L) {
            app.ui.util.RecyclerViewHelper.setupEmptyAndList(this.productList, gridAdapter, rechargeList, null, null, null);
        }
        // moreText depends only on the page index, not on episodes.
        if ((dirtyFlags & 0x104L) != 0L) {
            this.moreText.setVisibility(moreVisibility);
        }
        // The included binding is run on every pass, whatever flags are set, so its own pending
        // changes are applied together with this layout's.
        this.actionButton.executePendingBindings();
    }

    /**
     * Only the full-rebind bit 0x100 is set. Every mask tested in executeBindings includes that
     * bit, so the next pass recomputes every block.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the
        // unlock_episode views.
        this.actionButton.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId 0 refers to the observed included binding. For its field id 0, bit 1 is marked
     * and true is returned, which asks the framework to schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            GradientBorderBinding binding = (GradientBorderBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        // Any other combination of local and field ids is reported as unhandled.
        return false;
    }

    /**
     * Bit 0x80 drives the episodes block, including the countdown, prices, groups and free-episode
     * texts.
     */
    @Override
    public final void setEpisodes(@Nullable EpisodesContent value) {
        this.episodes = value;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Bit 8 feeds only the buyLayout and gradientText block, which is guarded by mask 0x108.
     */
    @Override
    public final void setPayGuide(@Nullable WebPayGuideBean value) {
        this.payGuide = value;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    /**
     * The notification uses BR.adapter. That same id routes setVariable calls to this setter.
     */
    @Override
    public final void setGridAdapter(@Nullable BaseQuickAdapter value) {
        this.gridAdapter = value;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        requestRebind();
    }

    /**
     * Routes a variable set by its BR id to the matching setter, with a cast to that setter's
     * type. A value of the wrong type throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (65 == variableId) {
            Boolean bool = (Boolean) value;
        } else if (28 == variableId) {
            setPageIndex((Integer) value);
        } else if (88 == variableId) {
            setPayGuide((WebPayGuideBean) value);
        } else if (17 == variableId) {
            setRechargeList((List<ChargeProductBean>) value);
        } else if (82 == variableId) {
            User user = (User) value;
        } else if (BR.adapter == variableId) {
            setGridAdapter((BaseQuickAdapter) value);
        } else if (19 != variableId) {
            return false;
        } else {
            setEpisodes((EpisodesContent) value);
        }
        return true;
    }

    static {
        // The include name and its slot 23 must match the GradientBorderBinding cast in the
        // private constructor.
        String[] strArr = {"unlock_episode"};
        includedLayouts = new ViewDataBinding.IncludedLayouts(46);
        includedLayouts.setIncludes(0, strArr, new int[]{23}, new int[]{R.layout.unlock_episode});
        // Ids 24 to 45 follow the expression-bound slots 0 to 23. Some of these slots are passed
        // to the superclass constructor, and the others only keep their place in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_out_wall, 24);
        sViewsWithIds.put(R.id.wall_layout, 25);
        sViewsWithIds.put(R.id.coin_wall, 26);
        sViewsWithIds.put(R.id.up_to, 27);
        sViewsWithIds.put(R.id.extra_bonus, 28);
        sViewsWithIds.put(R.id.iv_close, 29);
        sViewsWithIds.put(R.id.coin_balance, 30);
        sViewsWithIds.put(R.id.coins_image, 31);
        sViewsWithIds.put(R.id.coins, 32);
        sViewsWithIds.put(R.id.viewDivider, 33);
        sViewsWithIds.put(R.id.bouns_image, 34);
        sViewsWithIds.put(R.id.balance, 35);
        sViewsWithIds.put(R.id.price, 36);
        sViewsWithIds.put(R.id.tv1, 37);
        sViewsWithIds.put(R.id.go_to_store, 38);
        sViewsWithIds.put(R.id.iv_point1, 39);
        sViewsWithIds.put(R.id.iv_point2, 40);
        sViewsWithIds.put(R.id.rv_payment, 41);
        sViewsWithIds.put(R.id.view1, 42);
        sViewsWithIds.put(R.id.toAd, 43);
        sViewsWithIds.put(R.id.txtWatch, 44);
        sViewsWithIds.put(R.id.goWatchAd, 45);
    }

}
