/*
 * Shows the reward history screen. The binding config supplies the layout, a click proxy and a
 * recharge history adapter as binding variables, and processLogic asks the view model to load its
 * data.
 */
package com.alrera.kalostv.ui.history

import history.RechargeHistoryAdapter
import history.RewardHistoryViewModel

import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig

import databinding.FragmentRewardHistoryBinding
import com.alrera.kalostv.BR

class RewardHistoryFragment(): BaseFragment<FragmentRewardHistoryBinding, RewardHistoryViewModel>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        // The adapter is bound through its generated BR id, while the layout variable and the
        // click proxy use raw numeric ids.
        return DataBindingConfig(R.layout.fragment_reward_history, 67)
            .addBindingParam(11, ClickProxy())
            .addBindingParam(BR.adapter, RechargeHistoryAdapter())
    }

    override fun initListeners() {
    }

    override fun processLogic() {
        vm.loadData()
    }

    inner class ClickProxy {

    }

}
