package app.home

import analytics2.Analytics2
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.callbacks.AdRevenueHandler as ClickCallback
import app.callbacks.MultiCallback
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.CategoriesTabManager
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.FilterOption
import command.ActionTrigger
import app.favorite.CallbackDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.pojo.MultiItemEntity as ListItem
import account.viewmodel.CallbackAdapter
import account.viewmodel.SwitchingAction

/**
 * Keeps its own page counter (currentPage) for video list requests, separate from pageIndex.
 */
class DiscoverViewModel2 : BaseViewModel() {
    var pageIndex = 0
    val refreshEvent = SingleLiveEvent<Any>()
    val refreshCommand = ActionTrigger(
        CallbackDispatcher(this, 13)
    )

    val emptyState = MutableLiveData<Boolean>()
    val tabPositionEvent = SingleLiveEvent<Int>()
    val videoListData = MutableLiveData<AdapterDataEntity<ListItem>>()
    val loadState = MutableLiveData<LoadMoreStatus>()
    var currentPage = 1
    fun loadVideoData() {
        // Only the first page shows the loading dialog; later pages rely on the load-more footer.
        if (currentPage == 1) uc.showDialogEvent.call()
        // Captures the requested page so the response is tagged and advanced from the page
        // actually asked for, even if currentPage changes while the call is in flight.
        val page = currentPage
        Log.d("loadVideoData", page.toString())
        ApiServices.getInstance().getVideoList(currentPage,
            CategoriesTabManager.getValueByParamKey("sex_type"),
            CategoriesTabManager.getValueByParamKey("category"),
            CategoriesTabManager.getValueByParamKey("is_dubbed"),
            CategoriesTabManager.getValueByParamKey("tag_id"),
            CategoriesTabManager.getValueByParamKey("order")
        )
            .doFinally { emptyState.postValue(false) }
            .doAfterTerminate(SwitchingAction(this, 2))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<Any?>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed page leaves currentPage unchanged, so a retry requests the same
                    // page again.
                    loadState.value = LoadMoreStatus.Fail
                }

                override fun onRequestSuccess(data: Any?) {
                    data as List<ListItem>
                    // Category cards are DiscoverMultiAdapter's item type 1 (item_categories).
                    data.forEach { (it as? DiscoverBean)?.viewItemType = 1 }
                    val adapterList = mutableListOf<ListItem>().apply { addAll(data) }
                    videoListData.value = AdapterDataEntity<ListItem>().apply {
                        this.data = adapterList
                        this.pageIndex = page
                    }
                    // A page shorter than 10 items ends paging: 7 items gives End, 10 gives
                    // Complete and the next call asks for page + 1.
                    if (data.size < 10) loadState.value = LoadMoreStatus.End
                    else loadState.value = LoadMoreStatus.Complete
                    currentPage = page + 1
                }

                override fun onLogError(code: Exception?, errorMsg: Any?) {
                    // Throws ClassCastException if errorMsg is not null and not a List.
                    errorMsg as List<ListItem>?
                    super.onLogError(code, errorMsg)
                    Analytics2.ProducerHolder.instance.logRequestErrorUI(
                        "接口报错", "home_onError", code?.message, "" + errorMsg, "", code, "home_error"
                    )
                }
            })
    }

    val itemClickTrigger = ActionTrigger(ClickCallback(this, 22))
    val filterOptionsEvent = SingleLiveEvent<List<FilterOption>>()
    val loadMoreCommand = ActionTrigger(
        MultiCallback(this, 17)
    )

    val retryCommand = ActionTrigger(CallbackAdapter(this, 23))
}
