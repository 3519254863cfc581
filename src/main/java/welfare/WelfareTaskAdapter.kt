/*
 * Binds a mixed list of welfare task rows and a progress row to data-binding layouts. convert
 * picks its branch by the binding class and fills in the task text and icon. For the task with id
 * 15, it also drives a countdown through UnlockAdManager and installs an ad callback. The flags
 * isCountdownEnabled, isOneLeft and isClickLocked live on the adapter, so a value set while
 * binding one row carries over to later binds. WelfareDiffCallback decides which list updates
 * cause a rebind.
 */
package welfare

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import app.ads.UnlockAdManager
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.pojo.welfare.WelfareList
import app.databinding.WelfareItemBinding
import app.databinding.WelfareItemRowBinding
import app.databinding.WelfareProgressBinding
import java.util.Locale
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import com.alrera.kalostv.pojo.MultiItemEntity
import topup.TopupResultFunction

class WelfareTaskAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseDataBindingHolder<androidx.databinding.ViewDataBinding>>(null) {
    /**
     * While this is true, convert shows no countdown and leaves the id 15 row clickable.
     */
    var isClickLocked: Boolean = false

    /**
     * Set on each bind of the id 15 task: true when exactly one step is left, for example reachNum
     * 5 and speed 4.
     */
    var isOneLeft = false
    /**
     * Turned on in init and turned off once the id 15 task is bound with speed equal to reachNum.
     * Nothing in this class turns it back on.
     */
    var isCountdownEnabled = false
    /** Set by WelfareCenterFragment around a bonus refresh of the list. */
    var skipRefreshAnim = false
    var playRefreshAnim = false

    /**
     * Registers item types 18, 15, 17 and 16 with their layouts, and registers tvAction and
     * notify_guide_click1 as child-click targets.
     */
    init {
        addItemType(18, R.layout.item_welfare_watch)
        addItemType(15, R.layout.item_welfare_one)
        addItemType(17, R.layout.item_welfare_daily_new)
        addItemType(16, R.layout.item_welfare_one_new)
        addChildClickViewIds(R.id.tvAction)
        addChildClickViewIds(R.id.notify_guide_click1)
        setDiffCallback(WelfareDiffCallback())
        isCountdownEnabled = true

    }

    override fun convert(helper: BaseDataBindingHolder<androidx.databinding.ViewDataBinding>, item: MultiItemEntity) {
        val holder = helper as BaseDataBindingHolder<*>
        // A holder without a data binding is skipped.
        val data = holder.dataBinding ?: return

        when (data) {
            is WelfareItemRowBinding -> {
                if (item is WelfareItem) {
                    val welfareItem = item as WelfareItem
                    // With reachNum above 1, the text comes from task_text2 filled with name,
                    // speed and reachNum and is parsed as HTML. Otherwise only the name is shown.
                    if (welfareItem.reachNum > 1) {
                        data.countView.text = Html.fromHtml(
                            String.format(Locale.US, context.getString(R.string.task_text2), welfareItem.name, welfareItem.speed, welfareItem.reachNum)
                        )
                    } else {
                        data.countView.text = welfareItem.name
                    }
                    if (welfareItem.target == "switch") {
                        data.iconView.visibility = View.VISIBLE
                    } else {
                        data.iconView.visibility = View.GONE
                    }
                    if (welfareItem.id == 15) {
                        if (welfareItem.speed == welfareItem.reachNum) {
                            isCountdownEnabled = false
                        }
                        isOneLeft = welfareItem.reachNum - welfareItem.speed == 1
                        val unlockEvent = UnlockAdManager.unlockSuccessEvent
                        // The countdown value is read once for the check and again for display. A
                        // value of 0 or less shows no countdown.
                        val countdownSeconds = UnlockAdManager.reportPlayInterval(1002)
                        // Show the countdown while the task is unfinished and clicks are not locked
                        if (isCountdownEnabled && welfareItem.speed != welfareItem.reachNum && countdownSeconds > 0 && !isClickLocked) {
                            updateCountDown(data, UnlockAdManager.reportPlayInterval(1002))
                            data.nameView.isClickable = false
                        }
                        // The ad callback is replaced on every bind of this row, so the most
                        // recently bound row receives it.
                        UnlockAdManager.adCallback = BindingCallback(0, this, data) as (Int, Int) -> Unit
                    }
                    data.setVariable(37, item)
                }
            }
            is WelfareItemBinding -> {
                // Same steps as the row branch, but on actionText and titleText. The ad callback
                // here is a TopupResultFunction built with 1 instead of a BindingCallback built
                // with 0.
                if (item is WelfareItem) {
                    val welfareItem = item as WelfareItem
                    if (welfareItem.reachNum > 1) {
                        data.actionText.text = Html.fromHtml(
                            String.format(Locale.US, context.getString(R.string.task_text2), welfareItem.name, welfareItem.speed, welfareItem.reachNum)
                        )
                    } else {
                        data.actionText.text = welfareItem.name
                    }
                    if (welfareItem.target == "switch") {
                        data.iconView.visibility = View.VISIBLE
                    } else {
                        data.iconView.visibility = View.GONE
                    }
                    if (welfareItem.id == 15) {
                        if (welfareItem.speed == welfareItem.reachNum) {
                            isCountdownEnabled = false
                        }
                        isOneLeft = welfareItem.reachNum - welfareItem.speed == 1
                        val unlockEvent = UnlockAdManager.unlockSuccessEvent
                        val countdownSeconds = UnlockAdManager.reportPlayInterval(1002)
                        // Show the countdown while the task is unfinished and clicks are not locked
                        if (isCountdownEnabled && welfareItem.speed != welfareItem.reachNum && countdownSeconds > 0 && !isClickLocked) {
                            updateCountDown(data, UnlockAdManager.reportPlayInterval(1002))
                            data.titleText.isClickable = false
                        }
                        UnlockAdManager.adCallback = TopupResultFunction(1, this, data) as (Int, Int) -> Unit
                    }
                    data.setVariable(37, item)
                }
            }
            is WelfareProgressBinding -> {
                // Feeds watchList and watchNum to the progress bar before binding the item.
                if ( holder.dataBinding is WelfareProgressBinding && item is WelfareList) {
                    val welfareList = holder.dataBinding as WelfareProgressBinding
                    (holder.dataBinding as? WelfareProgressBinding)?.progressBar?.updateWelfare(
                        (item as WelfareList).watchList,
                        (item as WelfareList).watchNum
                    )
                    (holder.dataBinding as? WelfareProgressBinding)?.setVariable(37, item)
                }
            }
        }
    }

    class WelfareDiffCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
        /**
         * Two task items match when both id and name agree. Any two WelfareList items match each
         * other, and mixed types never match.
         */
        override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            return if (oldItem is WelfareItem && newItem is WelfareItem) {
                oldItem.id == newItem.id && oldItem.name == newItem.name
            } else oldItem is WelfareList && newItem is WelfareList
        }

        /**
         * Contents count as equal when status and speed agree for tasks, or when state and
         * watchNum agree for progress rows. Changes to other fields do not trigger a rebind.
         */
        override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            return if (oldItem is WelfareItem && newItem is WelfareItem) {
                oldItem.status == newItem.status && oldItem.speed == newItem.speed
            } else oldItem is WelfareList && newItem is WelfareList && oldItem.getState() == newItem.getState() && oldItem.watchNum == newItem.watchNum
        }
    }

    companion object {
        @JvmStatic
        fun updateCountDown(dataBinding: ViewBinding, remaining: Int) {
            try {
                val tvCountDown = dataBinding.root.findViewById<TextView>(R.id.tvCountDown)
                val tvAction = dataBinding.root.findViewById<TextView>(R.id.tvAction)
                val clBonus = dataBinding.root.findViewById<View>(R.id.clBonus)
                tvCountDown?.setVisibility(View.VISIBLE)
                tvAction?.setVisibility(View.INVISIBLE)
                clBonus?.setVisibility(View.INVISIBLE)
                var minutes = 0
                var seconds = remaining
                // Example: 125 seconds gives 2 minutes and 5 seconds, shown as "02:05". Values
                // under 60 keep minutes at 0. Minutes are not capped, so 6000 seconds shows
                // "100:00".
                if (seconds >= 60) {
                    minutes = seconds / 60
                    seconds = seconds % 60
                }
                if (tvCountDown != null) {
                    val timeStr = String.format(
                        LocaleManager.shared.getDisplayLocale(),
                        "%02d:%02d",
                        minutes, seconds
                    )
                    tvCountDown.setText(timeStr)
                }
            } catch (ex: Exception) {
            }
        }
    }
}
