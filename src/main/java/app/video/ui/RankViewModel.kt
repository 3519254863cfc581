/*
 * Loads ranking tabs and per-tab hot lists through ApiServices and publishes the results as
 * single-shot events. loadRankTabs emits the tab list and sets showEvent, which is true when the
 * request fails or returns nothing. loadHotList emits each list paired with its tab id and raises
 * loadingEvent only when asked. Each request hands its Disposable to addSubscribe.
 */
package app.video.ui

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.RankTab
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.Pair

class RankViewModel : BaseViewModel() {
    val rankTabsEvent = SingleLiveEvent<List<RankTab>>()
    val hotListEvent = SingleLiveEvent<Pair<Int, List<*>>>()
    val showEvent = SingleLiveEvent<Boolean>()
    val loadingEvent = SingleLiveEvent<Boolean>()

    fun rankTabsEvent() = rankTabsEvent



    fun hotListEvent() = hotListEvent


    /**
     * Returns the same event typed as MutableLiveData, so callers can also set it.
     */
    fun loadingEvent(): MutableLiveData<Boolean> = loadingEvent


    fun loadRankTabs() {
        ApiServices.getInstance().getRankTab().subscribe(object : HttpObserver<Any>() {
            override fun onRequestSuccess(data: Any) {
                // The cast is unchecked, and a null result is handled like an empty list:
                // showEvent becomes true.
                val list = data as List<RankTab>?
                if (list != null && list.isNotEmpty()) {
                    rankTabsEvent.setValue(list)
                    showEvent.setValue(false)
                } else {
                    showEvent.setValue(true)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed request gives the same showEvent(true) as an empty result.
                showEvent.setValue(true)
            }

            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

        })
    }

    /**
     * loadingEvent is set only when isShowProgress is true. ResetLoadingAction receives the
     * same flag and runs after success or error.
     */
    fun loadHotList(id: Int, isShowProgress: Boolean) {
        if (isShowProgress)
            loadingEvent.value = true
        ApiServices.getInstance().getHotList(id).doAfterTerminate(ResetLoadingAction(isShowProgress, this)).subscribe(object : HttpObserver<Any>() {
            override fun onRequestSuccess(data: Any) {
                val list = data as List<*>
                // The id travels with the list so observers can tell which tab a response is for.
                // For example, id 3 yields Pair(3, list).
                hotListEvent.value = Pair(id, list)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

        })
    }

    companion object {
        @JvmStatic
        fun refreshHotList(viewModel: RankViewModel, id: Int) {
            // Reloads the list without raising loadingEvent.
            viewModel.loadHotList(id, false)
        }
    }
}
