/*
 * Loads the home "more" list for one module page by page and publishes each page and the load-more
 * state through LiveData. loadMore reads moduleId and page on each call, so moduleId has to be set
 * before the first request. The progress dialog is shown only for page 1 and dismissed when the
 * request terminates. A success publishes the page with its index and advances page. An empty or
 * null page marks End, any other page marks Complete, and an error marks Fail.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import command.ActionTrigger
import command.TriggerAction
import com.alrera.kalostv.pojo.MultiItemEntity
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import io.reactivex.rxjava3.disposables.Disposable

class HomeMoreViewModel : BaseViewModel() {

    var moduleId: Int = 0
    var expireTime: Long = 0
    var requestDisposable: Disposable? = null
    val emptyEvent = SingleLiveEvent<Void>()
    var page = 1
    val emptyLayoutId = R.layout.view_empty_data

    val listData = MutableLiveData<AdapterDataEntity<MultiItemEntity>>()
    val loadState = MutableLiveData<LoadMoreStatus>()

    /**
     * Triggering clickEvent fires emptyEvent once for whatever observes it.
     */
    val clickEvent: ActionTrigger<Void> = ActionTrigger<Void>(TriggerAction { emptyEvent.call() })

    fun loadMore() {
        if (page == 1)
            uc.showDialogEvent.call()

        ApiServices.getInstance().getHomeMoreByModule(page, moduleId)
                .doOnTerminate { uc.dismissDialogEvent.call() }
                .subscribe(object : HttpObserver<Any>() {
                    override fun addDispose(disposable: Disposable) {
                        // The subscription goes to the base view model's addSubscribe and is not
                        // stored in requestDisposable.
                        addSubscribe(disposable)
                    }

                    override fun onRequestSuccess(response: Any?) {
                        val listItems = response as List<MultiItemEntity>?
                        val entity: AdapterDataEntity<MultiItemEntity> = AdapterDataEntity<MultiItemEntity>()
                        entity.data = listItems
                        // The page index is recorded before page is incremented, so observers see
                        // the page just loaded. For example, the first success carries 1 and
                        // leaves page at 2.
                        entity.pageIndex = page
                        listData.setValue(entity)
                        page++

                        val count = listItems?.size ?: 0
                        if (count < 1) {
                            loadState.setValue(LoadMoreStatus.End)
                        } else {
                            loadState.setValue(LoadMoreStatus.Complete)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base handler runs first, and then the Fail state is published for
                        // the load-more footer.
                        loadState.setValue(LoadMoreStatus.Fail)
                    }
                })
    }

    override fun onCleared() {
        super.onCleared()
        if (null != requestDisposable && !requestDisposable!!.isDisposed) {
            requestDisposable!!.dispose()
        }
    }

    fun isExpired(): Boolean {
        // Treats expireTime as epoch seconds. The result is true while the current second is at
        // most expireTime. For example, expireTime 500 gives 0 > -1 (true) at second 500 and -1 >
        // -1 (false) at second 501.
        return expireTime - System.currentTimeMillis() / 1000 > -1
    }

}
