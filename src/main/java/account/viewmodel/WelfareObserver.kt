/*
 * Handles welfare HTTP responses for AccountViewModel by type. Type 0 copies received flags from a
 * WelfareTypeBean list into the matching adapter rows in viewModelScope and refreshes each changed
 * row. Other types only cast the result to String. Errors go to the base handler, and every
 * disposable is registered through addSubscribe.
 */
package account.viewmodel

import androidx.lifecycle.viewModelScope

import com.alrera.kalostv.api.observer.HttpObserver

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.launch

class WelfareObserver(val viewModel: AccountViewModel, val type: Int) :
    HttpObserver<Any>() {
    override fun onRequestSuccess(result: Any?) {
        when (type) {
            0 -> {
                // This is an unchecked cast that allows null; null or empty lists return without
                // touching the adapter.
                val welfareTypeList = result as List<WelfareTypeBean>?
                viewModel.viewModelScope.launch {
                    if (welfareTypeList.isNullOrEmpty()) {
                        return@launch
                    }
                    for (welfareTypeBean in welfareTypeList) {
                        for (item in viewModel.welfareAdapter!!.data) {
                            // A row matches when its week contains the bean's week, so one row can
                            // be updated by several beans, and the last one wins.
                            if (item.week.contains(welfareTypeBean.week)) {
                                item.received = welfareTypeBean.received
                                viewModel.welfareAdapter!!.notifyItemChanged(
                                    viewModel.welfareAdapter!!.data.indexOf(item)
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                val welfareResult = result as String
            }
        }
    }

    override fun onError(e: Throwable) {
        when (type) {
            0 -> super.onError(e)
            else -> super.onError(e)
        }
    }

    override fun addDispose(d: Disposable) {
        when (type) {
            0 -> {
                viewModel.addSubscribe(d)
            }

            else -> {
                viewModel.addSubscribe(d)
            }
        }
    }
}
