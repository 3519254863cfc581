/*
 * Turns the visible rows of RecyclerView lists into analytics display events while keeping track
 * of which videos have already been reported. Each report method reads the first and last visible
 * positions from a layout manager, cuts the adapter data to that range, and either groups
 * DiscoverBean items by recommendId or builds a flat id payload. Grouped payloads pass through
 * recommendSectionList, which removes ids already stored in shownVideoIds and then records the new
 * ones. reportExposure sends those payloads through EventLogger. All state lives in this
 * singleton, so the sets persist until they are cleared and are shared by every screen that calls
 * in.
 */
package app.util2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.HomeFragment
import app.home.DiscoverAdapter
import app.home.LimitedTimeFreeSubAdapter
import app.home.LimitedTimeOffAdapter
import app.home.LimitFreeSectionBinder
import app.home.StaggerRankBinder
import app.subscribe.SubscribeManageAdapter
import analytics.EventLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.SearchBookBean
import com.alrera.kalostv.pojo.StaggerRankVideos
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.discover.LimitedTimeFreeSubFragment
import com.alrera.kalostv.ui.discover.LimitedTimeOffSubFragment
import com.alrera.kalostv.ui.forYou.TagSubFragment
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import kotlin.math.max
import kotlin.math.min

// 曝光上报辅助
object ExposureReporter {
    // 按推荐模块记录曝光过的视频ID，方便跳过重复统计
    private val shownVideoIds = HashMap<String, MutableList<String>>()
    // 记录已上报过的模块ID
    private val reportedModuleIds: MutableMap<Int, Boolean> = HashMap()
    // 视频ID列表
    private val pendingVideoIds = ArrayList<Int>()
    private val exposedIds = LinkedHashSet<Any>()
    
    // 订阅管理页曝光去重
    private val subscribeReportedIds = LinkedHashSet<String>()
    // 搜索结果页曝光去重
    private val searchReportedIds = LinkedHashSet<Int>()

    /**
     * Returns the live list rather than a copy, so callers change the shared state directly.
     */
    fun getPendingVideoIds(): ArrayList<Int> { return pendingVideoIds }
    // 搜索结果页去重
    fun getSearchReportedIds(): LinkedHashSet<Int> { return searchReportedIds }
    // 搜索页曝光缓存（即 searchReportedIds）
    fun getExposureCache(): LinkedHashSet<Int> { return searchReportedIds }
    // 订阅管理页去重
    fun getSubscribeReportedIds(): LinkedHashSet<String> { return subscribeReportedIds }

    /**
     * Only the per-module video ids are reset, so every module shown later is reported in full
     * again; reportedModuleIds and the search and subscribe sets keep their entries.
     */
    fun clearShownVideoIds() { shownVideoIds.clear() }

    // 判断可视比例
    fun isViewVisible(ratio: Int, view: View?): Boolean {
        // A ratio of 1 checks height and a ratio of 0 checks width; any other ratio leaves both
        // flags at 0 and the method returns false. More than a third of the measured size must be
        // on screen, using integer division: with a measured height of 300, a visible height of
        // 120 passes the 100 limit and a visible height of 90 does not.
        if (view == null) return false
        if (view.visibility != View.VISIBLE || !view.isShown || !view.getGlobalVisibleRect(Rect())) return false
        val rect = Rect()
        val all: Boolean = view.getGlobalVisibleRect(rect)
        var isSameLong = 0
        var isSameShort = 0
        if (ratio == 1) { // 纵向
            if (rect.height() > 0) isSameLong = if (rect.height() > view.measuredHeight / 3) 1 else 0 else isSameLong
        } else if (ratio == 0) { // 横向
            if (rect.width() > 0) isSameShort = if (rect.width() > view.measuredWidth / 3) 1 else 0 else isSameShort
        }
        return all && !(isSameLong == 0 && isSameShort == 0)
    }

    /**
     * Both bounds are inclusive and the groups keep the order in which their ids first appear.
     * Items with recommendIds [5, 5, 7] at positions 0..2 become {5: [a, b], 7: [c]}.
     */
    fun groupByRecommendId(base: List<DiscoverBean>?, first: Int, last: Int): LinkedHashMap<Int, MutableList<DiscoverBean>>? {
        if (base == null) return null
        val flat = base.filterIndexed { index, _ -> index in first..last }
        val grouped = LinkedHashMap<Int, MutableList<DiscoverBean>>()
        flat.forEach { item ->
            val key = item.recommendId
            val list = grouped.getOrPut(key) { ArrayList() }
            list.add(item)
        }
        return grouped
    }

    /**
     * Builds one record per group that holds the group's ids not yet shown, and merges those ids
     * into shownVideoIds as it goes. A later call with the same items therefore produces records
     * with empty video_ids, which reportExposure skips.
     */
    fun recommendSectionList(grouped: LinkedHashMap<Int, MutableList<DiscoverBean>>?): ArrayList<HashMap<String, Any>>? {
        if (grouped == null) return null
        val out = ArrayList<HashMap<String, Any>>()
        grouped.forEach { (recommendId, list) ->
            val deduped = list.filter { item ->
                val id = item.id.toString()
                !(shownVideoIds[recommendId.toString()]?.contains(id) ?: false)
            }
            val videoIds = deduped.map { it.id.toString() }
            val record_recommend = HashMap<String, Any>()
            record_recommend["home_recommend_id"] = recommendId
            record_recommend["video_ids"] = videoIds
            val tempDiscovery = HashMap<String, List<String>>()
            tempDiscovery[recommendId.toString()] = videoIds
            // 合并到已曝光记录并去重
            try {
                // The new ids go first and distinct() keeps their first occurrence. If shown["5"]
                // = ["1","2"] and the group holds ids 2 and 3, videoIds becomes ["3"] and
                // shown["5"] becomes ["3","1","2"].
                for ((k, v) in tempDiscovery) {
                    if (shownVideoIds.containsKey(k)) {
                        shownVideoIds[k] = (v + shownVideoIds[k]!!).distinct().toMutableList()
                        continue
                    }
                    shownVideoIds[k] = v.toMutableList()
                }
            } catch (e: Exception) { e.printStackTrace() }
            out.add(record_recommend)
        }
        return out
    }

    // 统一上报曝光（以列表形式上报）
    fun reportExposure(c: Class<*>?, data: ArrayList<*>?) {
        // Each element must be a map whose "video_ids" entry is a List. c is required to be
        // non-null only when at least one list is non-empty.
        if (data == null) return
        data.forEach { m ->
            @Suppress("UNCHECKED_CAST")
            val mm = m as Map<String, Any>
            val list = mm["video_ids"] as List<*>
            if (list.isNotEmpty()) {
                EventLogger.logDisplay(c!!, mm as HashMap<String, Any>)
            }
        }
    }

    /**
     * 上报搜索联想词与搜索结果曝光
     */
    fun reportSearchExposure(adapter: SearchFragment.SearchWordsAdapter?, searchContent: String) {
        try {
            // The cast throws when the adapter, its RecyclerView or its layout manager is missing.
            // The catch below absorbs that, so nothing is reported in that case.
            val manager = adapter?.recyclerView?.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // Returns when the first and last visible positions are equal, so a single visible row
            // produces no event.
            if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= lastVisibleItemPosition) return
            val list = adapter!!.data
            val start = max(0, firstVisibleItemPosition)
            val end = min(list.size, lastVisibleItemPosition + 1)
            val subList = list.subList(start, end)
            val allIds = subList.map { it.id }.filter { id -> !searchReportedIds.contains(id) }
            if (allIds.isEmpty()) return
            // The search type depends only on the first item of the whole list, not on the visible
            // slice: "associate" when that item uses the associate layout, otherwise "search".
            val contentId = list.firstOrNull()?.takeIf { it.itemType == LayoutType.LAYOUT_SEARCH_ASSOCIATE }?.let { "associate" } ?: "search"
            // Uses the same filter as allIds, but keeps positions so that the ids can be joined
            // back from the list in order.
            val validInts = (start..<end).filter { !searchReportedIds.contains(list[it].id) }
            EventLogger.logEventWithOptions("display", SearchFragment::class.java, mapOf(
                "search_content" to searchContent,
                "val" to searchContent,
                "search_type" to contentId,
                "index_videos" to validInts.joinToString(",") { list[it].id.toString() }
            ))
            // The ids are recorded only after the event is logged, so a failure inside the logger
            // leaves them eligible for the next call.
            searchReportedIds.addAll(allIds.toMutableList())
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 首页推荐：限时免费子页面曝光上报（模块内精细化）
    fun reportLimitedTimeFreeExposure(layoutManager_limit: LinearLayoutManager?, limitAdapter: LimitedTimeFreeSubAdapter?) {
        if (layoutManager_limit == null) return
        try {
            val firstVisibleItemPosition = layoutManager_limit.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager_limit.findLastVisibleItemPosition()
            // The event needs at least two visible rows. The inclusive range then covers every
            // visible position.
            val data_recommend: ArrayList<HashMap<String, Any>>? = if (firstVisibleItemPosition in 0..<lastVisibleItemPosition && limitAdapter != null) {
                recommendSectionList(groupByRecommendId(limitAdapter.data as List<DiscoverBean>, firstVisibleItemPosition, lastVisibleItemPosition))
            } else null
            reportExposure(LimitedTimeFreeSubFragment::class.java, data_recommend)
            // Groups with fresh ids are also sent as a list event tagged "limit_free". This runs
            // after recommendSectionList has already recorded those ids.
            data_recommend?.forEach { m -> if ((m["video_ids"] as List<*>).isNotEmpty()) { EventLogger.trackers.sendListEvent(m["video_ids"] as List<String>, "limit_free") } }
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 首页推荐：限时折扣子页面曝光上报（模块内精细化）
    fun reportLimitedTimeOffExposure(layoutManager_limit: LinearLayoutManager?, limitAdapter: LimitedTimeOffAdapter?) {
        if (layoutManager_limit == null) return
        try {
            val firstVisibleItemPosition = layoutManager_limit.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager_limit.findLastVisibleItemPosition()
            val data_recommend: ArrayList<HashMap<String, Any>>? = if (firstVisibleItemPosition in 0..<lastVisibleItemPosition && limitAdapter != null) {
                recommendSectionList(groupByRecommendId(limitAdapter.data as List<DiscoverBean>, firstVisibleItemPosition, lastVisibleItemPosition))
            } else null
            reportExposure(LimitedTimeOffSubFragment::class.java, data_recommend)
            // Same flow as the limit-free report, but the list event is tagged "limit_off".
            data_recommend?.forEach { m -> if ((m["video_ids"] as List<*>).isNotEmpty()) { EventLogger.trackers.sendListEvent(m["video_ids"] as List<String>, "limit_off") } }
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 首页推荐：通用子页面曝光上报（模块内精细化）
    fun reportCommonSubExposure(layoutManager: LinearLayoutManager?, adapter: DiscoverAdapter?) {
        if (layoutManager == null) return
        try {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // Unlike the two limited-time reports, only the display event is sent, with no extra
            // list event.
            val data_recommend_common: ArrayList<HashMap<String, Any>>? = if (firstVisibleItemPosition in 0..<lastVisibleItemPosition && adapter != null) {
                recommendSectionList(groupByRecommendId(adapter.data as List<DiscoverBean>, firstVisibleItemPosition, lastVisibleItemPosition))
            } else null
            reportExposure(CommonSubFragment::class.java, data_recommend_common)
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 首页推荐：标签订阅子页面曝光上报（模块内精细化）
    fun reportTagSubExposure(adapter: TagSubFragment.TagSubAdapter?) {
        if (adapter == null) return
        try {
            val manager = adapter.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // The adapter's layout manager must be a LinearLayoutManager. Otherwise the cast
            // throws and the catch block drops the report.
            val dr = if (firstVisibleItemPosition in 0..<lastVisibleItemPosition) {
                recommendSectionList(groupByRecommendId(adapter.data as List<DiscoverBean>, firstVisibleItemPosition, lastVisibleItemPosition))
            } else null
            reportExposure(TagSubFragment::class.java, dr)
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 首页推荐：影视更多子页面曝光上报（模块内精细化）
    fun reportVideoMoreExposure(adapter: VideoMoreFragment.VideoMoreAdapter?) {
        if (adapter == null) return
        try {
            val manager = adapter.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // Same grouping and dedupe as the tag page, reported under VideoMoreFragment.
            val dr = if (firstVisibleItemPosition in 0..<lastVisibleItemPosition) {
                recommendSectionList(groupByRecommendId(adapter.data as List<DiscoverBean>, firstVisibleItemPosition, lastVisibleItemPosition))
            } else null
            reportExposure(VideoMoreFragment::class.java, dr)
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 通用的可见项曝光上报（覆盖混合或多模块的兼容）
    fun reportVisibleExposure(layoutManager: RecyclerView.LayoutManager?, adapter: LimitFreeSectionBinder?, c: Class<*>, rv: RecyclerView?, tabId: Int, includeSub: Boolean) {
        // Reports the outer list first, then the list nested inside each visible home section row.
        // Both levels share shownVideoIds and reportedModuleIds.
        try {
            var firstVisibleItemPosition: Int
            var lastVisibleItemPosition: Int
            when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    val staggeredGridLayoutManager: StaggeredGridLayoutManager = layoutManager
                    // Passing null asks for a new array with one entry per span. Only the first
                    // span's first and last positions are used.
                    val minPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)
                    val maxPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null)
                    firstVisibleItemPosition = minPositions.firstOrNull() ?: 0
                    lastVisibleItemPosition = maxPositions.firstOrNull() ?: 0
                }

                else -> {
                    // A null layout manager gives positions 0 and 0, so only item 0 is considered
                    // for the top-level groups.
                    val gridLayoutManager = layoutManager as GridLayoutManager?
                    firstVisibleItemPosition = gridLayoutManager?.findFirstVisibleItemPosition() ?: 0
                    lastVisibleItemPosition = gridLayoutManager?.findLastVisibleItemPosition() ?: 0
                }
            }
            val all = adapter?.data?.filterIndexed { index, _ -> index in firstVisibleItemPosition..lastVisibleItemPosition }
            // Only DiscoverBean rows with a recommendId of 0 or more are grouped. Rows of other
            // types go through the nested handling below.
            val discoverAll = all?.filterIsInstance<DiscoverBean>()?.filter { item -> item.recommendId >= 0 }
            val mainGrouped = discoverAll?.groupByTo(LinkedHashMap<Int, MutableList<DiscoverBean>>()) { it.recommendId }
            if (includeSub) {
                // The tracker calls must run before recommendSectionList on the same groups.
                // Afterwards shownVideoIds already holds these ids and the trackers would receive
                // empty lists.
                mainGrouped?.let { grouped -> reportMainRecommendGroups(grouped, tabId) }
            }
            val mainRecommend = recommendSectionList(mainGrouped)
            reportExposure(c, mainRecommend)

            // The nested pass needs two or more visible outer rows. The outer groups above are
            // reported whatever the range is.
            if (firstVisibleItemPosition in 0..<lastVisibleItemPosition && adapter != null ) {
                    adapter.data?.forEachIndexed { index, item ->
                    if (item is HomeSection && item.itemType != 5) {
                        if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                            // Returns null for rows that are not laid out. Such sections are
                            // skipped until a later call finds them on screen.
                            val vh = rv?.findViewHolderForAdapterPosition(index)
                            if (vh != null) {
                                val rvv = vh.itemView.findViewById<RecyclerView>(R.id.rv)
                                if (rvv != null) {
                                    val subViewType = item.itemType
                                    // 类型 10 和 16 的模块使用网格布局
                                    val m = if (subViewType != 10 && subViewType != 16) rvv.layoutManager as LinearLayoutManager else rvv.layoutManager as GridLayoutManager
                                    // Both branches expose the same find methods, so the nested
                                    // range is computed the same way for linear and grid sections.
                                    val first = m.findFirstVisibleItemPosition()
                                    val last = m.findLastVisibleItemPosition()
                                    val recommendList: ArrayList<*>? = if (first in 0..<last) {
                                        @Suppress("UNCHECKED_CAST")
                                        val sa = rvv.adapter as BaseQuickAdapter<DiscoverBean, *>
                                        val gp = groupByRecommendId(sa.data, first, last)
                                        if (includeSub) {
                                            // Called before recommendSectionList for the same
                                            // reason as on the outer level. The section's itemType
                                            // and sort go with each group.
                                            reportRecommendGroups(gp, subViewType, item.sort, tabId)
                                        }
                                        recommendSectionList(gp)
                                    } else null
                                    reportExposure(c, recommendList)
                                }
                            }
                        }
                    } else if (item is StaggerRankVideos && index in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val vh = rv?.findViewHolderForAdapterPosition(index)
                        if (vh != null) {
                            val rvv = vh.itemView.findViewById<RecyclerView>(R.id.rv)
                            if (rvv != null) {
                                val ss = rvv.adapter as? StaggerRankBinder
                                // Ranking modules are not limited to their visible range. The
                                // whole module is reported once per recommendId.
                                reportStaggerRankExposure(ss, tabId, item.recommendId)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    // 首页推荐：热门推荐/连续剧/搜索/综合推荐/原创等二级子页面曝光上报（模块内精细化）
    fun reportHotVideoExposure(adapter: BaseQuickAdapter<*, *>?, recommendId: Int, subClass: Class<*>, needDetailTags: Boolean, tabId: Int) {
        try {
            if (adapter == null) return
            val m = adapter.recyclerView.layoutManager as LinearLayoutManager
            val first = m.findFirstVisibleItemPosition()
            val last = m.findLastVisibleItemPosition()
            // Returns unless at least two rows are visible. This path does not use shownVideoIds,
            // so the same rows are reported again on every call.
            if (!(first >= 0 && first < last)) return
            val visible = (adapter.data as List<*>).filterIndexed { index, _ -> index in first..last }
            // Every visible item must be a HotVideoBean, otherwise the cast throws. The ids are
            // sent as one comma-joined string instead of a list.
            val ids = visible.map { (it as HotVideoBean).videoId }.joinToString(",")
            val record = HashMap<String, Any>()
            if (needDetailTags) {
                // Items with null tags are dropped, and the remaining tag lists are flattened into
                // one list in visible order.
                val tags = (adapter.data as List<*>).filterIndexed { index, _ -> index in first..last }.mapNotNull { (it as HotVideoBean).tags }.flatten()
                record["tag_ids"] = tags
                record["tab_id"] = tabId
            }
            record["module_recommend_id"] = recommendId
            record["video_ids"] = ids
            // Any exception on this path is swallowed with no logging.
            EventLogger.logDisplay(subClass, record)
        } catch (e: Exception) { }
    }

    // 首页推荐：排行模块曝光防重上报（每个模块一次）
    fun reportStaggerRankExposure(adapter: StaggerRankBinder?, tabId: Int, recommendId: Int) {
        // The id is recorded before logging. Nothing in this object removes entries from
        // reportedModuleIds, so each recommendId is reported at most once for the life of the
        // process.
        if (adapter == null || reportedModuleIds.containsKey(recommendId)) return
        reportedModuleIds[recommendId] = true
        // Every item in the adapter is included, not just the visible ones, and each must be a
        // DiscoverBean. A null data list leaves video_ids out of the payload.
        val videoIds = adapter.data?.map { (it as DiscoverBean).id }?.joinToString(",")
        val tag_ids_preview = HashMap<String, Any>()
        tag_ids_preview["module_recommend_id"] = recommendId
        tag_ids_preview["tab_id"] = tabId
        // The event is logged under HomeFragment whichever screen called it.
        videoIds?.let { tag_ids_preview["video_ids"] = it }
        EventLogger.logDisplay(HomeFragment::class.java, tag_ids_preview)
    }

    // 按模块的类型与排序上报推荐曝光
    fun reportRecommendGroups(groups: LinkedHashMap<Int, MutableList<DiscoverBean>>?, viewItemType: Int, sort: Int, tabId: Int) {
        // Uses the same filter as recommendSectionList but does not update shownVideoIds. A group
        // whose ids have all been shown still sends an empty list to the tracker.
        groups?.forEach { (recommendId, list) ->
            val videoIds = list.filter { item ->
                val id = item.id.toString()
                !(shownVideoIds[recommendId.toString()]?.contains(id) ?: false)
            }.map { it.id.toString() }
            EventLogger.trackers.trackVideoEvent(ArrayList(videoIds), tabId, viewItemType, sort)
        }
    }

    // 按各组首项的类型与排序上报推荐曝光
    fun reportMainRecommendGroups(groups: LinkedHashMap<Int, MutableList<DiscoverBean>>, tabId: Int) {
        // The item type and sort come from each group's first item. groupByTo never creates an
        // empty group, so first() always has an element.
        groups.forEach { (recommendId, list) ->
            val videoIds = list.filter { item ->
                val id = item.id.toString()
                !(shownVideoIds[recommendId.toString()]?.contains(id) ?: false)
            }.map { it.id.toString() }
            // Unlike the section variant, the type and sort can differ from group to group within
            // one call.
            EventLogger.trackers.trackVideoEvent(ArrayList(videoIds), tabId, list.first().viewItemType, list.first().sort)
        }
    }

    // 我的订阅：曝光
    fun reportSubscribeManageExposure(adapter: SubscribeManageAdapter?, episodeId: Int?, videoId: Int?) {
        try {
            // A missing adapter, RecyclerView or non-linear layout manager ends the call quietly
            // through the safe cast.
            val layoutManager = adapter?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // A single visible row, where first equals last, is accepted here, unlike in the
            // recommend reports.
            if (firstVisible < 0 || firstVisible > lastVisible) return

            // 获取可见项
            val currentList = adapter!!.data
            // The bounds are clamped to the list size, so a stale last position cannot go past the
            // end of the data.
            val visibleItems = currentList.subList(
                max(0, firstVisible),
                min(currentList.size, lastVisible + 1)
            )

            // 提取 good_id 并过滤已上报的
            val allVisibleIds = visibleItems.mapNotNull { it.good_id }
            // Items whose good_id is null are dropped above. Ids already in subscribeReportedIds
            // are skipped, so each good is reported once until that set is cleared elsewhere.
            val newIds = allVisibleIds.filter { it !in subscribeReportedIds }

            if (newIds.isNotEmpty()) {
                // A missing episode or video id is sent as 0. The event goes out with no screen
                // class and with the "subscribe_manage" label.
                EventLogger.logEventWithOptions("display", null, mapOf("good_ids" to newIds, "episode_id" to (episodeId ?: 0), "video_id" to (videoId ?: 0)), "subscribe_manage")
                // 更新已上报集合
                subscribeReportedIds.addAll(newIds)
            }

        } catch (e: Exception) { e.printStackTrace() }
    }
}
