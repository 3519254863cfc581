/*
 * Shows the top-up history and keeps its HistoryAdapter in a field, so initListeners can attach a
 * child-click listener to it after binding.
 */
package com.alrera.kalostv.ui.history

import app.databinding.RecyclerBinding
import app.history.HistoryAdapter
import app.history.TopupHistoryViewModel

import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.BR

class RechargeHistoryFragment : BaseFragment<RecyclerBinding, TopupHistoryViewModel>() {

    var adapter: HistoryAdapter? = null

    /**
     * The adapter field is assigned here, so initListeners must run after this method or its safe
     * call will find null.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        adapter = HistoryAdapter()

        return DataBindingConfig(R.layout.fragment_recharge_history, 87)
            .addBindingParam(BR.adapter, adapter!!)
    }

    override fun initListeners() {
        adapter?.setOnItemChildClickListener { _, _, _ -> }
    }

    override fun processLogic() {
        vm.loadTopupHistory()
    }

}
