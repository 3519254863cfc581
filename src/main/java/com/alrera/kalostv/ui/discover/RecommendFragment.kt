/*
 * Shows recommended items passed in through the fragment arguments and closes after either of two
 * actions. The binding receives the adapter and an ActionHandler. initListeners fills the view
 * model's discoverList from the arguments and logs a display event two seconds later.
 * ActionHandler logs a click or a close event, then calls goBack. RecommendAdapter binds each
 * DiscoverBean and shrinks the "99%" part of its title.
 */
package com.alrera.kalostv.ui.discover

import com.chad.library.adapter.base.module.LoadMoreModule
import app.databinding.DiscoverGridItemBinding
import app.databinding.RecommendListBinding
import app.home.DiscoverViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import androidx.databinding.ViewDataBinding
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean

import analytics.EventLogger
import com.alrera.kalostv.BR

class RecommendFragment : BaseFragment<RecommendListBinding, DiscoverViewModel>() {

    val adapter = RecommendAdapter()

    override fun getDataBindingConfig(): DataBindingConfig {
        // 87, 6 and 55 are the generated binding variable ids
        return DataBindingConfig(R.layout.fragment_recommend, 87)
            .addBindingParam(6, adapter)
            .addBindingParam(BR.click, ActionHandler())
    }

    override fun initListeners() {
        // Posted on the RecyclerView, so nothing is logged unless the binding exists, and the
        // event fires 2000 ms after each initListeners call.
        mBinding?.recyclerView?.postDelayed({
            EventLogger.logEventWithOptions("popup_display", RecommendFragment::class.java)
        }, 2000L)
        vm?.clickEvent?.observe(this) {

        }

        // Left null when there are no arguments or no "recommend_video" list.
        vm?.discoverList?.value = arguments?.getParcelableArrayList("recommend_video")
    }

    override fun processLogic() {
    }

    inner class ActionHandler {
        /**
         * Only type 1 logs "click_collect"; every other value logs "popup_close". Both paths then
         * leave through goBack.
         */
        fun onAction(type: Int) {
            if (type == 1) {
                EventLogger.logEventWithOptions("click_collect", RecommendFragment::class.java, null, null)
            } else {
                EventLogger.logEventWithOptions("popup_close", RecommendFragment::class.java, null, null)
            }

            goBack()
        }
    }


    class RecommendAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_recommend), LoadMoreModule {
        override fun convert(
            holder: BaseDataBindingHolder<ViewDataBinding>, item: Any) {
            val dataHolder = holder
            // Each item must be a DiscoverBean; this cast sits before the try, so any other type
            // throws out of convert.
            val bean = item as DiscoverBean
            try {
                (dataHolder.dataBinding as DiscoverGridItemBinding?)?.setDiscover(bean)
                (dataHolder.dataBinding as DiscoverGridItemBinding?)?.titleView.let { view ->
                    view?.context?.getString(R.string._99_choose).let {
                        val sp = SpannableString(it)
                        it?.let {
                            // For a title such as "Top 99% pick", start is 4 and the span covers
                            // indices 4 to 6, exactly the three characters of "99%".
                            val start = it.indexOf("99%")
                            if (start != -1) {
                                val absSizeSpan = AbsoluteSizeSpan(13, true)
                                sp.setSpan(absSizeSpan, start, start+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Runs even when "99%" is absent, setting the plain string. Nothing is
                            // set when there is no view to read the resource from.
                            view?.text = sp
                        }
                    }

                }
                (dataHolder.dataBinding as DiscoverGridItemBinding?)?.executePendingBindings()
            } catch (e: Exception) {
            }

        }
    }

}
