/*
 * Loads a tab's home sections from ApiServices, zipped with the stagger rank request when
 * isFirstLoad is set. It caches the raw sections under a per-tab key and flattens them into items,
 * which itemsLiveData publishes. Control runs from loadHomeData or refreshHomeData to
 * applyServerData, then buildItems, then updateLoadState and startCountdown. buildItems refills
 * items from scratch on each call but keeps staggerVideoGroups, recommendId and the end timestamps
 * between calls. A one-second ticker, held in disposable, refreshes a timed section in place until
 * no end time is near or the view model is cleared.
 */
package app.home

import analytics2.Analytics2
import app.favorite.DiscountListCombiner
import app.loadmore.LoadMoreStatus
import app.web.layout.ResourceHelper
import command.ActionTrigger
import command.CommandAction
import command.ItemClickEvent
import com.alrera.kalostv.pojo.MultiItemEntity
import app.util2.JsonUtils2
import app.util2.SpUtils2
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeBlankBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.SectionTitleBean
import com.alrera.kalostv.pojo.StaggerRank
import com.alrera.kalostv.pojo.StaggerRankVideos
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class HomeViewModel : BaseViewModel() {
    /**
     * Handle of the countdown ticker. startCountdown reads it to avoid a second ticker, and both
     * startCountdown and onCleared dispose it.
     */
    var disposable: Disposable? = null
    /**
     * Sent to getHomeData and appended to the cache key. A value of -1 keeps refreshHomeData from
     * showing Loading.
     */
    var tabId: Int = 0
    /**
     * Set from the last type-1 section, whether or not it has views, and never reset by
     * buildItems. Zero gives the End state and also skips reading rank groups.
     */
    var recommendId = 0
    var hasBanner = false
    /**
     * Chooses in loadHomeData whether the rank request is zipped with the home request.
     */
    var isFirstLoad: Boolean = false
    /**
     * End timestamp in seconds of the last unexpired type-13 section. startCountdown zeroes it
     * once nothing ends within 36 hours.
     */
    var freeEndTime: Long = 0
    /**
     * Rank response from the latest load. A home-only load sets it to null, but groups already
     * copied into staggerVideoGroups stay.
     */
    var staggerRank: StaggerRank? = null
    /**
     * End timestamp in seconds of the last unexpired type-14 section.
     */
    var discoverEndTime: Long = 0
    var currentSectionId = 0

    /**
     * Carries the index, 0 or 1, of the section that the countdown tick just updated.
     */
    val toastEvent: SingleLiveEvent<Any?> = SingleLiveEvent<Any?>()
    val isRefreshing: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    private val preferSectionName =
        ResourceHelper.getAppContext().getString(R.string.discover_module_editors_pick)
    val cacheDataEvent: SingleLiveEvent<*> = SingleLiveEvent<Any?>()
    val pageEndEvent: SingleLiveEvent<Int?> = SingleLiveEvent<Int?>()
    val itemsLiveData: MutableLiveData<AdapterDataEntity<MultiItemEntity?>?> = MutableLiveData()
    val loadState: MutableLiveData<LoadMoreStatus?> = MutableLiveData<LoadMoreStatus?>()

    init {
        // instance created but never kept
        MutableLiveData<Any?>()
    }

    /**
     * Flat row list, refilled by buildItems and read by the countdown tick. Its entries are
     * HomeSection, SectionTitleBean, DiscoverBean, StaggerRankVideos or HomeBlankBean objects.
     */
    val items: ArrayList<MultiItemEntity?> = ArrayList()
    val haveBannerLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    val sortEvent: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()
    val scrollTopEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()
    val enterFeeds: SingleLiveEvent<ItemClickEvent?> = SingleLiveEvent<ItemClickEvent?>()
    /**
     * Answers a load-more request by posting the no_more_data string resource through
     * pageEndEvent.
     */
    val loadCommand: ActionTrigger<ItemClickEvent?> = ActionTrigger(CommandAction { clickEvent: ItemClickEvent? -> this.pageEndEvent.setValue(R.string.no_more_data) })
    val singleLiveEvent: SingleLiveEvent<Int?> = SingleLiveEvent<Int?>()

    init {
        // instances created but never kept
        SingleLiveEvent<Any?>()
        SingleLiveEvent<Any?>()
    }

    var pageIndex: Int? = 0
    /**
     * Set together with staggerInsertPos to the stagger block's entry count after rank groups are
     * inserted.
     */
    var lastSectionPos = -1
    /**
     * Index in items where the stagger videos begin, set only when that block has videos. After
     * rank insertion it is overwritten with a count.
     */
    var staggerInsertPos = -1
    /**
     * buildItems resets it to 1, and refreshHomeData shows Loading only while it is 1.
     */
    var pageState: Int = 1
    var cacheTag = ""
    val refreshEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()
    /**
     * Rank groups read once from staggerRank and then reused. Each buildItems splices them in
     * again.
     */
    val staggerVideoGroups = ArrayList<StaggerRankVideos>()
    val sectionCommand: ActionTrigger<Void?> = ActionTrigger(CommandAction { section: Void? -> })
    val bannerCommand: ActionTrigger<Void?> = ActionTrigger(CommandAction { o: Void? -> })
    /**
     * Forwards a discover card click to enterFeeds.
     */
    val discoverCommand: ActionTrigger<ItemClickEvent?> = ActionTrigger(CommandAction { clickEvent: ItemClickEvent? -> enterFeeds.value = clickEvent })

    fun loadHomeData() {
        if (isFirstLoad) {
            // A failed home request becomes an empty list, so zip still fires and buildItems runs
            // with no sections.
            val homeSingle = ApiServices.getInstance().getHomeData(tabId)
                .doFinally { isRefreshing.postValue(false) }
                .onErrorReturn { ArrayList() }
            // A failed rank request becomes a StaggerRank with status -1, which applyServerData
            // turns into Fail without building items.
            val rankSingle = ApiServices.getInstance().getStaggerRankVideos()
                .onErrorReturn { StaggerRank().apply { status = -1 } }

            // The data is applied inside the zipper, so onRequestSuccess has nothing left to do.
            Single.zip(
                homeSingle,
                rankSingle,
                object : BiFunction<List<Any?>, StaggerRank, Boolean> {
                    @Throws(Throwable::class)
                    override fun apply(
                        sections: List<Any?>,
                        rank: StaggerRank
                    ): Boolean {
                        applyServerData(sections, rank)
                        return true
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<Boolean?>() {
                    public override fun addDispose(disposable: Disposable) {
                        addSubscribe(disposable)
                    }

                    // Both sources fall back on error, so errors reaching here come from the
                    // zipper or later steps.
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        loadState.setValue(LoadMoreStatus.Fail)
                    }

                    public override fun onRequestSuccess(aBoolean: Boolean?) {
                    }

                    public override fun onLogError(
                        e: Exception?,
                        aBoolean: Boolean?
                    ) {
                        super.onLogError(e, aBoolean)
                        Analytics2.ProducerHolder.instance
                            .logRequestErrorUI("接口报错", "home_onError", e?.message, "" + aBoolean, "", e, "home_error")
                    }
                })
            return
        } else {
            // Later loads fetch only the sections. A failure here skips applyServerData and sets
            // Fail.
            ApiServices.getInstance().getHomeData(tabId)
                .doFinally { isRefreshing.postValue(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<List<Any?>>() {
                    public override fun addDispose(disposable: Disposable) {
                        addSubscribe(disposable)
                    }

                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        loadState.setValue(LoadMoreStatus.Fail)
                    }

                    public override fun onRequestSuccess(homeSections: List<Any?>) {
                        // A null rank clears staggerRank, but the groups in staggerVideoGroups are
                        // still spliced in.
                        applyServerData(homeSections, null)
                    }

                    public override fun onLogError(
                        e: Exception?,
                        o: List<Any?>?
                    ) {
                        super.onLogError(e, o)
                        Analytics2.ProducerHolder.instance
                            .logRequestErrorUI("接口报错", "home_onError", e?.message, "" + o, "", e, "home_error")
                    }
                })
        }
    }

    // ticks every second while a discount or free section ends within 36 hours
    fun startCountdown() {
        // Seconds left for each end time. For example, discoverEndTime one hour ahead gives 3600,
        // which is inside the 129600-second window, so the ticker runs.
        var endTime = discoverEndTime - System.currentTimeMillis() / 1000
        var freeTime = freeEndTime - System.currentTimeMillis() / 1000
        if (!((endTime > 0 && endTime < 36 * 3600) || (freeTime > 0 && freeTime < 36 * 3600))) {
            // Nothing ends soon, so any ticker is stopped. Zeroing both times makes later calls
            // return here too.
            if (disposable != null && (!disposable!!.isDisposed())) {
                disposable!!.dispose()
            }
            discoverEndTime = 0
            freeEndTime = discoverEndTime
            return
        }
        // A call made while the ticker runs changes nothing.
        if (disposable != null && (!disposable!!.isDisposed())) {
            return
        }
        // Emits at once and then every second on the main thread, for as long as the
        // DiscountListCombiner built on this view model allows.
        this.disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .takeWhile(DiscountListCombiner(this))
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {
                    val itemsTimeEntity = items
                    if (itemsTimeEntity.isEmpty()) return
                    var idx = 0
                    // a leading banner section moves the timed section one down
                    if (itemsTimeEntity[idx]?.itemType == 5) {
                        idx = 1
                    }
                    // Only the row at index 0 or 1 is refreshed, and only if it is a HomeSection.
                    // Timed sections further down are not touched.
                    if (itemsTimeEntity.size > idx && itemsTimeEntity[idx] is HomeSection) {
                        val section = itemsTimeEntity[idx] as HomeSection
                        section.updateFreeTime()
                        toastEvent.value = idx
                    }
                }
            })
    }

    /**
     * Caches and builds the sections unless the rank request failed, in which case only loadState
     * changes.
     */
    fun applyServerData(sections: List<Any?>, serverRank: StaggerRank?) {
        // status -1 marks a failed rank request
        if (serverRank != null && serverRank.status == -1) {
            loadState.setValue(LoadMoreStatus.Fail)
        } else {
            // Stored before buildItems so that this build can read rank groups from it.
            staggerRank = serverRank
            val type = object : TypeToken<List<HomeSection>>() {}.type
            // The key is home_page_cache plus tabId, so tabId 3 gives home_page_cache3. The value
            // is the sections as JSON, and the last argument is now plus 604800000 ms, which is
            // seven days ahead.
            SpUtils2.getInstance().putObject(
                "home_page_cache" + tabId,
                JsonUtils2.getGson().toJson(sections, type),
                System.currentTimeMillis() + 604800000
            )
            buildItems(sections, false)
        }
    }

    public fun refreshHomeData() {
        // Loading is shown only when pageState is 1 and tabId is not -1. The request is made
        // either way.
        if (pageState == 1 && -1 != tabId) loadState.setValue(LoadMoreStatus.Loading)
        loadHomeData()
    }

    fun updateLoadState() {
        // recommendId 0 gives End, and any other value gives Complete.
        loadState.setValue(if (recommendId == 0) LoadMoreStatus.End else LoadMoreStatus.Complete)
    }

    /**
     * Builds rows in server order, appends the stagger block title and videos, then splices rank
     * groups into that block. It then publishes the list, sets the load state and starts the
     * countdown. Any exception, such as a non-HomeSection entry or a non-numeric sort key, ends in
     * Fail and logs the sections as JSON.
     */
    fun buildItems(sections: List<Any?>, updateBanner: Boolean) {
        try {
            items.clear()
            pageState = 1
            hasBanner = false

            var columnBlock: SectionTitleBean? = null
            var staggerVideos: List<DiscoverBean?>? = null
            for (obj: Any? in sections) {
                val section = obj as HomeSection
                currentSectionId = section.id
                val showType = section.itemType
                if (showType == 8) {
                    CollectionUtils.isEmpty(section.heraList)
                }
                // Type 8 takes its rows from heraList, and every other type takes them from
                // videos.
                val showViews =
                    if (showType == 8) section.heraList else section.videos
                if (showType == 1) {
                    recommendId = section.recommendId
                }
                // A section with no views adds no rows, though a type-5 section with banners still
                // sets hasBanner below.
                if (!CollectionUtils.isEmpty(showViews)) {
                    for (bean in showViews) {
                        bean.viewItemType = section.style
                        bean.order = currentSectionId
                        bean.recommendId = section.recommendId
                        bean.setSort(section.sort)
                    }
                    // The fourth argument is true when isMore is 0.
                    val sectionTitle = SectionTitleBean(
                        section.title,
                        section.id,
                        "",
                        section.isMore == 0,
                        section.recommendId
                    )
                    sectionTitle.moduleStyle = section.style
                    // Type 2 adds its title followed by all its views.
                    if (showType == 2) {
                        items.add(sectionTitle)
                        items.addAll(showViews)
                    } else if (showType != 3 && showType != 4 && showType != 8 && showType != 9 &&
                        showType != 10 && showType != 11 && showType != 14 && showType != 13 && showType != 16
                    ) {
                        // the first plain section becomes the stagger video block
                        if (showType != 5 && columnBlock == null) {
                            // This title gets the gradient background and is held until after the
                            // loop, with the section's videos behind it. Later sections of these
                            // types add no rows.
                            sectionTitle.setGradientBg(true)
                            columnBlock = sectionTitle
                            staggerVideos = section.videos
                        }
                    } else {
                        // Types 9, 13 and 14 get no title row. The other types in this branch add
                        // a title and then the section itself.
                        if (showType != 9 && showType != 14 && showType != 13
                        ) {
                            items.add(sectionTitle)
                        }
                        if (showType == 14 || showType == 13) {
                            // Marked fixed when the timed section would be the first row, or the
                            // second row after a single type-5 item.
                            section.isFixedPosition =
                                items.isEmpty() || ((items.size == 1) && (items[0] as MultiItemEntity).itemType == 5)
                            // End timestamps are in seconds, so 1,000 becomes 1,000,000 ms before
                            // comparing. An expired section is dropped and leaves the end time
                            // unchanged.
                            if (section.getDiscountEndTimestamp() * 1000 > System.currentTimeMillis()) {
                                items.add(section)
                                if (showType == 14) {
                                    discoverEndTime = section.getDiscountEndTimestamp()
                                } else {
                                    freeEndTime = section.getDiscountEndTimestamp()
                                }
                                section.updateFreeTime()
                            }
                        } else {
                            items.add(section)
                        }
                    }
                }
                // hasBanner needs a type-5 section with a non-empty banner list.
                if (!CollectionUtils.isEmpty(section.banners)) {
                    if (showType == 5) {
                        hasBanner = true
                    }
                }
            }
            Log.d(
                "haveBanner",
                cacheTag + ":" + haveBannerLiveData.value + Integer.toHexString(System.identityHashCode(haveBannerLiveData))
            )
            // The flag was reset to false at the start, so a build without banners clears it.
            haveBannerLiveData.setValue(hasBanner)
            if (columnBlock != null) {
                items.add(columnBlock)
            }
            if (staggerVideos != null) {
                // An empty video list leaves staggerInsertPos at its earlier value.
                if (!staggerVideos.isEmpty()) {
                    staggerInsertPos = items.size
                }
                items.addAll(staggerVideos)
            }

            // rank groups are read once, in the order given by the comma separated sort key
            if (recommendId != 0 && this.staggerVideoGroups.isEmpty() && this.staggerRank != null) {
                // Sort keys are 1-based, so "3,7" puts the first group at block offset 2 and the
                // second at offset 6. Reading stops at the first group without videos or once the
                // keys run out.
                val sortKey = this.staggerRank!!.sort
                val videoGroups = this.staggerRank!!.lists
                if (sortKey != null && !sortKey.isEmpty() && videoGroups != null && !videoGroups.isEmpty()) {
                    val keys = sortKey.split(",")
                    var keyIdx = 0
                    for (group: StaggerRankVideos in videoGroups) {
                        if (keyIdx >= videoGroups.size || keyIdx >= keys.size) {
                            break
                        }
                        if (group.list == null || group.list!!.isEmpty()) {
                            break
                        }
                        group.position = keys[keyIdx].toInt() - 1
                        for (bean: DiscoverBean in group.list!!) {
                            bean.recommendId = group.recommendId
                        }
                        this.staggerVideoGroups.add(group)
                        keyIdx++
                    }
                }
            }
            var addCount = 0
            // Flags are cleared first, so groups that no longer fit stay marked as not inserted.
            for (group: StaggerRankVideos in this.staggerVideoGroups) {
                group.inserted = false
            }
            if ((staggerVideos != null) && !staggerVideos.isEmpty()) {
                // insert the rank groups inside the stagger video block
                for (group: StaggerRankVideos in this.staggerVideoGroups) {
                    // Groups go in list order, and each offset counts groups inserted before it.
                    // For example, with a block start of 10 and 20 videos, offset 2 goes to index
                    // 12, then offset 6 (6 ≤ 21) goes to 16. The first group whose offset passes
                    // the block end stops the rest.
                    if (group.position > (items.size - staggerInsertPos)) {
                        break
                    }
                    group.inserted = true
                    addCount++
                    items.add(staggerInsertPos + group.position, group)
                }
                // From here the value is an entry count, not an index. For example, 20 videos plus
                // 2 groups gives 22.
                staggerInsertPos = staggerVideos.size + addCount
                lastSectionPos = staggerInsertPos
            }
            sortEvent.setValue(updateBanner)
            val entity = AdapterDataEntity<MultiItemEntity?>()
            val firstItem = items.getOrNull(0)
            // A leading title row is replaced by a HomeBlankBean, so the published list never
            // opens with a section title.
            if (firstItem != null && firstItem.itemType == LayoutType.LAYOUT_SECTION_TITLE) {
                items.removeAt(0)
                items.add(0, HomeBlankBean())
            }
            entity.data = items
            entity.pageIndex = 1
            itemsLiveData.setValue(entity)
            updateLoadState()

            // Runs after each successful build, so a new or expired end time starts or stops the
            // ticker.
            startCountdown()
        } catch (e: Exception) {
            loadState.setValue(LoadMoreStatus.Fail)
            // Serializing the sections can fail too. In that case a second entry is logged without
            // them.
            try {
                val gson = Gson()
                val str = gson.toJson(sections)
                Analytics2.ProducerHolder.instance
                    .logRequestErrorUI("try catch", "home_applyData", e.message, str, "", e, "home_error")
            } catch (exceptio: Exception) {
                Analytics2.ProducerHolder.instance
                    .logRequestErrorUI(
                        "try catch",
                        "home_applyData_exception",
                        exceptio.message,
                        "",
                        "",
                        e,
                        "home_error"
                    )
            }
        }
    }

    /**
     * Stops the countdown ticker together with the view model.
     */
    public override fun onCleared() {
        super.onCleared()
        if (disposable != null && (!disposable!!.isDisposed())) {
            disposable!!.dispose()
        }
    }
}
