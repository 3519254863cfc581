package app.video.ui

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.RankTab
import io.reactivex.rxjava3.disposables.Disposable

/** Tabs of the hot list screen (HotVideoFragment), one HotListFragment page per rank tab. */
class HotListViewModel : BaseViewModel() {
    val tabs = MutableLiveData<List<RankTab>>()
    val tabsLiveData: MutableLiveData<List<RankTab>> get() = tabs

    fun loadTabs() {
        ApiServices.getInstance().getRankTab().subscribe(object : HttpObserver<List<RankTab>>() {
            override fun onRequestSuccess(data: List<RankTab>?) {
                if (!data.isNullOrEmpty()) {
                    tabs.value = data
                }
            }

            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }
        })
    }
}
