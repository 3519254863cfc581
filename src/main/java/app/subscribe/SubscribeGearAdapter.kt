/*
 * Binds subscription price tiers (gears) into cards with two layouts chosen by each bean's
 * itemType. Both layouts size each card from the screen width, shrink it further when there are
 * two or more cards, and mirror the margins for right-to-left layouts. The badgeIndex and
 * badgeCount fields are pushed into every binding, and highlightPending marks only the first
 * TYPE_2 card bound as selected.
 */
package app.subscribe

import ad.strategy.FeatureFlags
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SubscribeGearBinding
import app.databinding.SubscribeGearItemBinding
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import app.util2.DimenUtils
import app.util2.SubscriptionCache
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean

class SubscribeGearAdapter(
    private var highlightPending: Boolean,
    var badgeIndex: Int,
    var badgeCount: Int
) : BaseMultiItemQuickAdapter<SubscribeRechargeGearBean, BaseDataBindingHolder<ViewDataBinding>>(null), LoadMoreModule {

    companion object {
        const val TYPE_1: Int = 1
        const val TYPE_2: Int = 2
    }
    /**
     * Sets only the pending highlight, starting badgeIndex at 0 and badgeCount at 1.
     */
    constructor(boolean: Boolean) : this(boolean, 0, 1)


    /**
     * Registers one layout per item type so BaseMultiItemQuickAdapter inflates by itemType; taps
     * on ivVip go to the child-click listener.
     */
    init {
        addItemType(TYPE_1, R.layout.item_subscribe_window_1)
        addItemType(TYPE_2, R.layout.item_pawall_vip_big)
        addChildClickViewIds(R.id.ivVip)
    }

    /**
     * Read once at construction, so a later language change is not seen by this adapter instance.
     */
    private val languageCode: String =
        LanguagePrefs.currentLanguage
    /**
     * Per good_id, records whether a TYPE_2 card has been bound; a null good_id shares one key
     * with every other null id.
     */
    private val goodIdFlags: LinkedHashMap<String, Boolean> = LinkedHashMap()

    override fun convert(
        holder: BaseDataBindingHolder<ViewDataBinding>,
        item: SubscribeRechargeGearBean
    ) {
        val dataBindingHolder = holder as BaseDataBindingHolder<*>
        val bean = item as SubscribeRechargeGearBean
        val itemType = bean.itemType
        when (itemType) {
            TYPE_1 -> {
                val view = holder.itemView
                val position = dataBindingHolder.layoutPosition
                val dp27 = DimenUtils.dipToPx(27f)
                val dp12 = DimenUtils.dipToPx(12f)
                val dp16 = DimenUtils.dipToPx(16f)
                val layoutParams: ViewGroup.MarginLayoutParams
                // Width example: with screen width W, a lone card is W minus 32dp; with more cards
                // it is W minus 32dp, 27dp and 12dp, that is W minus 71dp in pixels.
                if (data.size < 2) {
                    layoutParams = ConstraintLayout.LayoutParams(
                        context.resources.displayMetrics.widthPixels - DimenUtils.dipToPx(32f),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(dp16, 0, dp16, 0)
                } else {
                    layoutParams = ConstraintLayout.LayoutParams(
                        context.resources.displayMetrics.widthPixels - DimenUtils.dipToPx(32f) - dp27 - dp12,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The RTL branch mirrors the LTR one: the last card keeps 16dp only on its
                    // left, the others get 12dp left and 16dp right, where LTR gives 16dp left and
                    // 12dp right.
                    if (SubscriptionCache.isRtl()) {
                        if (position == data.size - 1) {
                            layoutParams.setMargins(dp16, 0, 0, 0)
                        } else {
                            layoutParams.setMargins(dp12, 0, dp16, 0)
                        }
                    } else {
                        if (position == data.size - 1) {
                            layoutParams.setMargins(0, 0, dp16, 0)
                        } else {
                            layoutParams.setMargins(dp16, 0, dp12, 0)
                        }
                    }
                }
                view.layoutParams = layoutParams
                // The cast is nullable, so a holder with no binding skips every setter below.
                val subBinding = dataBindingHolder.dataBinding as SubscribeGearBinding?
                subBinding?.setAmount(badgeIndex)
                subBinding?.setBadgeCount(badgeCount)
                subBinding?.setGear(data[dataBindingHolder.layoutPosition] as SubscribeRechargeGearBean?)
                if (languageCode == "es") {
                }
                subBinding?.executePendingBindings()
            }

            TYPE_2 -> {
                val b = dataBindingHolder.dataBinding as SubscribeGearItemBinding?
                if (FeatureFlags.isVipTipEnabled()) {
                    b?.badgeView?.visibility = View.VISIBLE
                } else {
                    b?.badgeView?.visibility = View.INVISIBLE
                }
                b?.setOriginalPrice(badgeIndex)
                b?.setBadgeCount(badgeCount)
                val gear = data[dataBindingHolder.layoutPosition] as SubscribeRechargeGearBean
                b?.setGear(gear)
                // The highlight is consumed on first use: the first TYPE_2 card bound is selected,
                // and every later bind, including a rebind of that same card, passes false.
                b?.setSelected(highlightPending)
                if (highlightPending) highlightPending = false
                val view = holder.itemView
                val position = dataBindingHolder.layoutPosition

                val dp16 = DimenUtils.dipToPx(16f)
                val dp27 = DimenUtils.dipToPx(27f)
                val dp12 = DimenUtils.dipToPx(12f)

                val layoutParams: ViewGroup.MarginLayoutParams
                // Same sizing and margin rules as TYPE_1, but with a fixed 154dp height instead of
                // wrap-content.
                if (data.size < 2) {
                    layoutParams = ConstraintLayout.LayoutParams(
                        context.resources.displayMetrics.widthPixels - DimenUtils.dipToPx(32f),
                        DimenUtils.dipToPx(154f)
                    )
                    layoutParams.setMargins(dp16, 0, dp16, 0)
                } else {
                    layoutParams = ConstraintLayout.LayoutParams(
                        context.resources.displayMetrics.widthPixels - DimenUtils.dipToPx(32f) - dp27 - dp12,
                        DimenUtils.dipToPx(154f)
                    )
                    if (SubscriptionCache.isRtl()) {
                        if (position == data.size - 1) {
                            layoutParams.setMargins(dp16, 0, 0, 0)
                        } else {
                            layoutParams.setMargins(dp12, 0, dp16, 0)
                        }
                    } else {
                        if (position == data.size - 1) {
                            layoutParams.setMargins(0, 0, dp16, 0)
                        } else {
                            layoutParams.setMargins(dp16, 0, dp12, 0)
                        }
                    }
                }
                view.layoutParams = layoutParams
                // Marks the gear's good_id as seen.
                if (!goodIdFlags.getOrPut(gear.good_id ?: "") { false }) {
                    goodIdFlags.put(gear.good_id ?: "", true)
                }
                b?.executePendingBindings()
            }
        }
    }

}
