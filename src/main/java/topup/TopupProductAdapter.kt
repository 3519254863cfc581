/*
 * Shows charge products in a grid, binding each item through one data-binding binder and running a
 * countdown in the item's time layout. Started timers are kept in a list and also keyed by their
 * view, so a recycled view cancels its old timer before it gets a new one. extraCount and
 * displayMode are read at bind time, so a change shows only after items are rebound. onDestroy
 * must be called to cancel the timers still running.
 */
package topup

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.ChargeProductBean
import app.databinding.ChargeProductBinding
import scrolltext.setTextStyle
import app.util2.DimenUtils

class TopupProductAdapter(maxTagWidthDp: Int): BaseProductAdapter() {
    /**
     * Added to each item's supply and passed to getRealBonus and to the price binding.
     */
    var extraCount = 0
    var displayMode = 1
    private val countdowns = ArrayList<RetentionCountdownTimer>()
    /**
     * Maps a time layout to the timer now driving it, so each view has at most one timer.
     */
    private val viewCountdowns = HashMap<View, RetentionCountdownTimer>()

    init {
        addItemBinder(ChargeProductBean::class.java, ProductBinder())
    }

    inner class ProductBinder: QuickDataBindingItemBinder<ChargeProductBean, ChargeProductBinding>() {

        override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ChargeProductBinding {
            return DataBindingUtil.inflate(layoutInflater, R.layout.item_topup_window_1, parent, false, null)
        }

        override fun convert(
            holder: BinderDataBindingHolder<ChargeProductBinding>,
            item: ChargeProductBean
        ) {
            holder.dataBinding.apply {
                setProduct(item)
                setPriceValue(extraCount)
                setDisplayMode(this@TopupProductAdapter.displayMode)
                // When playAnimation is set, the texts are set with animateTextChange false and
                // the flag is cleared, so any later bind of the same item takes the other branch
                // with it true.
                if (item.playAnimation) {
                    tvSupplyNumber.setTextStyle(
                        null,
                        targetText = "${item.supply + extraCount}",
                        selectedTextColor = holder.itemView.context.getColor(R.color.white),
                        scrollDuration = 10,
                        digitalVisibility = null,
                        animateTextChange = false
                    )
                    tvVouchers.setTextStyle(
                        null,
                        targetText = item.getRealBonus(extraCount).toString(),
                        selectedTextColor = holder.itemView.context.getColor(R.color.home_tab_select_color),
                        scrollDuration = 12,
                        digitalVisibility = 1,
                        animateTextChange = false
                    )
                    item.playAnimation = false
                } else {
                    tvSupplyNumber.setTextStyle(
                        null,
                        targetText = "${item.supply + extraCount}",
                        selectedTextColor = holder.itemView.context.getColor(R.color.white),
                        scrollDuration = 10,
                        digitalVisibility = null,
                        animateTextChange = true
                    )
                    tvVouchers.setTextStyle(
                        null,
                        targetText = item.getRealBonus(extraCount).toString(),
                        selectedTextColor = holder.itemView.context.getColor(R.color.home_tab_select_color),
                        scrollDuration = 12,
                        digitalVisibility = 1,
                        animateTextChange = true
                    )
                }
                val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
                // Odd positions get a 5dp start and 16dp end margin, and even positions the
                // reverse; for example, position 3 gets 5dp start and 16dp end.
                if (holder.absoluteAdapterPosition % 2 != 0) {
                    layoutParams.marginStart = DimenUtils.dpToPx(5.0f)
                    layoutParams.marginEnd = DimenUtils.dpToPx(16.0f)
                } else {
                    layoutParams.marginStart = DimenUtils.dpToPx(16.0f)
                    layoutParams.marginEnd = DimenUtils.dpToPx(5.0f)
                }
                holder.itemView.layoutParams = layoutParams
                // Applies the pending binding values at once instead of on the next frame.
                executePendingBindings()
                val isCountdown = item.isActivityGear == 1
                val time = item.time.toLong()
                holder.layoutPosition
                val currentTimeMillis = System.currentTimeMillis()
                Log.d("\u8ba2\u9605\u5217\u8868", "startTime: $currentTimeMillis   endTime:$time")
                // item.time is read as seconds and compared with the clock in milliseconds; for
                // example, time 1000 with the clock at 900000 leaves 100000 ms.
                val remaining = time * 1000 - currentTimeMillis
                // Cancels and forgets any timer left on this view from an earlier bind, so a
                // recycled view does not run two timers.
                viewCountdowns.remove(timeLayout)?.let { it.cancel(); countdowns.remove(it) }
                // Already expired: hide the countdown instead of starting it
                if (remaining <= 0L) {
                    timeLayout.visibility = View.GONE
                    return
                }
                val countdown = RetentionCountdownTimer(
                    remaining,
                    !isCountdown,
                    timeLayout,
                    timeTv
                ).apply { start() }
                // Kept in both collections so that both onDestroy and a later rebind of this view
                // can cancel it.
                countdowns.add(countdown)
                viewCountdowns[timeLayout] = countdown
            }
        }
    }

    /** Stops the countdowns of the bound items. */
    fun onDestroy() {
        // Cancels each tracked timer and empties both collections.
        countdowns.forEach { it.cancel() }
        countdowns.clear()
        viewCountdowns.clear()
    }
}
