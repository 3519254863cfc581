/*
 * Backs a history screen. fetchData loads pages of watched-video history from the API, and on its
 * first call it also shows the user's locally stored history until the network answers. Every
 * result goes through publishHistory, which updates the list, empty and load-more LiveData and
 * saves a network page 1 back to the database. The page counter only advances on success, so
 * resetPage must be called before fetchData to reload from the start.
 */
package app.history2

import com.alrera.kalostv.db.entity.VideoHistoryEntity
import analytics.EventLogger
import command.ActionTrigger
import command.ItemClickEvent
import command.SimpleAction
import app.db.DatabaseService
import app.dispatch2.CallbackDispatcher
import app.loadmore.LoadMoreStatus
import app.util2.TaskExecutor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel : BaseViewModel() {

    val loadFinished = SingleLiveEvent<Boolean>()

    val userState = MutableLiveData<User?>(User())

    /**
     * Next page to request; starts at 1 and grows by one per successful response.
     */
    private var page = 1

    val profileData = MutableLiveData<Any>()

    /**
     * Applies one page of results to the UI state; it uses .value, so it must run on the main
     * thread.
     */
    private fun publishHistory(
        isLocalCache: Boolean,
        pageIndex: Int,
        data: List<VideoHistoryBean>?,
        syncLocal: Boolean,
        userId: Int
    ) {
        val entity = AdapterDataEntity<VideoHistoryBean>()
        entity.data = data
        entity.pageIndex = pageIndex
        historyList.value = entity
        // Only the first page decides the empty state; later empty pages just end paging.
        if (pageIndex == 1) {
            emptyState.value = data == null || data.isEmpty()
        }

        // Cached data is never paged further, so it, like a null or empty page, marks loading as
        // ended.
        if (data != null && data.isNotEmpty() && !isLocalCache) {
            loadMoreStatus.value = LoadMoreStatus.Complete
        } else {
            loadMoreStatus.value = LoadMoreStatus.End
        }

        // rows is empty when data is null; the insert is queued on TaskExecutor instead of running
        // in this call.
        if (syncLocal) {
            val rows = mutableListOf<VideoHistoryEntity>()
            data?.forEach { row ->
                rows.add(row.toVideoHistoryEntity(userId))
            }
            val repository = DatabaseService.instance
            TaskExecutor.instance.addTask({ repository.insertVideoHistory(rows) }, "insertVideoHistory")
        }
    }

    fun resetPage() {
        page = 1
    }

    fun fetchData() {
        val pageIndex = page
        val userId = UserManager.getUser().id

        // Both the cache coroutine and the network callback read or set this, so a cache read that
        // finishes after a successful response is dropped rather than overwriting fresher data.
        var lastNetworkSuccess = false
        if (firstLoad) {
            firstLoad = false
            // Show the locally cached history until the network response arrives
            viewModelScope.launch {
                val localHistory = withContext(Dispatchers.IO) {
                    DatabaseService.instance.queryVideoHistory(userId)
                }

                // The cached list is shown as page 1 only when it has rows.
                if (!localHistory.isNullOrEmpty()) {
                    val localData = localHistory.map { history ->
                        VideoHistoryBean(
                            videoId = history.videoId,
                            sortId = history.sortId,
                            videoImg = history.videoImg
                        )
                    }
                    if (!lastNetworkSuccess) {
                        publishHistory(
                            isLocalCache = true,
                            pageIndex = 1,
                            data = localData,
                            syncLocal = false,
                            userId = userId
                        )
                    }
                }
            }
        }

        // Requests pageIndex with a page size of 10; after two successful calls page is 3, so the
        // third call asks for page 3.
        ApiServices.getInstance().getVideoHistory(pageIndex, 10, 0).subscribe(object : HttpObserver<List<VideoHistoryBean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed request ends paging but still reports the load as finished.
                loadMoreStatus.value = LoadMoreStatus.End
                loadFinished.postValue(true)
            }

            override fun onRequestSuccess(response: List<VideoHistoryBean>) {
                lastNetworkSuccess = true
                publishHistory(
                    isLocalCache = false,
                    pageIndex = pageIndex,
                    data = response,
                    syncLocal = pageIndex == 1,
                    userId = userId
                )
                // Advances only on success; an error leaves page unchanged, so the next call
                // retries the same page.
                page++
                loadFinished.postValue(true)
            }

            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }
        })
        EventLogger.logEvent("theme_display", null)
    }



    val historyList = MutableLiveData<AdapterDataEntity<VideoHistoryBean>>()

    val loadMoreStatus = SingleLiveEvent<LoadMoreStatus>()

    val refreshEvent = SingleLiveEvent<Int>()

    /**
     * Cleared by the first fetchData, so the cache is read once per ViewModel unless reset from
     * outside.
     */
    var firstLoad = true
    val emptyState = SingleLiveEvent<Boolean>()

    /**
     * Item clicks go to MineCallbackAdapter.execute, which posts the clicked item to profileData.
     */
    val itemClickTrigger = ActionTrigger<ItemClickEvent>(MineCallbackAdapter(this))

    val clickTrigger = ActionTrigger<Void>(CallbackDispatcher(this, 26) as SimpleAction)



}
