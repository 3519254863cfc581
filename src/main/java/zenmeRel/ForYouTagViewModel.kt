/*
 * Loads paged video results for the selected tag, publishing each page to tagResults and the
 * load-more outcome to loadState. Callers set selectedTag, then call loadTagVideos repeatedly.
 * Each successful page advances pageIndex. A failure leaves pageIndex unchanged, so the same page
 * is requested again.
 */
package zenmeRel

import app.callbacks.ActionDispatcher

import app.dispatch2.CallbackDispatcher

import app.loadmore.LoadMoreStatus

import androidx.lifecycle.MutableLiveData

import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean

import command.ActionTrigger

import io.reactivex.rxjava3.disposables.Disposable

class ForYouTagViewModel : BaseViewModel() {
    var selectedTag: ForYouTagBean? = null

    val emptyLayout: Int = R.layout.view_empty_data

    val tagResults = MutableLiveData<AdapterDataEntity<DiscoverBean>>()
    val loadState = SingleLiveEvent<LoadMoreStatus>()

    /**
     * This is the page to request next. It starts at 1, and only that first page shows the loading
     * dialog.
     */
    var pageIndex: Int = 1

    // Binding command whose action runs through CallbackDispatcher
    val searchRequest = ActionTrigger<Void>(
        CallbackDispatcher(this, 23)
    )

    fun loadTagVideos() {
        // Without a selected tag, nothing is requested and no state changes.
        val tagId = selectedTag?.id ?: return

        if (pageIndex == 1) {
            getUC().showDialogEvent.call()
        }

        ApiServices.getInstance().getTagSearch(tagId, pageIndex)
            .doOnTerminate(
                ActionDispatcher(this, 9)
            )
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }

                override fun onRequestSuccess(data: Any?) {
                    val videos = data as List<DiscoverBean>?
                    val entity = AdapterDataEntity<DiscoverBean>().apply {
                        this.data = videos
                        // The entity records the page it was fetched for, before the increment
                        // below. For example, page 1 yields an entity marked 1, and pageIndex
                        // becomes 2.
                        this.pageIndex = this@ForYouTagViewModel.pageIndex
                    }
                    tagResults.value = entity
                    // pageIndex advances even on an empty page. A null or empty list sets End, and
                    // any other count sets Complete.
                    pageIndex++

                    if ((videos?.size ?: 0) < 1) {
                        this@ForYouTagViewModel.loadState.value = LoadMoreStatus.End
                    } else {
                        this@ForYouTagViewModel.loadState.value = LoadMoreStatus.Complete
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Since pageIndex is not advanced, a retry requests the failed page again.
                    this@ForYouTagViewModel.loadState.value = LoadMoreStatus.Fail
                }
            })
    }
}
