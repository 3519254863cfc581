/*
 * Loads the purchase history one page at a time. Each successful response is wrapped with its page
 * number into dataStore, and loadState reports whether more pages may follow. pageIndex then moves
 * forward, so the next call fetches the following page.
 */
package app.history

import app.callbacks.AdRevenueHandler
import app.dispatch2.CallbackDispatcher
import command.ActionTrigger
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 类说明：购买记录
 */
class PurchaseHistoryViewModel : BaseViewModel() {

    init {
        MutableStateFlow(User())
    }

    val dataStore = MutableStateFlow(AdapterDataEntity<Any>())

    val loadState: SingleLiveEvent<LoadMoreStatus> = SingleLiveEvent()

    init {
        MutableSharedFlow<Any>(0, 7)
    }

    val reloadAction =
        ActionTrigger<Unit>(CallbackDispatcher(this, 25))
    val clickAction =
        ActionTrigger<Void>(AdRevenueHandler(this, 27))

    /**
     * The page to request next. It starts at 1 and rises only after a successful load, so a failed
     * call asks for the same page again.
     */
    var pageIndex = 1 //交易记录数据加载


    /**
     *加载交易记录
     */
    fun loadPurchaseHistory() {
        ApiServices.getInstance().getPurchaseHistory(pageIndex).subscribe(object : HttpObserver<Any>() {

            override fun onRequestSuccess(o: Any) {
                // The cast is unchecked. A body that is not a list fails here with a
                // ClassCastException.
                val histories = o as List<Any>
                val entity = AdapterDataEntity<Any>()
                entity.data = histories
                // This is read before pageIndex++ below, so it holds the page just loaded; on the
                // first call it is 1.
                entity.pageIndex = pageIndex
                dataStore.value = entity
                // 不足一页（10条）时视为没有更多数据
                loadState.value = if (histories.size < 10) LoadMoreStatus.End else LoadMoreStatus.Complete
                // For example, after page 1 returns 10 items, loadState is Complete and the next
                // call requests page 2. If page 2 returns 4 items, loadState becomes End.
                pageIndex++
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // pageIndex is not advanced on failure, so a retry requests the failed page again.
                loadState.postValue(LoadMoreStatus.Fail)
            }

            override fun addDispose(disposable: Disposable) {
                addSubscribe(disposable)
            }
        })
    }
}
