/*
 * Loads the user's video expense records page by page, asking for 10 per page, and publishes each
 * page with its page number through dataStore. The success handler stores the page and sets End
 * when fewer than 10 records came back, Complete otherwise. It then advances pageIndex, so the
 * next call asks for the following page. retryAction resets to page 1 before loading, and
 * loadMoreAction simply loads the next page.
 */
package app.history

import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.video.VideoExpenseBean
import command.ActionTrigger
import command.TriggerAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.disposables.Disposable

class VideoExpenseViewModel : BaseViewModel() {
    init {
        MutableStateFlow(User())
    }

    val dataStore = MutableStateFlow(AdapterDataEntity<Any>()
    )

    /**
     * Advanced only after a successful page. On error it stays the same, so the next load asks for
     * that page again.
     */
    var pageIndex = 1

    val loadState = SingleLiveEvent<LoadMoreStatus>()

    init {
        MutableSharedFlow<Any>(0, 7)
    }

    fun loadVideoExpense() {
        if (pageIndex == 1) {
            loadState.value = LoadMoreStatus.Loading
        }
        // The second argument is the page size. The End check below compares against the same 10,
        // so both must change together.
        ApiServices.getInstance().getVideoExpense(pageIndex, 10)
            .subscribe(object : HttpObserver<List<VideoExpenseBean>>() {
                override fun addDispose(d: Disposable) {
                    super@VideoExpenseViewModel.addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadState.postValue(LoadMoreStatus.Fail)
                }

                override fun onRequestSuccess(response: List<VideoExpenseBean>) {
                    val entity = AdapterDataEntity<Any>()
                    entity.data = response
                    // Set before pageIndex++ below, so the entity holds the number of the page it
                    // carries, for example 2 for the second response.
                    entity.pageIndex = pageIndex
                    dataStore.value = entity
                    // For example, 4 records give End and stop paging, while exactly 10 give
                    // Complete, even if the next page turns out to be empty.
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
        loadVideoExpense()
    })

    val loadMoreAction = ActionTrigger<Void>(TriggerAction {
        loadVideoExpense()
    })

}
