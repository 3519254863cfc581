/*
 * Loads one home module's items page by page from ApiServices and publishes each page with its
 * index through dataLiveData and a load-more state through stateLiveData. page starts at 1, which
 * alone shows the loading dialog, and advances only on success, so a failed request retries the
 * same page. Request subscriptions go through addSubscribe, while the separate disposable field is
 * disposed in onCleared.
 */
package app.home


import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import command.ActionTrigger
import app.favorite.CallbackDispatcher
import io.reactivex.rxjava3.disposables.Disposable
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.pojo.MultiItemEntity

class MoreModuleViewModel : BaseViewModel() {
    var moduleId = 0
    var expireTime: Long = 0
    val finishEvent = SingleLiveEvent<Void?>()
    var disposable: Disposable? = null
    var page: Int = 1
    val emptyLayout: Int = R.layout.view_empty_data

    val dataLiveData = MutableLiveData<AdapterDataEntity<MultiItemEntity>>()
    val stateLiveData = MutableLiveData<LoadMoreStatus?>()

    val retryCallback = ActionTrigger(
        CallbackDispatcher(this, 14)
    )

    /**
     * expireTime is in seconds: with expireTime 1000, at 1000900 ms the difference is 0 and still
     * valid, while at 1001000 ms it is -1 and expired.
     */
    val isNotExpired: Boolean
        get() = expireTime - System.currentTimeMillis() / 1000 > -1

    fun loadHomeMore() {
        if (page == 1) uc.showDialogEvent.call()
        ApiServices.getInstance().getHomeMoreByModule(page, moduleId)
            .doOnTerminate { uc.dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<List<MultiItemEntity>?>() {
                override fun onRequestSuccess(data: List<MultiItemEntity>?) {
                    val sign = AdapterDataEntity<MultiItemEntity>()
                    sign.data = data
                    sign.pageIndex = page
                    dataLiveData.setValue(sign)
                    page++
                    val count = data?.size ?: 0
                    // A null or empty page ends paging, but any non-empty page, even a short one,
                    // reports Complete so another load can follow.
                    if (count < 1) stateLiveData.setValue(LoadMoreStatus.End)
                    else stateLiveData.setValue(LoadMoreStatus.Complete)
                }

                override fun addDispose(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    stateLiveData.setValue(LoadMoreStatus.Fail)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }
}
