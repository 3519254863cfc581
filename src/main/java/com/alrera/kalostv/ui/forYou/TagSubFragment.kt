/*
 * Shows the videos of one tag and reports how they are seen and clicked. getDataBindingConfig
 * creates mAdapter, and initListeners needs it, so getDataBindingConfig must run first.
 * processLogic copies the tag, tab and tag text from the arguments into the view model and fields,
 * sets the load state to Loading and starts loadTagVideos. initListeners logs a display event
 * after two seconds and reports exposure when scrolling stops. On a click it logs the item and tag
 * ids, then hands the click to MultiCallback. TagSubAdapter binds each DiscoverBean and uses a
 * LoadMoreSimpleView as its load-more view.
 */
package com.alrera.kalostv.ui.forYou

import account.viewmodel.AccountViewModel
import analytics.EventLogger
import app.callbacks.MultiCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import app.databinding.AbstractDiscoverItemBinding
import app.databinding.RecyclerListBindingBase
import app.util2.ExposureReporter
import zenmeRel.ForYouTagViewModel
import app.loadmore.LoadMoreStatus
import ui.loadmore.LoadMoreSimpleView

import android.os.Parcelable

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.BR

class TagSubFragment : BaseFragment<RecyclerListBindingBase, ForYouTagViewModel>() {

    /**
     * Reading it before getDataBindingConfig runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var mAdapter: TagSubAdapter
    /**
     * These keep their defaults until processLogic reads the arguments. The click listener reads
     * them when a click happens, so it sees those values.
     */
    var tagId: Int = 0
    var tagStr: String = ""
    var tabId: Int = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        mAdapter = TagSubAdapter()
        // 87 and 2 are the generated binding variable ids
        return DataBindingConfig(R.layout.fragment_tag_sub, 87)
            .addBindingParam(BR.adapter, mAdapter)
    }

    override fun initListeners() {
        val accountVm = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        mBinding?.recyclerView?.postDelayed({
            EventLogger.logEventWithOptions("top_display", TagSubFragment::class.java, mapOf<String, String>(
                    "channel_id" to 9.toString()
                    ))
        }, 2000L)

        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView,
                newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state triggers a report, so exposure is sent once each time
                // scrolling comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureReporter.reportTagSubExposure(mAdapter)
                }
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            (mAdapter.data.getOrNull(position) as? DiscoverBean)?.apply {
                EventLogger.logEventWithOptions("top_click",
                    TagSubFragment::class.java,
                    mapOf("id" to id.toString(), "channel_id" to 9.toString(), "tag_id" to tagId.toString(), "tabId" to tabId.toString(), "tag_str" to tagStr))
            }
            // opens the series in the player (MultiCallback's tag-page branch: any kind but 15)
            MultiCallback(this, 19).onItemClick(adapter, view, position)


        }
    }

    override fun processLogic() {

        arguments?.let {
            // Null when the key is missing or holds another Parcelable type.
            vm.selectedTag = it.getParcelable<Parcelable>("bundle_tab_content") as? ForYouTagBean
            // getInt yields 0 for an absent key.
            tabId = it.getInt("tab_id")
            tagId = it.getInt("tag_id")
            tagStr = it.getString("tag_str") ?: ""
        }
        vm.loadState.value = LoadMoreStatus.Loading
        vm.loadTagVideos()
    }


    class TagSubAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_tag_sub), LoadMoreModule {
        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            // The parent builds the module; this override only swaps its view.
            val loadMoreModule = super.addLoadMoreModule(baseQuickAdapter)
            data.size

            // Replaces the module's default view with a LoadMoreSimpleView.
            val loadMoreView = LoadMoreSimpleView()
            loadMoreModule.loadMoreView = loadMoreView

            return loadMoreModule
        }

        override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>,
            item: Any) {
            val dataHolderi = holder as BaseDataBindingHolder<*>
            // Items must be DiscoverBean; any other type makes this cast throw.
            val beani = item as DiscoverBean
            (dataHolderi.dataBinding as AbstractDiscoverItemBinding?)?.bean = beani
            (dataHolderi.dataBinding as AbstractDiscoverItemBinding?)?.executePendingBindings()
        }
    }


}
