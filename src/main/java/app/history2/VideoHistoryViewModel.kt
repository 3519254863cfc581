/*
 * Backs a paged video history list with an edit mode for selecting rows and per-video shelf add
 * and remove. fetchHistoryData requests ten items per page, publishes them with their page number
 * through historyData and loadState, and advances pageIndex. resetPageIndex restarts paging from
 * page 1. addToShelf and deleteVideo call the server, then update the row's isShelf flag and fire
 * refreshEvent so observers can redraw. editMode also serves as the all-checked flag read by
 * setAllChecked and isAllChecked.
 */
package app.history2

import app.callbacks.ActionDispatcher
import app.callbacks.MultiCallback
import command.CommandAction
import command.ItemClickEvent
import command.ActionTrigger
import app.loadmore.LoadMoreStatus
import app.ui.common.ViewModelHttpObserver
import app.util2.Throttle
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.video.CollectIndexBean
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import io.reactivex.rxjava3.disposables.Disposable

class VideoHistoryViewModel : BaseViewModel() {

    /**
     * Written only through setAllChecked. While it is true and editEnabled is true, newly fetched
     * rows arrive checked.
     */
    var editMode: Boolean = false
    @JvmField
    val selectedCount: MutableLiveData<Int> = MutableLiveData(0)
    val itemCount: MutableLiveData<Int> = MutableLiveData(0)

    var pageIndex = 1
    val loadFinished = SingleLiveEvent<Boolean>()
    val showLoading = SingleLiveEvent<Boolean>()
    @JvmField
    val historyData = MutableLiveData<AdapterDataEntity<VideoHistoryBean>>()
    @JvmField
    val loadState = SingleLiveEvent<LoadMoreStatus>()

    val actionResult = MutableLiveData<Any>()
    val editEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    @JvmField
    val emptyVisible = MutableLiveData<Boolean>()
    /**
     * Fired after a shelf add or remove succeeds, once the item's isShelf has been changed.
     */
    val refreshEvent = SingleLiveEvent<Void>()

    @JvmField
    val deleteAction = ActionTrigger<ItemClickEvent>(CommandAction { actionResult.value = it.item })

    @JvmField
    val refreshAction =
        ActionTrigger<Void>(MultiCallback(this, 24))

    /** Other names: a row's shelf removal, and the all-checked state kept in editMode. */
    fun removeFromShelf(item: VideoHistoryBean) = deleteVideo(item)
    fun setAllChecked(allChecked: Boolean) {
        editMode = allChecked
    }
    fun isAllChecked(): Boolean = editMode

    fun deleteVideo(item: VideoHistoryBean) {
        ApiServices.getInstance().delFanVideo(
            item.videoId.toString()
        ).doFinally(ActionDispatcher(this, 10))
            .subscribe(object : HttpObserver<Any>() {
                override fun onRequestSuccess(o: Any?) {
                    // The cast only checks the response type. Its content is not otherwise read.
                    o as CollectIndexBean
                    // Changed only after the server confirms. A failed request leaves isShelf as
                    // it was.
                    item.isShelf.set(0)
                    refreshEvent.call()
                }

                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }

            })
    }

    fun fetchHistoryData() {
        // When Throttle.throttleCheck returns true for this key and 500, the call is dropped
        // before any state changes.
        if (Throttle.throttleCheck(500, "fetchHistoryData")) {
            return
        }
        showLoading.value = true
        // Only the first page sets Loading, so a load-more request leaves the list's state as it
        // is.
        if (pageIndex == 1) {
            loadState.value = LoadMoreStatus.Loading
        }
        // Captures the page being requested. The entity is then tagged with that page even if
        // pageIndex changes before the response arrives, for example through resetPageIndex.
        val requestData = pageIndex
        ApiServices.getInstance().getVideoHistory(
            pageIndex,
            10,
            0
        ).doAfterTerminate { showLoading.value = false }
            .subscribe(object : HttpObserver<Any>() {

                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }

                override fun onRequestSuccess(o: Any) {
                    val result = o as List<VideoHistoryBean>
                    // Keeps an all-checked selection consistent across paging by giving each new
                    // row the checked value 2.
                    if (editEnabled.value == true && editMode) {
                        for (bean in result) {
                            bean.checked.set(2)
                        }
                    }
                    val entity = AdapterDataEntity<VideoHistoryBean>()
                    entity.data = result
                    entity.pageIndex = requestData
                    historyData.value = entity
                    loadFinished.value = true
                    // End is chosen only for an empty page. A page of 3 items still gives
                    // Complete, and End comes on the next call when it returns nothing.
                    loadState.value = if (result.isEmpty()) LoadMoreStatus.End else LoadMoreStatus.Complete
                    pageIndex++
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // pageIndex stays unchanged, so the next fetch retries the same page.
                    loadState.value = LoadMoreStatus.Fail
                }

            })
    }

    fun addToShelf(item: VideoHistoryBean) {
        val videoId = item.videoId
        ApiServices.getInstance().addVideoShelf(videoId, "read_log")
            .subscribe(object : HttpObserver<Any>() {
                override fun onRequestSuccess(o: Any) {
                    o as CollectIndexBean
                    // Fires a second request, addPositivePopup, whose result is handled by
                    // ViewModelHttpObserver, before the row is marked.
                    ApiServices.getInstance().addPositivePopup().subscribe(ViewModelHttpObserver(this@VideoHistoryViewModel, 6))
                    item.isShelf.set(1)
                    refreshEvent.call()
                }

                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }
            })
    }

    fun setSelectedCount(num: Int) {
        // postValue lets this be called from any thread, and the new count reaches observers later
        // on the main thread.
        selectedCount.postValue(num)
    }

    fun resetPageIndex() {
        // Call this before fetchHistoryData to refresh. The next fetch then requests page 1 and
        // sets loadState to Loading.
        pageIndex = 1
    }
}
