/*
 * Builds the home list for one tab from the server's sections and publishes it through LiveData.
 * loadMore and loadHomeData request the sections for tabId. A successful answer is cached under a
 * key made from the tab and then handed to applyData. applyData rebuilds the shared items list,
 * sets hasBanner and publishes the list through sectionData, and updateLoadState then marks the
 * list as ended. updateBannerFlag and showEmpty republish the current list or an empty one in the
 * same way, while refreshing, loadState, refreshDone and endEvent report request progress to the
 * view.
 */
package com.alrera.kalostv.lite.home

import account.viewmodel.CallbackAdapter
import analytics2.Analytics2
import app.callbacks.MultiCallback
import app.favorite.CallbackDispatcher
import app.util2.JsonUtils2
import app.util2.SpUtils2
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.SectionTitleBean
import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import command.CommandAction
import command.CommandConsumer
import command.ItemClickEvent
import command.LiveDataHolder
import com.alrera.kalostv.pojo.MultiItemEntity
import app.loadmore.LoadMoreStatus

class HomeDataViewModel : BaseViewModel() {
    /**
     * Cleared in doFinally once a home request ends, whether it succeeded or failed.
     */
    val refreshing = MutableLiveData<Boolean>()

    /**
     * Tab whose sections are requested; it is also part of the cache key, so tab 3 is cached under
     * "home_page_cache3".
     */
    var tabId = 0

    /**
     * Taken from the last section with itemType 1 that applyData meets.
     */
    var recommendId = 0
    /**
     * Holds the id of the section applyData is handling, and that id is stamped as order on the
     * section's children during the loop.
     */
    var lastSectionId = 0
    /**
     * Emits the isCache flag of each applyData run, so the view can tell a cached list from a
     * fresh one.
     */
    val refreshDone = SingleLiveEvent<Boolean>()
    val dataLoader =
        LiveDataHolder<ItemClickEvent>(CallbackDispatcher(this, 8) as CommandConsumer<ItemClickEvent>)
    /**
     * applyData resets this to 1, and loadMore shows the Loading state only while it is 1.
     */
    var pageState = 1
    /**
     * Tab label that is read and written through tabName and appears in the banner log line.
     */
    var sessionTag = ""

    val eventLiveData = SingleLiveEvent<Any>()
    val endEvent = SingleLiveEvent<Void>()
    /**
     * Shared list that applyData clears and refills; updateBannerFlag republishes it as it stands.
     */
    val items = ArrayList<MultiItemEntity>()
    val sectionData = MutableLiveData<AdapterDataEntity<MultiItemEntity>>()
    val loadFinished = LiveDataHolder<Void>(MultiCallback(this, 13) as CommandAction<Void>)
    val emptyEvent = LiveDataHolder<Void>(CallbackAdapter(this, 18) as CommandAction<Void>)
    /**
     * Forwards the item of each click event into eventLiveData, which the view reads as
     * clickEvent.
     */
    val loadMoreEvent =
        LiveDataHolder<ItemClickEvent>(CommandConsumer<ItemClickEvent> { eventLiveData.postValue(it.item) })
    val loadState = MutableLiveData<LoadMoreStatus>()
    val indexEvent = SingleLiveEvent<Int>()
    /**
     * Starts as false and is exposed as both topBannerShown and floatingHeaderEnabled, so those
     * two always carry the same value.
     */
    val hasBanner = MutableLiveData<Boolean>(false)

    /** Other names the home page uses: a pull to refresh reloads the sections, the first and later pages load through loadMore. */
    fun refresh() = loadHomeData()
    fun loadFirstPage() = loadMore()
    fun reloadData() = loadMore()
    fun applyCachedData(homeSections: List<HomeSection>, isCache: Boolean) = applyData(homeSections, isCache)
    fun publishItems() = updateBannerFlag()
    val clickEvent get() = eventLiveData
    val homeDataLoaded get() = sectionData
    val topBannerShown get() = hasBanner
    val floatingHeaderEnabled get() = hasBanner
    val loadMoreComplete get() = refreshDone
    val loadMoreEnd get() = endEvent
    var tabName: String
        get() = sessionTag
        set(value) {
            sessionTag = value
        }
    val currentPage: Int get() = pageState
    var nextPage: Int
        get() = pageState
        set(value) {
            pageState = value
        }

    fun loadMore() {
        // A tabId of -1 is the placeholder tab that HomeTabViewModel publishes when the server
        // sends no tabs. No Loading state is shown for that tab, nor once pageState is not 1, but
        // the request still goes out.
        if (pageState == 1 && -1 != tabId) {
            loadState.setValue(LoadMoreStatus.Loading)
        }
        loadHomeData()
    }

    fun loadHomeData() {
        // doFinally clears refreshing whether the request completes or fails, and results are
        // handled on the main thread.
        ApiServices.getInstance()
            .getHomeData(tabId)
            .doFinally { refreshing.setValue(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(disposable: Disposable) {
                    // Handing the subscription to addSubscribe ties its disposal to this view
                    // model.
                    this@HomeDataViewModel.addSubscribe(disposable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failure only switches the footer to Fail; refreshDone and sectionData keep
                    // their last values.
                    loadState.setValue(LoadMoreStatus.Fail)
                }

                override fun onLogError(e: Exception?, t: Any?) {
                    super.onLogError(e, t)
                    Analytics2.ProducerHolder.instance.logRequestErrorUI("接口报错", "home_onError", e?.message, "" + t, "", e, "home_error")
                }

                override fun onRequestSuccess(result: Any) {
                    val result = result as List<HomeSection>
                    // Only successful answers are cached. The expiry is an absolute time, now plus
                    // 604,800,000 ms, and that product still fits in an Int.
                    val cacheKey = "home_page_cache" + tabId
                    // 缓存有效期 7 天
                    SpUtils2.getInstance().putObject(
                        cacheKey,
                        JsonUtils2.getGson().toJson(result, object : TypeToken<List<HomeSection>>() {}.type),
                        System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000
                    )
                    // Passing false marks the data as fresh, so refreshDone emits false.
                    applyData(result, false)
                }
            })
    }

    /**
     * items is rebuilt from scratch on each call. If anything throws, the sections are logged as
     * JSON and loadState is set to Fail.
     */
    fun applyData(homeSections: List<HomeSection>, isCache: Boolean) {
        // banner2 and banner4 hold the title and videos of the first section that is appended at
        // the end. haveBanner turns true once a type-5 section with banners is seen.
        var banner2: SectionTitleBean? = null
        var banner4: List<DiscoverBean>? = null
        var haveBanner = false
        try {
            items.clear()
            pageState = 1
            for (home in homeSections) {
                lastSectionId = home.id
                if (home.itemType == 8) {
                    CollectionUtils.isEmpty(home.heraList)
                }
                // Type 8 sections keep their children in heraList and all other types in videos; a
                // section with no children gets only the banner check below.
                val secondDatas =
                    if (home.itemType == 8) home.heraList else home.videos
                if (home.itemType == 1) {
                    recommendId = home.recommendId
                }
                if (!CollectionUtils.isEmpty(secondDatas)) {
                    // Each child takes its section's style, its section id as order, and the
                    // section's recommendId.
                    for (i in secondDatas) {
                        i.viewItemType = home.style
                        i.order = lastSectionId
                        i.recommendId = home.recommendId
                    }
                    val moduleTitleBean = SectionTitleBean(
                        home.title,
                        home.id,
                        "",
                        home.isMore == 0,
                        home.recommendId
                    )
                    moduleTitleBean.moduleStyle = home.style
                    // Types 3, 4, 8, 9, 10, 11, 13, 14 and 16 are placed in order, and every other
                    // type lands here. For example, sections of type 5 (with banners), 2 and 3 end
                    // up as [banner section, title 3, section 3, title 2, videos of 2], and a
                    // second section of another type adds nothing.
                    if (home.itemType != 3 && home.itemType != 4 && home.itemType != 8 && home.itemType != 9
                        && home.itemType != 10 && home.itemType != 11 && home.itemType != 14
                        && home.itemType != 13 && home.itemType != 16
                    ) {
                        // 其他类型（banner 除外）只取第一个模块，最后追加到列表末尾
                        if (home.itemType != 5 && banner2 == null) {
                            moduleTitleBean.setGradientBg(true)
                            banner2 = moduleTitleBean
                            banner4 = home.videos
                        }
                    } else {
                        // Types 9, 13 and 14 get no title row; types 13 and 14 are not added
                        // themselves and are only flagged.
                        if (home.itemType != 9 && home.itemType != 14 && home.itemType != 13) {
                            items.add(moduleTitleBean)
                        }
                        if (home.itemType != 13 && home.itemType != 14) {
                            items.add(home)
                        } else {
                            // A type 13 or 14 section counts as fixed when nothing comes before it
                            // in items, or only a banner section does.
                            home.isFixedPosition = items.size == 0 || (items.size == 1 && items.get(
                                0
                            ).itemType == 5)
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(home.banners) && home.itemType == 5) {
                    // The banner section goes first, and only once. A later type-5 section is not
                    // inserted while a banner already leads, but it still sets haveBanner.
                    if (items.size == 0 || items.get(0).itemType != 5) {
                        items.add(0, home)
                    }
                    haveBanner = true
                }
            }

            Log.d("haveBanner", sessionTag + ":" + hasBanner.value + Integer.toHexString(System.identityHashCode(hasBanner)))
            hasBanner.setValue(haveBanner)
            if (banner2 != null) {//有banner2，肯定有banner2列表
                // The set-aside section comes after all the others: first its title row, then each
                // of its videos as a separate row.
                items.add(banner2)
            }
            if (banner4 != null) {//有banner2，肯定有banner2列表
                items.addAll(banner4)
            }
            // refreshDone fires before sectionData, so observers get the cache flag before the new
            // list.
            refreshDone.setValue(isCache)
            val entity = AdapterDataEntity<MultiItemEntity>()
            entity.data = items
            entity.pageIndex = 1
            sectionData.setValue(entity)
            updateLoadState()
        } catch (e: Exception) {
            loadState.setValue(LoadMoreStatus.Fail)
            try {
                // Serialising the sections can fail as well; the inner catch then logs the first
                // exception without the data.
                val data = Gson().toJson(homeSections)
                Analytics2.ProducerHolder.instance.logRequestErrorUI("try catch", "home_applyData", e.message, data, "", e, "home_error")
            } catch (ex: Exception) {
                Analytics2.ProducerHolder.instance.logRequestErrorUI("try catch", "home_applyData_exception", ex.message, "", "", e, "home_error")
            }
        }
    }

    fun updateLoadState() {
        // One answer holds the whole home: no page follows it (a load-more would ask for the same
        // sections again), so the list ends here.
        loadState.setValue(LoadMoreStatus.End)
        endEvent.call()
    }

    /**
     * Looks for a section whose style, rather than the itemType used by applyData, is 5 and that
     * has banners. It then republishes items unchanged.
     */
    fun updateBannerFlag() {
        var haveBanner = false
        for (i in items) {
            if (i is HomeSection) {
                if (i.style == 5) {
                    if (!CollectionUtils.isEmpty(i.banners)) {
                        haveBanner = true
                        break
                    }
                }
            }
        }
        hasBanner.setValue(haveBanner)
        val entity = AdapterDataEntity<MultiItemEntity>()
        entity.data = items
        entity.pageIndex = 1
        sectionData.setValue(entity)
        updateLoadState()
    }

    /**
     * The list is emptied, and the load state ends as after an answer.
     */
    fun showEmpty() {
        val entity = AdapterDataEntity<MultiItemEntity>()
        // A new empty list is published and items keeps its contents, so publishItems would show
        // them again.
        entity.data = ArrayList<MultiItemEntity>()
        entity.pageIndex = 1
        sectionData.setValue(entity)
        updateLoadState()
    }
}
