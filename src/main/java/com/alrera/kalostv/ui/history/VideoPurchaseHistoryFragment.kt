/*
 * Shows the video expense history. The binding config binds a click proxy and a new
 * HistoryAdapter, and processLogic asks the view model to load the expense records.
 */
package com.alrera.kalostv.ui.history

import app.databinding.SectionListBinding
import app.history.HistoryAdapter
import app.history.VideoExpenseViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.BR

class VideoPurchaseHistoryFragment: BaseFragment<SectionListBinding, VideoExpenseViewModel>() {

    /**
     * A new adapter is made on each call and the fragment does not keep it.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
       return DataBindingConfig(R.layout.fragment_video_history, 87)
           .addBindingParam(15, VideoPurchaseHistoryClickProxy())
           .addBindingParam(BR.adapter, HistoryAdapter())
    }

    override fun initListeners() {}

    override fun processLogic() {
        vm.loadVideoExpense()
    }

    inner class VideoPurchaseHistoryClickProxy {

    }
}
