/*
 * Loads the user's top-up records one page at a time for the screen. Each call to loadTopupHistory
 * requests the current pageIndex and publishes that page, with its number, through dataStore. It
 * then reports the paging state through loadState and advances pageIndex, so pages are requested
 * one after another. retryAction restarts from page 1 and loadMoreAction fetches the next page.
 * After a page arrives, the ids of some of its records are sent back to the server in a single
 * call.
 */
package app.history

import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.lite.home.SearchResultObserver
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.RechargeHistoryBean
import com.alrera.kalostv.pojo.User
import command.ActionTrigger
import command.TriggerAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.disposables.Disposable

class TopupHistoryViewModel : BaseViewModel() {
    init {
        MutableStateFlow(User())
    }

    val dataStore = MutableStateFlow(AdapterDataEntity<Any>()
    )

    /**
     * Next page to request. It starts at 1, grows by one after each successful page and goes back
     * to 1 only through retryAction. A failed request leaves it unchanged, so the same page is
     * asked for again.
     */
    var pageIndex = 1

    val emptyLayoutId = R.layout.topup_empty_data

    val loadState = SingleLiveEvent<LoadMoreStatus>()

    init {
        MutableSharedFlow<Any>(0, 7)
    }

    fun loadTopupHistory() {
        // Only the first page sets Loading. Later pages leave the state as it is until their
        // response arrives.
        if (pageIndex == 1) {
            loadState.value = LoadMoreStatus.Loading
        }
        ApiServices.getInstance().getTopupHistory(pageIndex)
            .subscribe(object : HttpObserver<List<RechargeHistoryBean>>() {
                override fun addDispose(d: Disposable) {
                    super@TopupHistoryViewModel.addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadState.postValue(LoadMoreStatus.Fail)
                }

                override fun onRequestSuccess(response: List<RechargeHistoryBean>) {
                    val entity = AdapterDataEntity<Any>()
                    entity.data = response
                    // Stored before pageIndex is advanced below, so the entity carries the number
                    // of the page it holds, for example 1 for the first response.
                    entity.pageIndex = pageIndex
                    dataStore.value = entity

                    // ids of recharges whose status is neither 1 nor 2 are sent to consumeCallback
                    val log = response.filter { it.status != 1 && it.status != 2 }.map { it.id }.toSet()
                    if (log.isNotEmpty()) {
                        // The set removes repeats before joining with commas, so ids 5, 8 and 5
                        // become "5,8".
                        val join = log.joinToString(",")
                        ApiServices.getInstance().consumeCallback(join)
                            .subscribe(SearchResultObserver(this@TopupHistoryViewModel, join, 2))
                    }

                    // A page with fewer than 10 records is taken as the last: 7 records give End,
                    // while 10 give Complete and allow another load. An empty page also gives End.
                    if (response.size < 10) {
                        loadState.value = LoadMoreStatus.End
                    } else {
                        loadState.value = LoadMoreStatus.Complete
                    }
                    pageIndex++
                }
            })
    }

    /**
     * Resetting first makes the request ask for page 1, which also sets Loading again.
     */
    val retryAction = ActionTrigger<Unit>(TriggerAction {
        pageIndex = 1
        loadTopupHistory()
    })

    val loadMoreAction = ActionTrigger<Void>(TriggerAction {
        loadTopupHistory()
    })

}
