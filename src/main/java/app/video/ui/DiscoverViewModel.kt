/*
 * Loads a module's discover items page by page and sends reminder subscribe requests for
 * discoverBean, exposing results through LiveData and single-fire events. loadMore, also run by
 * loadMoreCommand, reads pageNo and moduleId, so setModuleId must be called first or module 0 is
 * requested. subscribe2 stores its type before sending, and the request's outcome goes to
 * subscribeLiveEvent.
 */
package app.video.ui

import androidx.lifecycle.MutableLiveData
import command.ActionTrigger
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import io.reactivex.rxjava3.disposables.Disposable
import app.loadmore.LoadMoreStatus

class DiscoverViewModel : BaseViewModel() {
    private var moduleId = 0
    var discoverBean: DiscoverBean? = null

    val dataLiveData = MutableLiveData<AdapterDataEntity<DiscoverBean?>>()
    private val stateLiveEvent = SingleLiveEvent<LoadMoreStatus>()
    val loadMoreCommand: ActionTrigger<Void> = ActionTrigger{ loadMore() }

    var pageNo = 1

    private var subscribeType = -1

    fun setModuleId(moduleId: Int) {
        this.moduleId = moduleId
    }
    private val subscribeLiveEvent = SingleLiveEvent<Boolean>()
    val subscribeLiveEventValue: SingleLiveEvent<Boolean>
        get() = subscribeLiveEvent

    fun getStateLiveEvent(): SingleLiveEvent<LoadMoreStatus> {
        return stateLiveEvent
    }

    fun loadMore() {
        // The loading dialog appears only for the first page; doOnTerminate hides it after either
        // success or error.
        if (pageNo == 1) {
            uc.showDialogEvent.call()
        }
        ApiServices.getInstance().getHomeMoreByModule(pageNo, moduleId)
            .doOnTerminate { uc.dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<List<DiscoverBean?>?>() {
                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // pageNo is left unchanged on error, so the next loadMore retries the same
                    // page.
                    stateLiveEvent.value = LoadMoreStatus.Fail
                }

                override fun onRequestSuccess(bean: List<DiscoverBean?>?) {
                    val entity = AdapterDataEntity<DiscoverBean?>()
                    entity.data = bean
                    // The entity carries the page just loaded before pageNo advances: the first
                    // success delivers pageIndex 1 and leaves pageNo at 2.
                    entity.pageIndex = pageNo
                    dataLiveData.value = entity
                    pageNo++
                    val size = bean?.size ?: 0
                    // A null or empty list signals End and any non-empty list signals Complete, so
                    // the end is found one request after the last data arrives.
                    if (size < 1) {
                        stateLiveEvent.value = LoadMoreStatus.End
                    } else {
                        stateLiveEvent.value = LoadMoreStatus.Complete
                    }
                }
            })
    }

    fun getSubscribeType(): Int {
        return subscribeType
    }
    private val reportLiveData = SingleLiveEvent<Boolean>()
    val reportLiveDataValue: SingleLiveEvent<Boolean>
        get() = reportLiveData

    /** The reminder request of the last subscribe2 call: 1 add, 2 cancel. */
    val reminderState: Int
        get() = subscribeType

    fun updateReminder(type: Int) = subscribe2(type)

    fun subscribe2(type: Int) {
        // Stored before the request, so getSubscribeType and reminderState report the requested
        // type even if the request fails.
        subscribeType = type
        ApiServices.getInstance()
            .reportSubscribe(if (discoverBean != null) discoverBean!!.idPreview else null, type).subscribe(object : HttpObserver<String?>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                // Failure posts false before the base observer handles the error; success posts
                // true and ignores the response string.
                override fun onError(e: Throwable) {
                    subscribeLiveEvent.postValue(false)
                    super.onError(e)
                }

                override fun onRequestSuccess(t: String?) {
                    subscribeLiveEvent.postValue(true)
                }
            })
    }
}
