/*
 * Loads the home tab bar. The tabs first come from the JSON stored under "home_tabs", or are a
 * single default HomeTab when nothing usable is stored, and then come from the server. A server
 * answer with tabs moves selectedIndex to the tab that matches selectId, republishes the list only
 * when it differs from the stored one, stores it and sets loaded. An empty answer publishes one
 * placeholder tab with id -1, and a failure sets loadFailed.
 */
package com.alrera.kalostv.lite.home

import analytics.EventLogger
import analytics.TripleWayCall
import app.util2.DisplayTextUtils
import app.util2.SpUtils2
import com.google.gson.Gson
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.HomeTab
import com.alrera.kalostv.pojo.HomeTabResult
import io.reactivex.rxjava3.disposables.Disposable

class HomeTabViewModel : BaseViewModel() {

    val tabs = SingleLiveEvent<List<HomeTab>>()
    val loadFailed = SingleLiveEvent<Boolean>()
    /**
     * Set after the first stored answer; until then every tab id is passed to EventLogger.track.
     */
    var loaded = false
    /**
     * Index into the published tabs; it keeps its previous value when no tab matches selectId.
     */
    var selectedIndex = 0
    fun loadTabs() {
        var localResult: HomeTabResult? = null
        val cacheKey = "home_tabs"
        val tabsCache = SpUtils2.getInstance().getString(cacheKey)
        if (DisplayTextUtils.isEmpty(tabsCache)) {
            val tabs = ArrayList<HomeTab>()
            tabs.add(HomeTab())
            this.tabs.setValue(tabs)
        } else {
            localResult = Gson().fromJson(tabsCache, HomeTabResult::class.java)
            // The first tab whose id equals selectId wins, and a stored result without tabs falls
            // back to the default tab.
            if (localResult != null && localResult.data != null && localResult.data!!.size > 0) {
                for (i in 0 until localResult.data!!.size) {
                    if (localResult.data!!.get(i).id == localResult.selectId) {
                        selectedIndex = i
                        break
                    }
                }
                tabs.setValue(localResult.data)
            } else {
                val tabs = ArrayList<HomeTab>()
                tabs.add(HomeTab())
                this.tabs.setValue(tabs)
            }
        }

        // 内联局部变量，用于在匿名类中访问
        val localResultFinal = localResult

        ApiServices.getInstance().getHomeTabs()
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(disposable: Disposable) {
                    this@HomeTabViewModel.addSubscribe(disposable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadFailed.setValue(true)
                }

                override fun onRequestSuccess(result: Any?) {
                    // A null result or null data leaves the published tabs and loadFailed as they
                    // were.
                    val result = result as HomeTabResult?
                    if (result?.data != null) {
                        if (result.data!!.isEmpty()) {
                            // The placeholder is neither stored nor counted as loaded, so the
                            // stored tabs remain for the next call.
                            val danceTabs = ArrayList<HomeTab>()
                            val tab = HomeTab()
                            tab.id = -1
                            tab.name = ""
                            danceTabs.add(tab)
                            tabs.setValue(danceTabs)
                        } else {
                            // 拿到的 id 替换本地的，如果请求失败，照旧使用本地存储的selectId
                            for (i in 0 until result.data!!.size) {
                                val tab = result.data!!.get(i)
                                // There is no break here, so if several tabs share selectId the
                                // last one sets selectedIndex.
                                if (tab.id == result.selectId) {
                                    selectedIndex = i
                                }
                                if (!loaded) {
                                    EventLogger.track(TripleWayCall(tab.id, emptyArray<Any?>(), 2))
                                }
                            }

                            // 直接判断数据是否相同以更新数据
                            if (localResultFinal == null) {
                                tabs.setValue(result.data)
                            } else if (!result.isSame(localResultFinal)) {
                                tabs.setValue(result.data)
                            }

                            // Stored after publishing, so the next loadTabs starts from this
                            // answer.
                            SpUtils2.getInstance().putString(cacheKey, Gson().toJson(result))
                            loaded = true
                            loadFailed.setValue(false)
                        }
                    }
                }
            })
    }
}
