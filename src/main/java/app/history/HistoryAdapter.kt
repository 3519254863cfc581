/*
 * Shows a mixed list of history records in one list, choosing each row's layout by the class of
 * the item. The adapter starts with no data and registers one data-binding binder per record
 * class, so only items of those five classes can be shown. Each binder inflates its own layout
 * when a row is created and, on bind, hands the record to the generated binding and applies it at
 * once. When the library builds the load-more module, the adapter keeps the default module and
 * only swaps in its own footer view.
 */
package app.history

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder.BinderDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.GiftHistoryBean
import com.alrera.kalostv.pojo.PurchaseHistoryBean
import com.alrera.kalostv.pojo.RechargeHistoryBean
import com.alrera.kalostv.pojo.RewardHistoryBean
import com.alrera.kalostv.pojo.video.VideoExpenseBean
import app.databinding.GiftHistoryBinding
import app.databinding.ItemPurchaseHistoryBindingBase
import app.databinding.RechargeHistoryItemBinding
import app.databinding.RewardHistoryBinding
import app.databinding.VideoExpenseBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseBinderAdapter
import ui.loadmore.LoadMoreSimpleView

/**
 * Passing null starts the adapter with an empty list. Implementing LoadMoreModule makes the
 * library create a load-more module through addLoadMoreModule below.
 */
class HistoryAdapter : BaseBinderAdapter(null), LoadMoreModule {

    /**
     * Each call maps a record class to its binder. At bind time, the class of the item in the list
     * picks which binder inflates and fills the row.
     */
    init {
        addItemBinder(
            RechargeHistoryBean::class.java, RechargeHistoryBinder()
        )
        addItemBinder(
            PurchaseHistoryBean::class.java, PurchaseHistoryBinder()
        )
        addItemBinder(
            RewardHistoryBean::class.java, RewardHistoryBinder()
        )
        addItemBinder(
            GiftHistoryBean::class.java, GiftHistoryBinder()
        )
        addItemBinder(
            VideoExpenseBean::class.java, VideoExpenseBinder()
        )
    }

    /**
     * Keeps the module the library builds and replaces only its footer view with
     * LoadMoreSimpleView.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter).apply {
            // the size is read but not used
            this@HistoryAdapter.data.size
            loadMoreView = LoadMoreSimpleView()
        }
    }

    /**
     * Binds RechargeHistoryBean rows to item_recharge_history. The other four binders follow the
     * same inflate-then-bind steps, each with its own layout and setter.
     */
    inner class RechargeHistoryBinder : QuickDataBindingItemBinder<RechargeHistoryBean, RechargeHistoryItemBinding>() {
        override fun onCreateDataBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): RechargeHistoryItemBinding {
            // attachToRoot is false because the list adds the row view itself. The null binding
            // component means the default one is used.
            return DataBindingUtil.inflate(
                layoutInflater, R.layout.item_recharge_history, parent, false, null
            )
        }

        override fun convert(
            holder: BinderDataBindingHolder<RechargeHistoryItemBinding>, data: RechargeHistoryBean
        ) {
            // dataBinding is nullable, so a holder without a binding is skipped instead of
            // failing.
            holder.dataBinding?.apply {
                setRechargeHistory(data)
                // Applies the new values now rather than on the next frame, so a recycled row does
                // not briefly show the previous record.
                executePendingBindings()
            }
        }
    }

    /**
     * Binds PurchaseHistoryBean rows to item_purchase_history through setPurchase.
     */
    inner class PurchaseHistoryBinder : QuickDataBindingItemBinder<PurchaseHistoryBean, ItemPurchaseHistoryBindingBase>() {
        override fun onCreateDataBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPurchaseHistoryBindingBase {
            return DataBindingUtil.inflate(
                layoutInflater, R.layout.item_purchase_history, parent, false, null
            )
        }

        override fun convert(
            holder: BinderDataBindingHolder<ItemPurchaseHistoryBindingBase>, data: PurchaseHistoryBean
        ) {
            holder.dataBinding?.apply {
                setPurchase(data)
                executePendingBindings()
            }
        }
    }

    /**
     * Binds RewardHistoryBean rows to item_reward_history through setReward.
     */
    inner class RewardHistoryBinder : QuickDataBindingItemBinder<RewardHistoryBean, RewardHistoryBinding>() {
        override fun onCreateDataBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): RewardHistoryBinding {
            return DataBindingUtil.inflate(
                layoutInflater, R.layout.item_reward_history, parent, false, null
            )
        }

        override fun convert(
            holder: BinderDataBindingHolder<RewardHistoryBinding>, data: RewardHistoryBean
        ) {
            holder.dataBinding?.apply {
                setReward(data)
                executePendingBindings()
            }
        }
    }

    /**
     * Binds GiftHistoryBean rows to item_gift_history through setGiftHistory.
     */
    inner class GiftHistoryBinder : QuickDataBindingItemBinder<GiftHistoryBean, GiftHistoryBinding>() {
        override fun onCreateDataBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): GiftHistoryBinding {
            return DataBindingUtil.inflate(
                layoutInflater, R.layout.item_gift_history, parent, false, null
            )
        }

        override fun convert(
            holder: BinderDataBindingHolder<GiftHistoryBinding>, data: GiftHistoryBean
        ) {
            holder.dataBinding?.apply {
                setGiftHistory(data)
                executePendingBindings()
            }
        }
    }

    /**
     * Binds VideoExpenseBean rows to item_video_expense through setExpense.
     */
    inner class VideoExpenseBinder : QuickDataBindingItemBinder<VideoExpenseBean, VideoExpenseBinding>() {
        override fun onCreateDataBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): VideoExpenseBinding {
            return DataBindingUtil.inflate(
                layoutInflater, R.layout.item_video_expense, parent, false, null
            )
        }

        override fun convert(
            holder: BinderDataBindingHolder<VideoExpenseBinding>, data: VideoExpenseBean
        ) {
            holder.dataBinding?.apply {
                setExpense(data)
                executePendingBindings()
            }
        }
    }
}
