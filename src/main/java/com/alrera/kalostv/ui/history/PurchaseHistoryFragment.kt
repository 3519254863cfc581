/*
 * Shows the purchase history screen. The layout from getDataBindingConfig gets a click proxy and a
 * new HistoryAdapter bound into it, and processLogic then asks the view model to load the records.
 */
package com.alrera.kalostv.ui.history

import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentPurchaseHistoryBindingBase
import app.history.HistoryAdapter
import app.history.PurchaseHistoryViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import kotlinx.coroutines.launch
import com.alrera.kalostv.BR

class PurchaseHistoryFragment : BaseFragment<FragmentPurchaseHistoryBindingBase, PurchaseHistoryViewModel>(){
    /**
     * The adapter is created inline and never stored, so only the binding holds a reference to it.
     */
    override fun getDataBindingConfig(): DataBindingConfig{
        return DataBindingConfig(R.layout.fragment_purchase_history, 87)
            .addBindingParam(15, PurchaseHistoryClickProxy())
            .addBindingParam(BR.adapter, HistoryAdapter())
    }
    override fun initListeners() {
        lifecycleScope.launch{
        }
    }
    override fun processLogic() {
        vm.loadPurchaseHistory()
    }
    inner class PurchaseHistoryClickProxy {
    }
}
