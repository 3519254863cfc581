/*
 * Binds a retention dialog layout to a subscription gear bean, a mode value, three cover image
 * URLs and a click handler, and sends taps back to the handler's dialog. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under a lock, derives extra decision bits in a local copy, and updates only the views
 * whose inputs changed. The two included layouts are registered as child bindings, so lifecycle
 * owner, invalidation, pending checks and execution are passed on to them. Taps arrive through
 * three ClickCallback instances whose source ids select the pay, detail or close branch in
 * onClick.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import databinding.LayoutRepeatDialogExpiredBinding
import databinding.LayoutRepeatDialogForFreeBinding
import androidx.lifecycle.LifecycleOwner
import analytics.EventLogger
import analytics.EventReporter
import app.ui.util.ImageLoader2
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.widget.GradientTextView
import app.dialog.VipWeekDialog
import androidx.appcompat.content.res.AppCompatResources
import com.alrera.kalostv.BR

class VipRepeatRetentionDialogBinding : VipRepeatRetentionDialogBindingBase, ClickCallback.ClickListener {
    /**
     * Pending-change bits: 0x1 and 0x2 come from the included layouts, 0x4 is coverUrl1, 0x8 mode,
     * 0x20 bean, 0x40 click handler, 0x80 coverUrl2, 0x100 highlightCoverUrl and 0x200
     * invalidateAll. Higher bits are only ever set on the local copy inside executeBindings. The
     * start value of -1 has every bit set, so nothing counts as clean before the first pass.
     */
    var mDirtyFlags: Long = -1L

    // Source id 3: close
    val closeCallback: ClickCallback?

    // Source id 1: pay
    val payCallback: ClickCallback?

    // Source id 2: detail
    val detailCallback: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingIncludes.mapBindings(bindingComponent, root, 24, INCLUDES, sViewsWithIds)
    )

    /**
     * The array indices follow the include and id tables in the companion: index 0 is the root
     * ConstraintLayout, 18 and 19 are the included layouts, and 20 is tv_discount.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent,
        root,
        bindings[10] as View?,
        bindings[9] as ConstraintLayout?,
        bindings[19] as LayoutRepeatDialogExpiredBinding?,
        bindings[18] as LayoutRepeatDialogForFreeBinding?,
        bindings[2] as ImageView?,
        bindings[3] as ImageView?,
        bindings[4] as ImageView?,
        bindings[7] as View?,
        bindings[17] as ImageView?,
        bindings[13] as ImageView?,
        bindings[11] as ImageView?,
        bindings[12] as ImageView?,
        bindings[8] as ImageView?,
        bindings[1] as ImageView?,
        bindings[15] as TextView?,
        bindings[16] as TextView?,
        bindings[20] as TextView?,
        bindings[14] as TextView?,
        bindings[5] as GradientTextView?,
        bindings[6] as GradientTextView?
    ) {
        // Clears the tag on each mapped view once the array has been built.
        seriesBackground.setTag(null)
        contentContainer.setTag(null)
        // Registration order sets the local field ids: layoutExpired is 0 and layoutForFree is 1.
        // onFieldChange depends on this order.
        setContainedBinding(layoutExpired)
        setContainedBinding(layoutForFree)
        ivStar1.setTag(null)
        ivStar2.setTag(null)
        ivStar3.setTag(null)
        bottomBackground.setTag(null)
        btnClose.setTag(null)
        ivHighlightCover.setTag(null)
        ivCover2.setTag(null)
        ivCover1.setTag(null)
        ivCrown.setTag(null)
        topShadow.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        tvFirstWeekPrice.setTag(null)
        tvDetail.setTag(null)
        tvSubscribe.setTag(null)
        tvOfferTag.setTag(null)
        levelMarker.setTag(null)
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        setRootTag(root)
        // These source ids must match the branches in onClick: 3 closes, 1 pays and 2 opens
        // details.
        closeCallback = ClickCallback(this, 3)
        payCallback = ClickCallback(this, 1)
        detailCallback = ClickCallback(this, 2)
        // Sets bit 0x200 so the first executeBindings updates every view and attaches the click
        // listeners.
        invalidateAll()
    }

    /**
     * Passes the same owner on to both included layouts so their observations follow this
     * binding's lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        layoutForFree.setLifecycleOwner(owner)
        layoutExpired.setLifecycleOwner(owner)
    }

    /**
     * Source ids map to listener codes as follows: pay (1) gives 2, detail (2) gives 3 and close
     * (3) gives 1. Each branch does nothing while clickHandler is null. The dialog's repeat flag
     * chooses between popup-style events and the counted or labeled trackers.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    val handler = this.clickHandler
                    if (handler != null) {
                        val dialog = handler.dialog
                        // On close, a repeat dialog logs a popup-close event, while any other
                        // dialog sends a counted event with its video id.
                        if (dialog.repeat) {
                            EventLogger.logPopupClose("repeat_retention_renewal", null, emptyMap())
                        } else {
                            EventLogger.trackers.sendCounted("repeat_retention", null, dialog.videoId)
                        }
                        // The dialog is dismissed before the listener runs, so the listener sees
                        // it already closed; dismissAllowingStateLoss does not throw if the host
                        // state was already saved.
                        dialog.dismissAllowingStateLoss()
                        val callback = dialog.onPurchaseListener
                        if (callback != null) {
                            callback.invoke(1)
                        }
                    }
                }
            } else {
                // The detail branch leaves the dialog open and only logs and notifies.
                val handler = this.clickHandler
                if (handler != null) {
                    val dialog = handler.dialog
                    if (dialog.repeat) {
                        EventLogger.logPopupActionClick(
                            "repeat_retention_renewal", null,
                            mapOf(Pair("action_type", "detail"))
                        )
                    } else {
                        EventLogger.trackers.sendLabeled("repeat_retention", null, "detail", dialog.videoId)
                    }
                    val callback = dialog.onPurchaseListener
                    if (callback != null) {
                        callback.invoke(3)
                    }
                }
            }
        } else {
            // The pay branch of a repeat dialog logs the action click and also reports a separate
            // click_charge event.
            val handler = this.clickHandler
            if (handler != null) {
                val dialog = handler.dialog
                if (dialog.repeat) {
                    EventLogger.logPopupActionClick(
                        "repeat_retention_renewal", null,
                        mapOf(
                            Pair("action_type", "pay"),
                            Pair("video_id", dialog.videoId),
                            Pair("episode_id", dialog.episodeId)
                        )
                    )
                    val actionParams = hashMapOf(
                        Pair("video_id", dialog.videoId),
                        Pair("episode_id", dialog.episodeId)
                    )
                    // The click_charge event carries the page name and nests the video and episode
                    // ids under action_params.
                    val event = HashMap<String, Any>()
                    event["event_name"] = "click_charge"
                    event["current_page"] = "repeat_retention_renewal"
                    if (!actionParams.isEmpty()) {
                        event["action_params"] = actionParams
                    }
                    EventReporter.report(event)
                } else {
                    EventLogger.trackers.sendLabeled("repeat_retention", null, "pay", dialog.videoId)
                }
                // Code 2 reaches the listener whether or not the dialog is a repeat.
                val callback = dialog.onPurchaseListener
                if (callback != null) {
                    callback.invoke(2)
                }
            }
        }
    }

    /**
     * Pending work exists if this binding has dirty bits or either included layout has pending
     * work; own flags are read under the lock that setters also use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (layoutForFree.hasPendingBindings()) {
            return true
        }
        if (layoutExpired.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Takes the flags and zeroes them in one locked step, so a setter that runs during this
        // pass marks a new pass and is not lost.
        var flags: Long = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        // Each property is read once into a local, so the whole pass uses one consistent set of
        // values.
        val coverUrl1 = this.coverUrl1
        val mode = this.mode
        val bean = this.bean
        val coverUrl2 = this.coverUrl2
        val highlightCoverUrl = this.highlightCoverUrl
        // 0x228 combines invalidate-all (0x200), bean (0x20) and mode (0x8), because the subscribe
        // text, tip visibility and price choice depend on both bean and mode.
        val modeFlags = flags and 0x228L
        var subscribeText: SpannableStringBuilder? = null
        var gradientEndColor = 0
        var gradientStartColor = 0
        var topShadowDrawable: Drawable? = null
        var crownDrawable: Drawable? = null
        var isLevelFour = false
        var offerId: String? = null
        var star3Drawable: Drawable? = null
        var seriesBgDrawable: Drawable? = null
        var bottomBgDrawable: Drawable? = null
        var offerIdNull = false
        var star1Drawable: Drawable? = null
        var detailTextColor = 0
        var offerTagVisibility = 0
        var subscribeTextColor = 0
        var hasMode = false
        var star2Drawable: Drawable? = null
        var firstWeekPriceVisibility = 0
        var levelMarkerVisibility = 0
        if (modeFlags != 0L) {
            // safeUnbox turns a null mode into 0, so a null mode behaves like mode 0.
            val modeValue = ViewDataBinding.safeUnbox(mode)
            val showFirstWeekTips: Boolean
            // With a null bean, the subscribe text is null and the first-week tip is hidden.
            if (bean != null) {
                showFirstWeekTips = bean.showFirstWeekTips(modeValue)
                subscribeText = bean.vipDialogText1(modeValue, root.context)
            } else {
                subscribeText = null
                showFirstWeekTips = false
            }
            // Bits added here exist only in the local copy and record which way each decision went
            // for the later stages.
            if (modeFlags != 0L) {
                flags = flags or (if (showFirstWeekTips) 131072L else 65536L)
            }
            hasMode = modeValue != 0
            if ((flags and 0x228L) != 0L) {
                flags = flags or (if (hasMode) 0x200000L else 0x100000L)
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            firstWeekPriceVisibility = if (showFirstWeekTips) 0 else 8
            // Level styling recalculates only on bean changes or a full invalidate (0x220), not
            // when only mode changes.
            val beanFlags = flags and 0x220L
            if (beanFlags != 0L) {
                val level: Int?
                if (bean != null) {
                    level = bean.level
                    offerId = bean.offerId
                } else {
                    level = null
                    offerId = null
                }
                // A null bean or null level unboxes to 0, which falls through to the
                // non-level-four resources.
                val levelValue = ViewDataBinding.safeUnbox(level)
                offerIdNull = offerId == null
                if (beanFlags != 0L) {
                    flags = flags or (if (offerIdNull) 0x20000000000L else 0x10000000000L)
                }
                // Level 4 uses the plain drawables, shows the offer tag and hides the level
                // marker; any other level, null included, uses the _month drawables, hides the tag
                // and shows the marker.
                isLevelFour = levelValue == 4
                if ((flags and 0x220L) != 0L) {
                    flags = flags or (if (isLevelFour) 712666649765888L else 356333324882944L)
                }
                // 4 is View.INVISIBLE, so the hidden tag or marker still takes up its layout
                // space.
                offerTagVisibility = if (isLevelFour) 0 else 4
                gradientEndColor = if (isLevelFour) -204107 else -143179
                bottomBgDrawable = AppCompatResources.getDrawable(
                    bottomBackground.context,
                    if (isLevelFour) R.drawable.bg_dialog_vip_bottom else R.drawable.bg_dialog_vip_month_bottom
                )
                crownDrawable = AppCompatResources.getDrawable(
                    ivCrown.context,
                    if (isLevelFour) R.drawable.bp_crown_vip_month else R.drawable.bp_crown_vip_week
                )
                if (isLevelFour) {
                    star1Drawable = AppCompatResources.getDrawable(ivStar1.context, R.drawable.icon_vip_star1)
                } else {
                    star1Drawable = AppCompatResources.getDrawable(ivStar1.context, R.drawable.icon_vip_star1_month)
                }
                star3Drawable = AppCompatResources.getDrawable(
                    ivStar3.context,
                    if (isLevelFour) R.drawable.icon_vip_star3 else R.drawable.icon_vip_star3_month
                )
                levelMarkerVisibility = if (isLevelFour) 4 else 0
                gradientStartColor = if (isLevelFour) -14720 else -28798
                subscribeTextColor = if (isLevelFour) -11257836 else -10348544
                val context: Context
                val seriesBgRes: Int
                if (isLevelFour) {
                    context = this.seriesBackground.context
                    seriesBgRes = R.drawable.bg_dialog_vip_series
                } else {
                    context = this.seriesBackground.context
                    seriesBgRes = R.drawable.bg_dialog_vip_month_series
                }
                seriesBgDrawable = AppCompatResources.getDrawable(context, seriesBgRes)
                if (isLevelFour) {
                    star2Drawable = AppCompatResources.getDrawable(ivStar2.context, R.drawable.icon_vip_star2)
                } else {
                    star2Drawable = AppCompatResources.getDrawable(ivStar2.context, R.drawable.icon_vip_star2_month)
                }
                if (isLevelFour) {
                    topShadowDrawable = AppCompatResources.getDrawable(topShadow.context, R.drawable.bg_dialog_vip_top_shadow)
                } else {
                    topShadowDrawable = AppCompatResources.getDrawable(
                        topShadow.context,
                        R.drawable.bg_dialog_vip_top_shadow_month
                    )
                }
                // The colors here are packed ARGB ints passed straight to setTextColor.
                detailTextColor = if (isLevelFour) -5214184 else -10348544
            }
        }
        var subscribeNowShown =
            (flags and 0x10000000000L) != 0L && (offerId?.length ?: 0) == 0
        // An offer applies only when mode is nonzero and the bean's offer_type is nonzero; a null
        // bean counts as offer_type 0.
        var hasOffer = (flags and 0x200000L) != 0L && (bean?.offer_type ?: 0) != 0
        val offerFlags = flags and 0x228L
        // Records the price path in the local flags: 0x80000 for the offer path and 0x40000 for
        // the regular path.
        if (offerFlags != 0L) {
            if (!hasMode) {
                hasOffer = false
            }
            if (offerFlags != 0L) {
                flags = flags or (if (hasOffer) 0x80000L else 0x40000L)
            }
        } else {
            // When neither bean, mode nor full invalidate is pending, no offer is assumed; the
            // price text is not applied in that case anyway.
            hasOffer = false
        }
        val offerTagFlags = flags and 0x220L
        val offerTagText: String?
        if (offerTagFlags != 0L) {
            if (offerIdNull) {
                subscribeNowShown = true
            }
            if (offerTagFlags != 0L) {
                flags = flags or (if (subscribeNowShown) 549755813888L else 274877906944L)
            }
            if (subscribeNowShown) {
                offerTagText = tvOfferTag.resources.getString(R.string.subscribe_now)
            } else {
                offerTagText = tvOfferTag.resources.getString(R.string.first_week_discount)
            }
        } else {
            offerTagText = null
        }
        // Only the chosen price path evaluates its period count, which then picks single-week or
        // multi-week wording.
        var hasPeriodCount = false
        var offerPeriod = 0
        var hasOfferPeriod = false
        var periodCount: Int? = null
        if ((flags and 0xc0000L) != 0L) {
            val noOfferFlags = flags and 0x40000L
            if (noOfferFlags != 0L) {
                // A null bean or null periodCount unboxes to 0, so hasPeriodCount is false.
                periodCount = bean?.periodCount
                hasPeriodCount = ViewDataBinding.safeUnbox(periodCount) > 0
                if (noOfferFlags != 0L) {
                    flags = flags or (if (hasPeriodCount) 0x8000000L else 0x4000000L)
                }
            }
            // On the offer path, an offer_period above 0 selects the multi-week wording.
            val withOfferFlags = flags and 0x80000L
            if (withOfferFlags != 0L) {
                offerPeriod = bean?.offer_period ?: 0
                hasOfferPeriod = offerPeriod > 0
                if (withOfferFlags != 0L) {
                    flags = flags or (if (hasOfferPeriod) 0x200000000000L else 0x100000000000L)
                }
            }
        }
        var periodPriceText: String? = null
        var firstWeekPriceText: String? = null
        // 0xc000000 is set when either periodCount decision was made; a null bean passes a null
        // priceStr into the format string.
        if ((flags and 0xc000000L) != 0L) {
            val priceStr = bean?.priceStr
            if ((flags and 0x4000000L) != 0L) {
                firstWeekPriceText = tvFirstWeekPrice.resources.getString(R.string.first_week_price, priceStr)
            }
            if ((flags and 0x8000000L) != 0L) {
                periodPriceText = tvFirstWeekPrice.resources
                    .getString(R.string.first_n_week_price, periodCount, priceStr)
            }
        }
        var offerPriceText: String? = null
        var offerPeriodPriceText: String? = null
        // The offer path formats with thirdPrice instead of priceStr.
        if ((flags and 0x300000000000L) != 0L) {
            val thirdPrice = bean?.thirdPrice()
            if ((flags and 0x100000000000L) != 0L) {
                offerPriceText = tvFirstWeekPrice.resources.getString(R.string.first_week_price, thirdPrice)
            }
            offerPeriodPriceText = if ((flags and 0x200000000000L) != 0L)
                tvFirstWeekPrice.resources.getString(R.string.first_n_week_price, offerPeriod, thirdPrice)
            else null
        }
        // Regular path, for example: with periodCount 3 and priceStr "$1.99" the text is
        // first_n_week_price(3, "$1.99"); with periodCount 0 it falls back to
        // first_week_price("$1.99").
        if ((flags and 0x40000L) != 0L) {
            if (!hasPeriodCount) {
                periodPriceText = firstWeekPriceText
            }
        } else {
            periodPriceText = null
        }
        // Offer path: an offer_period above 0 replaces the single-week offer text with the
        // multi-week one.
        if ((flags and 0x80000L) != 0L) {
            if (hasOfferPeriod) {
                offerPriceText = offerPeriodPriceText
            }
        } else {
            offerPriceText = null
        }
        val priceFlags = flags and 0x228L
        // For example, mode 1, offer_type 1 and offer_period 0 give hasOffer true and a
        // first_week_price text built from thirdPrice.
        val firstWeekPrice = if (priceFlags != 0L) (if (hasOffer) offerPriceText else periodPriceText) else null
        // Applies all level-based styling together; the included for-free layout receives the same
        // level flag.
        if ((flags and 0x220L) != 0L) {
            ImageLoader2.loadDrawableInto(seriesBgDrawable, this.seriesBackground, false)
            layoutForFree.setLevelFour(isLevelFour)
            ivStar1.setImageDrawable(star1Drawable)
            ivStar2.setImageDrawable(star2Drawable)
            ivStar3.setImageDrawable(star3Drawable)
            ImageLoader2.loadDrawableInto(bottomBgDrawable, bottomBackground, false)
            ivCrown.setImageDrawable(crownDrawable)
            ImageLoader2.loadDrawableInto(topShadowDrawable, topShadow, true)
            tvDetail.setTextColor(detailTextColor)
            tvSubscribe.setTextColor(subscribeTextColor)
            // Gives the subscribe button a left-to-right gradient between the two level-chosen
            // colors.
            ViewStyles.setPressableBackground(
                tvSubscribe, 0, 0, 0, 0, 0.0f, 50, 0, 0, 0, 0,
                gradientStartColor, gradientEndColor, GradientDrawable.Orientation.LEFT_RIGHT
            )
            TextSetter.setText(tvOfferTag, offerTagText)
            tvOfferTag.setVisibility(offerTagVisibility)
            levelMarker.setVisibility(levelMarkerVisibility)
        }
        // Listeners are attached only on a full invalidate; the callbacks read clickHandler at tap
        // time, so a later handler change needs no rewiring.
        if ((flags and 0x200L) != 0L) {
            btnClose.setOnClickListener(closeCallback)
            tvDetail.setOnClickListener(detailCallback)
            tvSubscribe.setOnClickListener(payCallback)
        }
        // Each image reloads when its own URL bit or the invalidate-all bit is set: 0x300 for the
        // highlight cover, 0x280 for cover 2 and 0x204 for cover 1.
        if ((flags and 0x300L) != 0L) {
            val highlightView = ivHighlightCover
            ImageLoader2.loadImageWithOptions(
                highlightView, highlightCoverUrl,
                AppCompatResources.getDrawable(highlightView.context, R.drawable.placeholder_high_lights), 4, false
            )
        }
        if ((flags and 0x280L) != 0L) {
            val coverView2 = this.ivCover2
            ImageLoader2.loadImageWithOptions(
                coverView2, coverUrl2,
                AppCompatResources.getDrawable(coverView2.context, R.drawable.placeholder), 4, false
            )
        }
        if ((flags and 0x204L) != 0L) {
            val coverView1 = ivCover1
            ImageLoader2.loadImageWithOptions(
                coverView1, coverUrl1,
                AppCompatResources.getDrawable(coverView1.context, R.drawable.placeholder), 4, false
            )
        }
        // Price text, its visibility and the subscribe text share the bean, mode and
        // invalidate-all trigger.
        if (priceFlags != 0L) {
            TextSetter.setText(tvFirstWeekPrice, firstWeekPrice)
            tvFirstWeekPrice.setVisibility(firstWeekPriceVisibility)
            TextSetter.setText(tvSubscribe, subscribeText)
        }
        // The included layouts run their own pending bindings after this binding's views are
        // updated.
        executeBindingsOn(layoutForFree)
        executeBindingsOn(layoutExpired)
    }

    /**
     * Assigning 0x200 drops any other pending bits, since that bit alone triggers every branch of
     * executeBindings; the included layouts are invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        layoutForFree.invalidateAll()
        layoutExpired.invalidateAll()
        requestRebind()
    }

    /**
     * A change reported with fieldId 0 from the expired layout (local id 0) sets bit 0x1, and one
     * from the for-free layout (local id 1) sets 0x2. Returning true asks for a rebind; any other
     * id returns false.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                value as LayoutRepeatDialogForFreeBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                        return true
                    }
                }
            }
        } else {
            value as LayoutRepeatDialogExpiredBinding?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses variable id 17, the same id the bean branch of setVariable forwards here.
     */
    override fun setBean(bean: SubscribeRechargeGearBean?) {
        this.bean = bean
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    /**
     * Dispatches on the variable id and returns false for unknown ids, so the caller can tell the
     * variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (33 == variableId) {
            coverUrl1 = value as String?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(33)
            requestRebind()
            return true
        }
        if (74 == variableId) {
            mode = value as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            notifyPropertyChanged(74)
            requestRebind()
            return true
        }
        // position is only stored: it sets no dirty bit and requests no rebind.
        if (50 == variableId) {
            position = value as Int?
            return true
        }
        if (17 == variableId) {
            setBean(value as SubscribeRechargeGearBean?)
            return true
        }
        if (BR.click == variableId) {
            clickHandler = value as VipWeekDialog.ClickListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            notifyPropertyChanged(BR.click)
            requestRebind()
            return true
        }
        if (32 == variableId) {
            coverUrl2 = value as String?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            notifyPropertyChanged(32)
            requestRebind()
            return true
        }
        if (31 == variableId) {
            highlightCoverUrl = value as String?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            notifyPropertyChanged(31)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * The include table holds 24 slots, matching the view count given to mapBindings.
     */
    companion object {
        @JvmField
        val INCLUDES: Any = BindingIncludes.create(24)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("layout_repeat_dialog_for_free", "layout_repeat_dialog_expired")
            // Both included layouts are placed inside the view at index 9 and occupy binding
            // indices 18 and 19.
            BindingIncludes.setIncludes(INCLUDES, 9, layouts, intArrayOf(18, 19), intArrayOf(R.layout.layout_repeat_dialog_for_free, R.layout.layout_repeat_dialog_expired))
            sViewsWithIds = SparseIntArray()
            // Views that have ids but no bound expressions get indices 20 to 23, after the bound
            // views.
            sViewsWithIds.put(R.id.tv_discount, 20)
            sViewsWithIds.put(R.id.iv4, 21)
            sViewsWithIds.put(R.id.iv5, 22)
            sViewsWithIds.put(R.id.iv6, 23)
        }
    }
}
