/*
 * Loads all of the user's favorite episodes in one request and turns the result into adapter data.
 * That data is published through LiveData. When footerVisible is true, every item is marked
 * checked. Otherwise a non-empty list gets an extra trailing item of itemType 2. The first load,
 * or an empty result, replaces pageData and sets loadState to Complete. A later non-empty load
 * goes out through favoriteList instead. Item and footer clicks both feed the same events stream.
 */
package app.favorites

import command.CommandAction
import analytics2.Analytics2
import androidx.lifecycle.MutableLiveData
import command.ActionTrigger
import command.ItemClickEvent
import app.favorite.CallbackDispatcher
import app.loadmore.LoadMoreStatus
import app.ui.common.ViewModelObserver
import com.google.gson.Gson
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import io.reactivex.rxjava3.disposables.Disposable

class FavoriteVideoViewModel : BaseViewModel() {
    var isLoaded: Boolean = false
    /**
     * This is set true by the first load, so only that first call shows the Loading state.
     */
    var isRequest: Boolean = false

    /**
     * While this is null, each successful load also requests the user info.
     */
    var currentUser: User? = null
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val events: SingleLiveEvent<ItemClickEvent> = SingleLiveEvent()
    val statusEvents: SingleLiveEvent<FavVideoStatus> = SingleLiveEvent()
    /** Other name of events: the list's item clicks. */
    val itemClickEvent get() = events
    val messageResId: SingleLiveEvent<Int> = SingleLiveEvent()

    val emptyLayoutRes: Int
        get() = R.layout.view_empty_library

    val pageData: MutableLiveData<AdapterDataEntity<EpisodeFavBean>> = MutableLiveData()
    val favoriteList: MutableLiveData<List<EpisodeFavBean>> = MutableLiveData()
    /**
     * Holds the last list given to the adapter, including the trailing itemType 2 entry when one
     * was added.
     */
    var favorites: List<EpisodeFavBean> = mutableListOf()

    val loadState: MutableLiveData<LoadMoreStatus> = MutableLiveData()
    val footerVisible: MutableLiveData<Boolean> = MutableLiveData()
    val counter: MutableLiveData<Int> = MutableLiveData(0)
    val dismissEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val dismissTrigger: ActionTrigger<Void> = ActionTrigger<Void>(
        CallbackDispatcher(this, 16)
    )
    /**
     * This command and footerCommand write to the same events stream, so an observer cannot tell
     * them apart by the stream alone.
     */
    val itemCommand: ActionTrigger<ItemClickEvent> = ActionTrigger<ItemClickEvent>(
        CommandAction { events.value = it }
    )
    val footerCommand: ActionTrigger<ItemClickEvent> = ActionTrigger<ItemClickEvent>(
        CommandAction { events.value = it }
    )

    fun loadData() = loadFavoriteVideos()

    fun loadFavoriteVideos() {
        if (!isRequest) {
            loadState.value = LoadMoreStatus.Loading
        }
        isRequest = true
        // Asks for page 1 with size 1000, so the whole list comes in one request, and pageIndex is
        // always 1.
        ApiServices.getInstance().myFavVideo(1, 1000)
            .doFinally { loading.postValue(false) }
            .subscribe(object : HttpObserver<List<EpisodeFavBean>>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(model: List<EpisodeFavBean>) {
                    val data = model.toMutableList()

                    val pageEntity = AdapterDataEntity<EpisodeFavBean>()
                    if (footerVisible.value == true) {
                        data.forEach {
                            it.checked.set(1)
                        }
                    }
                    // Trailing footer item when the list has content and the footer is not shown
                    if (data.isNotEmpty() && footerVisible.value != true) {
                        // For example, 3 favorites become 4 entries, and the last has itemType 2.
                        // An empty result gets no extra entry, so the list stays empty.
                        val lastKeepItem = EpisodeFavBean().apply {
                            this.itemType = 2
                        }
                        data.add(lastKeepItem)
                    }
                    if (currentUser == null) {
                        ApiServices.getInstance().getUserInfo()
                            .subscribe(ViewModelObserver(this@FavoriteVideoViewModel, 5))
                    }
                    pageEntity.data = data
                    pageEntity.pageIndex = 1
                    favorites = data
                    val value = pageData.value
                    // On the first load pageData is still null, so the else branch runs. On a
                    // later load with 2 items, only favoriteList is posted and loadState is left
                    // unchanged.
                    if (value != null && data.isNotEmpty()) {
                        favoriteList.postValue(data)
                    } else {
                        pageData.value = pageEntity
                        loadState.value = LoadMoreStatus.Complete
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Marks the load as failed so the footer can show the failure state.
                    loadState.value = LoadMoreStatus.Fail
                }

                override fun onLogError(ex: Exception?, model: List<EpisodeFavBean>?) {
                    super.onLogError(ex, model)
                    // The response model may be null here, and Gson then writes the text null into
                    // the log.
                    val resp = Gson().toJson(model)
                    Analytics2.instance?.logRequestErrorUI("接口报错",
                        "my_video_shelf", ex?.message?:"",
                        resp, "", ex, "home_error")
                }
            })
    }

    fun setCounter(currentCount: Int) {
        counter.postValue(currentCount)
    }

}
