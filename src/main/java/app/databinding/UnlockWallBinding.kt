/*
 * Binds an unlock paywall layout to an episode and a position. It shows the price, the discount, a
 * day/hour/minute/second offer countdown, free-episode texts and a first-episode hint, and it
 * styles buttons and panels by theme. Each setter stores its variable, sets a bit in mDirtyFlags
 * under a lock and requests a rebind. executeBindings then takes and clears those bits and touches
 * only the views whose inputs were marked: 0x2 marks position, 0x8 marks episode, and 0x10 is a
 * full invalidation that also reapplies theme styling. The included unlock_episode binding shares
 * this binding's lifecycle owner, invalidation and pending state, and it is executed at the end of
 * every pass.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import analytics2.AppConfig
import app.dispatch.BundleFactory
import app.ui.resource.DrawableUtils
import app.ui.util.ViewStyles
import app.util.UrlHelper
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.video.EpisodesContent

/**
 * Hands the superclass its view fields by picking fixed slots out of the 38-slot bindings array,
 * so each slot index must match the layout's tags, the include table and the id table in the
 * companion.
 */
class UnlockWallBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AbstractUnlockWallBinding(
    bindingComponent,
    root,
    bindings[14] as ConstraintLayout?,
    bindings[33] as TextView?,
    bindings[21] as TextView?,
    bindings[23] as View?,
    bindings[20] as CheckBox?,
    bindings[1] as ConstraintLayout?,
    bindings[6] as ConstraintLayout?,
    bindings[31] as TextView?,
    bindings[37] as ImageView?,
    bindings[13] as Group?,
    bindings[12] as Group?,
    bindings[5] as ImageView?,
    bindings[0] as ConstraintLayout?,
    bindings[17] as TextView?,
    bindings[18] as TextView?,
    bindings[10] as TextView?,
    bindings[11] as TextView?,
    bindings[7] as TextView?,
    bindings[8] as TextView?,
    bindings[2] as TextView?,
    bindings[4] as TextView?,
    bindings[3] as TextView?,
    bindings[9] as TextView?,
    bindings[36] as TextView?,
    bindings[15] as TextView?,
    bindings[19] as ConstraintLayout?,
    bindings[22] as UnlockEpisodeBinding?,
    bindings[32] as View?,
    bindings[24] as ConstraintLayout?,
    bindings[16] as TextView?
) {

    /**
     * Fills the bindings array from the view tree, using the include table and the id table below.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingIncludes.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds)
    )

    companion object {
        // Records that slot 22, under the root view in slot 0, holds the included unlock_episode
        // layout, which is why slot 22 is cast to UnlockEpisodeBinding.
        @JvmField
        val sIncludes: Any? = BindingIncludes.create(38).apply {
            BindingIncludes.setIncludes(this, 0, arrayOf("unlock_episode"), intArrayOf(22), intArrayOf(R.layout.unlock_episode))
        }

        // Maps view ids to slots 23 through 37. The constructor casts slots 23, 24, 31, 32, 33, 36
        // and 37 to view fields.
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.bg_out_wall, 23)
            put(R.id.wall_layout, 24)
            put(R.id.price, 25)
            put(R.id.tv1, 26)
            put(R.id.tv_str_coins, 27)
            put(R.id.iv_point1, 28)
            put(R.id.iv_point2, 29)
            put(R.id.coin_balance, 30)
            put(R.id.coins, 31)
            put(R.id.viewDivider, 32)
            put(R.id.balance, 33)
            put(R.id.watch_ad, 34)
            put(R.id.toAd, 35)
            put(R.id.txtWatch, 36)
            put(R.id.goWatchAd, 37)
        }
    }

    /**
     * Starts with every bit set. init then replaces it through invalidateAll with 0x10, so the
     * first pass runs every branch tied to 0x10.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Clears the binding tags on the bound views, then adopts the included binding as a child so
     * it is tracked with this one.
     */
    init {
        unlockButton.setTag(null)
        coinsPanel.setTag(null)
        checkBox.setTag(null)
        offerBadge.setTag(null)
        offerLabel.setTag(null)
        daysLayout.setTag(null)
        noDaysLayout.setTag(null)
        offerTimer.setTag(null)
        contentLayout.setTag(null)
        freeEpisodesText.setTag(null)
        tagBadge.setTag(null)
        dayText.setTag(null)
        dayUnitText.setTag(null)
        hourText.setTag(null)
        minuteText.setTag(null)
        discountRateText.setTag(null)
        originPriceText.setTag(null)
        priceText.setTag(null)
        secondText.setTag(null)
        firstEpisodeHint.setTag(null)
        outlinePanel.setTag(null)
        val included: ViewDataBinding? = this.unlockEpisode
        if (included != null) {
            setContainedBinding(included)
        }
        freeEpisodesLeftText.setTag(null)
        // setRootTag must run before invalidateAll, because invalidateAll schedules the first pass
        // over the views set up above.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Passes the owner on to the included binding so that both observe the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        unlockEpisode.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports pending work if this binding has dirty bits or the included binding has any. Only
     * the flag read is done under the lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (unlockEpisode.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * The flags are copied and reset under the lock, so a setter that runs during the pass sets
     * fresh bits and triggers another pass rather than being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val position = this.mPosition
        val episode = this.mEpisode
        val themeFlags = dirtyFlags and 0x10L
        var outlineColor = 0
        if (themeFlags != 0L) {
            // lightMode is read only when 0x10 is set, so a change to it shows only after
            // invalidateAll. outlineColor is -1 in light mode and -14737628 otherwise.
            val lightMode = AppConfig.lightMode
            if (themeFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (lightMode) 67108864L else 33554432L)
            }
            outlineColor = if (lightMode) -1 else -14737628
        }
        var positionValue = 0
        var dayUnit: String? = null
        var originPriceString: String? = null
        var remainSecond = 0
        var minuteBelowTen = false
        var offerVisibility = 0
        var noDaysVisibility = 0
        var remainDay = 0
        var freeEpisodesLeftString: String? = null
        var remainHour = 0
        var remainMinute = 0
        var dayBelowTen = false
        var secondBelowTen = false
        var hourBelowTen = false
        var freeEpisodesString: String? = null
        var firstEpisodeVisibility = 0
        var daysVisibility = 0
        var priceTextSize = 0.0f
        var discountRateString: String? = null
        var priceString: String? = null
        // 0x1a covers position, episode and full invalidation. For example, setEpisode alone sets
        // 0x8, which enters this block and the 0x18 branch but skips the 0x12 position branch.
        if ((dirtyFlags and 0x1aL) != 0L) {
            // safeUnbox turns a null position into 0, so a null position counts as not first.
            positionValue = ViewDataBinding.safeUnbox(position)
            // With a null episode, both free-episode strings stay null.
            if (episode != null) {
                freeEpisodesLeftString = episode.freeEpisodesLeft1(positionValue)
                freeEpisodesString = episode.freeEpisodes1(true, positionValue)
            }
            val positionFlags = dirtyFlags and 0x12L
            if (positionFlags != 0L) {
                // Only position 1 shows the first-episode hint. Any other value, including a null
                // position read as 0, hides it.
                val isFirst = positionValue == 1
                if (positionFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isFirst) 1073741824L else 536870912L)
                }
                firstEpisodeVisibility = if (isFirst) View.VISIBLE else View.GONE
            }
            val episodeFlags = dirtyFlags and 0x18L
            if (episodeFlags != 0L) {
                var price = 0
                var originPrice = 0
                var showOffUI = false
                var discountRate: String? = null
                // A null episode leaves price, originPrice and every remaining time at 0 and
                // showOffUI false. The price texts then come from 0, the countdown shows no days,
                // and the offer views are hidden.
                if (episode != null) {
                    price = episode.price
                    remainDay = episode.remainDay
                    discountRate = episode.discountRate
                    remainHour = episode.remainHour
                    originPrice = episode.originPrice
                    remainMinute = episode.remainMinute
                    showOffUI = episode.showOffUI()
                    remainSecond = episode.remainSecond
                }
                if (episodeFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showOffUI) 268435712L else 134217856L)
                }
                // Price texts are built with an empty prefix. The discount gets a "%" suffix
                // through addSuffix.
                priceString = BundleFactory.prependTo(price, "")
                // remainDay decides three separate things: above 1 picks the plural unit, above 0
                // shows the days layout instead of the no-days layout, and below 10 allows zero
                // padding.
                val manyDays = remainDay > 1
                dayBelowTen = remainDay < 10
                val hasDays = remainDay > 0
                discountRateString = UrlHelper.StringUtils2.addSuffix(discountRate, "%")
                hourBelowTen = remainHour < 10
                originPriceString = BundleFactory.prependTo(originPrice, "")
                minuteBelowTen = remainMinute < 10
                // getDimension returns pixels, which is why the size is later applied with
                // COMPLEX_UNIT_PX. With an offer the price uses size_20, otherwise size_14.
                priceTextSize = if (showOffUI) {
                    priceText.getResources().getDimension(R.dimen.size_20)
                } else priceText.getResources().getDimension(R.dimen.size_14)
                offerVisibility = if (showOffUI) View.VISIBLE else View.GONE
                secondBelowTen = remainSecond < 10
                // Each branch result is stored as a pair of high bits in dirtyFlags, and the
                // padding and string choices below read those bits back.
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (manyDays) 17179869184L else 8589934592L)
                }
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (dayBelowTen) 0x4000L else 0x2000L)
                }
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasDays) 1114112L else 557056L)
                }
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hourBelowTen) 0x400000L else 0x200000L)
                }
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (minuteBelowTen) 0x1000L else 0x800L)
                }
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (secondBelowTen) 0x40000L else 0x20000L)
                }
                // Example: remainDay 1 gives R.string.day and 3 gives R.string.days. At 0 the unit
                // is day, but the days layout is hidden.
                dayUnit = if (manyDays) {
                    dayUnitText.getResources().getString(R.string.days)
                } else dayUnitText.getResources().getString(R.string.day)
                // The two layouts are always set to opposite visibilities, so exactly one of them
                // is shown.
                noDaysVisibility = if (hasDays) View.GONE else View.VISIBLE
                daysVisibility = if (hasDays) View.VISIBLE else View.GONE
            }
        }
        // Non-negative values below ten are shown with a leading zero.
        var hourPadded = (dirtyFlags and 0x400000L) != 0L && remainHour >= 0
        // Each unit's padded flag needs both its below-ten bit and a non-negative value. For
        // example, remainHour 7 is padded, while 12 or -3 is not.
        var secondPadded = (dirtyFlags and 0x40000L) != 0L && remainSecond >= 0
        var minutePadded = (dirtyFlags and 0x1000L) != 0L && remainMinute >= 0
        var dayPadded = (dirtyFlags and 0x4000L) != 0L && remainDay >= 0
        // Without episode or full-invalidation bits, every padded flag is cleared and none of the
        // timer strings change.
        val timerFlags = dirtyFlags and 0x18L
        if (timerFlags != 0L) {
            if (!minuteBelowTen) {
                minutePadded = false
            }
            if (!dayBelowTen) {
                dayPadded = false
            }
            if (!secondBelowTen) {
                secondPadded = false
            }
            if (!hourBelowTen) {
                hourPadded = false
            }
            // The final padded choice for each unit picks one of two bits, and that bit selects
            // which prefixed string is built below.
            if (timerFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (minutePadded) 0x100000000L else 0x80000000L)
            }
            if ((dirtyFlags and 0x18L) != 0L) {
                dirtyFlags = dirtyFlags or (if (dayPadded) 0x40L else 0x20L)
            }
            if ((dirtyFlags and 0x18L) != 0L) {
                dirtyFlags = dirtyFlags or (if (secondPadded) 0x1000000L else 0x800000L)
            }
            if ((dirtyFlags and 0x18L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hourPadded) 0x400L else 0x200L)
            }
        } else {
            hourPadded = false
            secondPadded = false
            minutePadded = false
            dayPadded = false
        }
        // Only strings whose selecting bit is set are built. Example: remainMinute 5 sets
        // 0x100000000, so minuteWithZero is prependTo(5, "0") and minutePlain stays null.
        var hourString: String? = if ((dirtyFlags and 0x200L) != 0L) {
            BundleFactory.prependTo(remainHour, "")
        } else null
        var secondString: String? = if ((dirtyFlags and 0x1000000L) != 0L) {
            BundleFactory.prependTo(remainSecond, "0")
        } else null
        var dayString: String? = if ((dirtyFlags and 0x20L) != 0L) {
            BundleFactory.prependTo(remainDay, "")
        } else null
        val minutePlain: String? = if ((dirtyFlags and 0x80000000L) != 0L) {
            BundleFactory.prependTo(remainMinute, "")
        } else null
        val hourWithZero: String? = if ((dirtyFlags and 0x400L) != 0L) {
            BundleFactory.prependTo(remainHour, "0")
        } else null
        val dayWithZero: String? =
            if ((dirtyFlags and 0x40L) != 0L) BundleFactory.prependTo(remainDay, "0") else null
        val minuteWithZero: String? =
            if ((dirtyFlags and 0x100000000L) != 0L) BundleFactory.prependTo(remainMinute, "0") else null
        val secondPlain: String? =
            if ((dirtyFlags and 0x800000L) != 0L) BundleFactory.prependTo(remainSecond, "") else null
        // The padded or plain variant is chosen for each unit. A string whose bit was not set
        // stays null.
        val bindFlags = dirtyFlags and 0x18L
        val minuteString: String?
        if (bindFlags != 0L) {
            if (dayPadded) {
                dayString = dayWithZero
            }
            if (hourPadded) {
                hourString = hourWithZero
            }
            // secondString already holds the "0"-prefixed text when padded, so it is replaced only
            // in the unpadded case.
            if (!secondPadded) {
                secondString = secondPlain
            }
            minuteString = if (minutePadded) minuteWithZero else minutePlain
        } else {
            dayString = null
            hourString = null
            secondString = null
            minuteString = null
        }
        // Static styling runs only on a full invalidation. The outline panel uses the
        // theme-dependent outlineColor found above.
        if ((dirtyFlags and 0x10L) != 0L) {
            ViewStyles.setPressableBackground(
                unlockButton,
                0, 0, 0, 0, 0.0f, 10, 0, 0, 0, 0, -7901443, -3830785,
                GradientDrawable.Orientation.LEFT_RIGHT
            )
            ViewStyles.setPressableBackground(
                coinsPanel,
                528969469, 0, 0, 0, 0.0f, 10, 0, 0, 0, 0, 0, 0, null
            )
            // The check box keeps its current button drawable if DrawableUtils returns null.
            val checkBox = this.checkBox
            val drawable: Drawable? = DrawableUtils.getDrawable(checkBox.getContext(), R.drawable.ic_check_selector_box)
            if (drawable != null) {
                checkBox.setButtonDrawable(drawable)
            }
            ViewStyles.setPressableBackground(
                tagBadge,
                -8297739, 0, 0, 0, 0.0f, 10, 0, 0, 0, 0, 0, 0, null
            )
            ViewStyles.setPressableBackground(
                outlinePanel,
                0, 0, 0, outlineColor, 1.0f, 100, 0, 0, 0, 0, 0, 0, null
            )
        }
        // Runs on any position, episode or full-invalidation change and passes the unboxed
        // position, so a null position is reported as 0.
        if ((dirtyFlags and 0x1aL) != 0L) {
            ViewStyles.reportPaywallVisibility(
                unlockButton,
                episode,
                0,
                positionValue
            )
            TextSetter.setText(freeEpisodesText, freeEpisodesString)
            TextSetter.setText(freeEpisodesLeftText, freeEpisodesLeftString)
        }
        // Offer badge, label, timer and original price share one visibility, so all of them show
        // or hide together with showOffUI.
        if (bindFlags != 0L) {
            offerBadge.setVisibility(offerVisibility)
            offerLabel.setVisibility(offerVisibility)
            daysLayout.setVisibility(daysVisibility)
            noDaysLayout.setVisibility(noDaysVisibility)
            offerTimer.setVisibility(offerVisibility)
            TextSetter.setText(dayText, dayString)
            TextSetter.setText(dayUnitText, dayUnit)
            TextSetter.setText(hourText, hourString)
            TextSetter.setText(minuteText, minuteString)
            TextSetter.setText(discountRateText, discountRateString)
            TextSetter.setText(originPriceText, originPriceString)
            originPriceText.setVisibility(offerVisibility)
            TextSetter.setText(priceText, priceString)
            // Applied in pixels because priceTextSize came from getDimension.
            priceText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                priceTextSize
            )
            TextSetter.setText(secondText, secondString)
        }
        // The hint depends only on position, so it changes on position or full invalidation but
        // not on an episode change.
        if ((dirtyFlags and 0x12L) != 0L) {
            firstEpisodeHint.setVisibility(firstEpisodeVisibility)
        }
        // Runs the included binding's pending work after this binding's own views are updated.
        executeBindingsOn(unlockEpisode)
    }

    /**
     * Marks only the full-invalidation bit, which reruns every branch above, and also invalidates
     * the included binding before scheduling a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        unlockEpisode.invalidateAll()
        requestRebind()
    }

    /**
     * Only field 0 of the included binding, local field 0, marks bit 0x1 and returns true. Any
     * other combination reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            obj as UnlockEpisodeBinding?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                    return true
                }
            }
        }
        return false
    }

    /**
     * The value is stored before the dirty bit is set, so the next pass reads the new position.
     * Property id 28 matches the id that setVariable routes here.
     */
    override fun setPosition(position: Int?) {
        mPosition = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    /**
     * Marks bit 0x8, which drives prices, the offer UI and the countdown, and notifies property id
     * 19.
     */
    override fun setEpisode(episode: EpisodesContent?) {
        mEpisode = episode
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Routes variables by id: 28 to setPosition and 19 to setEpisode. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (28 == variableId) {
            setPosition(variable as Int?)
            return true
        }
        // Id 82 is accepted and returns true, but the value is not stored.
        if (82 == variableId) {
            variable as User?
            return true
        }
        if (19 == variableId) {
            setEpisode(variable as EpisodesContent?)
            return true
        }
        return false
    }
}
