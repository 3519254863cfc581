/*
 * Loads the home screen's tab list in two stages: tabs cached in shared preferences are emitted at
 * once, then a network request refreshes them. The network result is re-emitted only when it
 * differs from the cached one, and it is written back to the cache. Both stages set selectedIndex
 * to the tab whose id equals selectId. errorLiveData carries true on failure and false after a
 * non-empty success.
 */
package app.home

import analytics.EventLogger
import analytics.TripleWayCall
import app.util2.DisplayTextUtils
import app.util2.SpUtils2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeTab
import com.alrera.kalostv.pojo.HomeTabResult
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow

class HomeTabViewModel : BaseViewModel() {

    val tabsLiveData: SingleLiveEvent<List<HomeTab>?> = SingleLiveEvent()
    var selectedIndex = 0
    var dataLoaded = false
    val errorLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val discoverListLiveData: SingleLiveEvent<List<DiscoverBean>> = SingleLiveEvent()
    var currentPage = 0
    var requestDisposable: Disposable? = null
    var isRefreshing = false
    var lastSelectedPosition = -1

    val selectedItemLiveData = SingleLiveEvent<DiscoverBean>()
    val currentTabEvent = SingleLiveEvent<HomeTab>()
    val discoverItemsData = MutableLiveData<List<DiscoverBean>>()
    /**
     * Replay 0 means new collectors get no past tab, and an extra buffer of 6 lets up to six
     * emissions queue without suspending the emitter.
     */
    val currentTabFlow = MutableSharedFlow<HomeTab>(0, 6)
    val refreshFlow = MutableSharedFlow<Boolean>(0, 6)
    var cycleSize = 0
    var animateHint = true

    fun loadHomeTabs() {
        // With no cache, or a cache that parses to null or an empty list, one default HomeTab is
        // emitted, so observers get some list before the request finishes.
        val data = SpUtils2.getInstance().getString("home_tabs")
        var result: HomeTabResult? = null
        if (DisplayTextUtils.isEmpty(data)) {
            val fakeTabs: MutableList<HomeTab> = ArrayList()
            fakeTabs.add(HomeTab())
            tabsLiveData.setValue(fakeTabs)
        } else {
            result = Gson().fromJson(
                data, HomeTabResult::class.java
            )
            if (result == null || result.data == null || result.data!!.isEmpty()) {
                val fakeTabs: MutableList<HomeTab> = ArrayList()
                fakeTabs.add(HomeTab())
                tabsLiveData.setValue(fakeTabs)
            } else {
                // The first match wins, and with no match selectedIndex keeps its prior value; for
                // example, cached ids 5 and 9 with selectId 9 give selectedIndex 1.
                for (i in result.data!!.indices) {
                    if (result.data!![i].id == result.selectId) {
                        selectedIndex = i
                        break
                    }
                }
                tabsLiveData.setValue(result.data!!)
            }
        }
        // Snapshot of the cached parse that the callback compares against so an unchanged list is
        // not emitted twice; it is null when nothing was cached.
        val finalResult: HomeTabResult? = result
        ApiServices.getInstance().getHomeTabs()
            .subscribe(object : HttpObserver<Any>() {
                override fun onRequestSuccess(obj: Any?) {
                    val result = obj as HomeTabResult?
                    if (result != null && result.data != null) {
                        // An empty server list emits a placeholder tab with id -1, and unlike the
                        // branch below it neither caches, sets dataLoaded nor clears the error
                        // flag.
                        if (result.data!!.isEmpty()) {
                            val fakeTabs: MutableList<HomeTab> = ArrayList()
                            val model = HomeTab()
                            model.id = -1
                            model.name = ("")
                            fakeTabs.add(model)
                            tabsLiveData.setValue(fakeTabs)
                        } else {
                            // There is no break here, so the last tab matching selectId wins, and
                            // the per-tab tracking call runs only until the first successful load.
                            for (i in result.data!!.indices) {
                                if (result.data!![i].id == result.selectId) {
                                    selectedIndex = i
                                }
                                if (!dataLoaded) {
                                    EventLogger.track(
                                        TripleWayCall(
                                            result.data!![i].id,
                                            arrayOfNulls<Any>(0),
                                            2
                                        )
                                    )
                                }
                            }
                            if (finalResult == null) {
                                tabsLiveData.setValue(result.data)
                            } else {
                                if (!result.isSame(finalResult)) {
                                    tabsLiveData.setValue(result.data)
                                }
                            }
                            // The fresh result replaces the cache, so the next loadHomeTabs starts
                            // from it.
                            SpUtils2.getInstance().putString(
                                "home_tabs",
                                Gson().toJson(result)
                            )
                            dataLoaded = true
                            errorLiveData.setValue(false)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    errorLiveData.setValue(true)
                }

                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }
            })
    }

    /**
     * Disposes requestDisposable only when it is set and still active, then nulls it so a repeated
     * call does nothing.
     */
    override fun onCleared() {
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable!!.dispose()
            requestDisposable = null
        }
        super.onCleared()
    }
}
