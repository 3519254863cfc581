/*
 * Loads the hot video list, publishes each result to hotVideos tagged with its pageIndex, and
 * reports progress through loadState as Loading, End or Fail. The request is built from page,
 * while the published index comes from pageIndex, which starts at 1 and grows only on success.
 */
package app.video.ui

import androidx.lifecycle.MutableLiveData
import app.callbacks.AdRevenueHandler
import command.ActionTrigger
import command.ItemClickEvent
import app.favorite.CallbackDispatcher
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.HotVideoBean
import io.reactivex.rxjava3.disposables.Disposable

class HotVideoViewModel : BaseViewModel() {
    var page = 0
    var totalPages = 0
    var recommendId = 0
    val hotVideos = MutableLiveData<AdapterDataEntity<HotVideoBean>>()
    val loadState = SingleLiveEvent<LoadMoreStatus>()
    val refreshEvent = MutableLiveData<Any>()
    var pageIndex = 1
    val openAction =
        ActionTrigger<ItemClickEvent>(
            AdRevenueHandler(
                this, 25
            )
        )
    val retryAction =
        ActionTrigger<Void>(
            CallbackDispatcher(
                this, 18
            )
        )

    fun loadHotVideos(){
        // Only the first load shows Loading; later loads stay quiet until End or Fail.
        if(pageIndex == 1)
            loadState.value = LoadMoreStatus.Loading
        ApiServices.getInstance().getHotList(page).subscribe(object : HttpObserver<Any>(){
            override fun addDispose(d: Disposable) {
                // Passes the subscription to addSubscribe in the base view model.
                addSubscribe(d)
            }
            override fun onRequestSuccess(data: Any) {
                // This is an unchecked cast, so a response that is not a list throws here.
                val it = data as List<HotVideoBean>
                val entity = AdapterDataEntity<HotVideoBean>()
                entity.data = it
                entity.pageIndex = pageIndex
                hotVideos.value = entity
                loadState.value = LoadMoreStatus.End
                // Incremented after publishing, so observers see the index of the page just
                // loaded: the first success publishes 1 and the next publishes 2.
                pageIndex ++
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                // pageIndex is not advanced on failure, so a retry publishes under the same index.
                loadState.value = LoadMoreStatus.Fail
            }
        })
    }
}
