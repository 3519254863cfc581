/*
 * Turns the typed tracking calls declared by EventTracker2 into analytics events, each with a
 * fixed event name, a page and a map of action parameters. There are two output paths. Some
 * methods build a map with event_name, current_page and action_params keys and hand it to
 * EventRecorder.trackEvent, while others call an EventLogger helper that takes a name, a page
 * class and a parameter map. The popup methods sendPair, sendCounted, sendLabeled and sendMetric
 * switch on the same popup_type strings and pass them to EventLogger's popup helpers. Values that
 * have no typed parameter arrive in extraArgs, often as a nested array in its first slot, and are
 * read by position.
 */
package analytics

import analytics2.AppConfig
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.VideoHistoryFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import app.home.HomeTabFragment
import app.ui.library.LibraryFragment
import com.alrera.kalostv.ui.video.HotVideoFragment
import mine.MineFragment
import com.alrera.kalostv.ui.search.SearchViewModel

/**
 * Holds no fields. All context comes from the arguments, AppConfig.timeoutSeconds and
 * EventRecorder.currentVideoId, so calls do not depend on one another or on their order.
 */
class EventTracker : EventTracker2 {
    /**
     * Records display_list_vip_capsule against VideoPlayerActivity and sends the index argument as
     * video_id, so a call with 7 logs video_id = 7.
     */
    override fun logCounted(index: Int, vararg extraArgs: Any?) {
        EventLogger.logEvent("display_list_vip_capsule", VideoPlayerActivity::class.java, hashMapOf(
            "video_id" to index,
        ))
    }

    override fun logIndexed(itemId: Int, vararg extraArgs: Any?, sectionIndex: Int) {
    }

    /**
     * task_id is filled from position, and action_type from the parameter of that name. The page
     * comes from the first element of a nested array in extraArgs when there is one: extraArgs =
     * [arrayOf("tab_a")] gives current_page "tab_a". With no extras, it falls back to the page
     * name for WelfareCenterFragment.
     */
    override fun sendBatch(task_ids: ArrayList<Int>, position: Int, action_type: String, vararg extraArgs: Any?) {
        try {
            // The safe cast and getOrNull make a missing or non-array first extra yield null, and
            // so the fallback page, instead of throwing.
            val tabName = (extraArgs.getOrNull(0) as? Array<Any?>)?.getOrNull(0)
            val actionParams = HashMap<String,Any?>().apply {
                put("task_id", position)
                put("action_type", action_type)
            }
            val params = HashMap<String,Any>()
            params["event_name"] = "click_welfare_task"
            params["current_page"] = tabName ?: PagePathTracker.pageNameOf(WelfareCenterFragment::class.java)

            params["action_params"] = actionParams
            EventRecorder.trackEvent(params)
        }catch (_:Exception){
        }
    }

    /**
     * Records ad_task_complete with only the task id. Any exception while building or recording is
     * swallowed, so a failure drops the event without notice.
     */
    override fun logFlagged(taskId: Int, vararg extraArgs: Any?) {
        try {
            val params = HashMap<String,Any>()
            params["event_name"] = "ad_task_complete"
            params["current_page"] = PagePathTracker.pageNameOf(WelfareCenterActivity::class.java)
            val actionParams = HashMap<String,Any>()
            actionParams["task_id"] = taskId
            params["action_params"] = actionParams

            EventRecorder.trackEvent(params)
        }catch (_:Exception){

        }
    }

    /**
     * Navigation event from the library page to the path that PagePathTracker.toPagePath builds
     * from "mylist_read_log". It carries a target_page key but no action_params, and there is no
     * try, so an exception reaches the caller.
     */
    override fun logPlain(vararg extraArgs: Any?) {
        val params = HashMap<String,Any>()
        params["event_name"] = "navigate"
        params["current_page"] = PagePathTracker.pageNameOf(LibraryFragment::class.java)
        params["target_page"] = PagePathTracker.toPagePath("mylist_read_log")
        EventRecorder.trackEvent(params)
    }

    /**
     * Sends the tab id through logEventWithParams, which takes no page class.
     */
    override fun logEvent(tabId: Int, vararg extraArgs: Any?) {
        EventLogger.logEventWithParams("display_home_tab", hashMapOf(
            "tab_id" to tabId
        ))
    }

    /**
     * Click counterpart of sendRewardEvent, with the same action_params and the event name
     * free_week_reduce3_click. A null videoId or episodeId is sent as 0, so the key is never left
     * out.
     */
    override fun sendAdEvent(
        offerId: String,
        goodId: String,
        currentPage: String,
        videoId: Int?,
        episodeId: Int?,
        vararg extraArgs: Any?
    ) {

        val params = HashMap<String,Any>()
        params["event_name"] = "free_week_reduce3_click"
        params["current_page"] = currentPage

        val actionParams = mapOf(Pair("good_id",goodId),
            Pair("video_id",videoId?:0),
            Pair("episode_id",episodeId?:0),
            Pair("offer_id",offerId))
        params["action_params"] = actionParams
        EventRecorder.trackEvent(params)
    }

    override fun sendRanged(task_ids: String, maxValue: Int, minValue: Int, vararg extraArgs: Any?) {
    }

    /**
     * Shares its payload shape with logTagged and differs only in the event name. The caller
     * supplies current_page as a ready string rather than a class.
     */
    override fun logNamed(
        videoId: Int,
        currentPage: String,
        vararg extraArgs: Any?
    ) {

        val params = HashMap<String,Any>()
        params["event_name"] = "fb_reels_ad_click"
        params["current_page"] = currentPage
        val actionParams = hashMapOf(
            "video_id" to videoId
        )
        params["action_params"] = actionParams
        EventRecorder.trackEvent(params)
    }

    override fun logString(valStr: String, vararg extraArgs: Any?) {
        EventLogger.logEventWithParams("type_search", mapOf(
            "val" to valStr
        ))
    }

    override fun logResolution(resolution: String, vararg extraArgs: Any?) {
    }

    override fun logTypedCount(param1: Int, param2: Int, param3: Int, param4: String?, param5: Int?, vararg extraArgs: Any?) {
    }

    override fun logAt(slot: Int, vararg extraArgs: Any?, itemId: Int) {
    }

    /**
     * The page class comes from the caller, so the event is attributed to whatever class is passed
     * in.
     */
    override fun logForClass(curPage: Class<*>, vararg extraArgs: Any?) {
        EventLogger.logEvent("display_welfare_page"
            , curPage)
    }

    /**
     * Records a search result click with the query text under val, the chosen video id, and the
     * duration under time.
     */
    override fun sendWindowed(valStr: String, videoId: Int, duration: Int, vararg extraArgs: Any?) {
        EventLogger.logEventWithParams("search_result_click", hashMapOf(
            "val" to valStr,
            "video_id" to videoId,
            "time" to duration
        ))
    }

    /**
     * Sends sign_task_complete with a null parameter map and does not read extraArgs.
     */
    override fun logArgs(vararg extraArgs: Any?) {
        EventLogger.logEventWithParams("sign_task_complete", null)
    }

    override fun logMulti(vararg extraArgs: Any?) {
        EventLogger.logEvent("click_banner_ad_close")
    }

    /**
     * Close side of the popup family: each popup_type maps to one logPopupClose call with its own
     * parameter set. A popup_type not listed records nothing, because the when has no else branch.
     */
    override fun sendCounted(
        popup_type: String,
        itemId: Int?,
        videoId: Int?,
        vararg extraArgs: Any?
    ) {
        when(popup_type){
            "topup_welfare_retention" -> {
                EventLogger.logPopupClose("topup_welfare_retention", null, emptyMap())
            }
            "repeat_retention" -> {
                // time_limit_free is read from AppConfig.timeoutSeconds when this call runs, not
                // when the popup was opened.
                EventLogger.logPopupClose("repeat_retention", null, mapOf(
                    "video_id" to (videoId ?: 0),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
            "weekvip_renew_remain" -> {
                try {
                    // Expects extraArgs[0] to be an array with at least two elements: element 0
                    // becomes from and element 1 becomes is_value, both through toString, so a
                    // null element is sent as the text "null". A null videoId, a missing array or
                    // a one-element array throws inside the try, and the event is skipped.
                    val bundle = extraArgs[0] as Array<*>
                    EventLogger.logPopupClose("weekvip_renew_remain", null, mapOf(
                        "video_id" to videoId!!,
                        "from" to bundle[0].toString(),
                        "is_value" to bundle[1].toString()
                    ))
                }catch (_:Exception){

                }

            }
            "free_bonus" -> {
                EventLogger.logPopupClose("free_bonus", null, emptyMap())
            }
            "ad_task_double" -> {
                val actionParams = HashMap<String, Any>()
                // A null item id is sent as task_id 0 instead of being omitted.
                actionParams["task_id"] = itemId ?: 0
                EventLogger.logPopupClose("ad_task_double", null, actionParams)
            }
            "vip_expired_value" -> {
                EventLogger.logPopupClose("vip_expired_value", null, mapOf(
                    "video_id" to (videoId ?: 0)
                ))
            }
            "firefly_alert_unfinished" -> {
                EventLogger.logPopupClose("firefly_alert_unfinished", null, emptyMap())
            }
            "firefly_alert_done" -> {
                // task_complete_count is whatever EventTracker2.argAsString returns for position 0
                // of extraArgs.
                EventLogger.logPopupClose("firefly_alert_done", null, mapOf(
                    "task_complete_count" to EventTracker2.argAsString(0, extraArgs)
                ))
            }
            "widget_dialog" -> {
                EventLogger.logPopupClose("widget_dialog", null, emptyMap())
            }
            "end_recommend" -> {
                try {
                    // Reads a two-slot array from extraArgs[0]: slot 0 is the recommend module id
                    // and slot 1 the A/B type. getOrNull lets a shorter array leave either value
                    // out instead of throwing.
                    val bundle = extraArgs[0] as Array<*>
                    val displayIds = bundle.getOrNull(0)
                    val abType = bundle.getOrNull(1)
                    val actionParams = HashMap<String, Any>()
                    if (displayIds != null) actionParams["module_recommend_id"] = displayIds
                    // video_id comes from the shared EventRecorder.currentVideoId, not from the
                    // videoId argument.
                    actionParams["video_id"] = EventRecorder.currentVideoId
                    // only logged when an A/B type is given
                    if (abType != null) {
                        actionParams["ab_type"] = abType
                        // Replaces the numeric video_id set above with its string form, so a
                        // current id of 42 is sent as "42".
                        actionParams["video_id"] = EventRecorder.currentVideoId.toString()
                        EventLogger.logDisplay(VideoPlayerActivity::class.java, actionParams)
                    }
                }catch (e:Exception){
                    // Unlike most branches here, a failure is printed rather than dropped
                    // silently.
                    e.printStackTrace()
                }
            }
            "mylist_discount" -> {
                EventLogger.logPopupClose("mylist_discount", null, mapOf(
                    "video_id" to (videoId ?: 0)
                ))
            }
            "repeat_paid_retention" -> {
                EventLogger.logPopupClose(" retain", null, mapOf(
                    "video_id" to (videoId ?: 0),
                    "is_new" to EventTracker2.argAsString(0, extraArgs),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
        }
    }

    override fun logSlot(code: Int, vararg extraArgs: Any?, attempt: Int) {
    }

    override fun logCode(itemId: Int, vararg extraArgs: Any?) {
    }

    /**
     * Records click_playtop_bar on the HotVideoFragment page with slot as video_id and itemId as
     * episode_id. itemId follows the vararg, so callers must pass it by name.
     */
    override fun logSlotAlt(slot: Int, vararg extraArgs: Any?, itemId: Int) {
        try {
            val params = HashMap<String, Any>()
            params["event_name"] = "click_playtop_bar"
            params["current_page"] = PagePathTracker.pageNameOf(HotVideoFragment::class.java)
            // 填充 action_params
            val actionParams = HashMap<String, Any>().apply {
                put("video_id", slot)
                put("episode_id", itemId)
            }
            params["action_params"] = actionParams
            EventRecorder.trackEvent(params)
        }catch (_:Exception){
        }
    }

    override fun logSlotB(slot: Int, vararg extraArgs: Any?, itemId: Int) {
    }

    /**
     * Records mylist_add_icon_click with an empty action_params map and does not read extraArgs.
     */
    override fun logSimple(vararg extraArgs: Any?) {
        try {
            val params = HashMap<String, Any>()
            params["event_name"] = "mylist_add_icon_click"
            params["current_page"] = PagePathTracker.pageNameOf(HotVideoFragment::class.java)

            // 填充 action_params
            val actionParams = HashMap<String, Any?>()
            params["action_params"] = actionParams
            EventRecorder.trackEvent(params)
        }catch (_:Exception){

        }
    }

    override fun logDetailed(vararg extraArgs: Any?) {

        EventLogger.logEvent("display_banner_ad_close")
    }

    /**
     * Click handler keyed by actionType. The two paywall actions share one payload,
     * click_ad_unlock adds a site value from extraArgs, and vip_free_w reads page, paywall style
     * and good id from extraArgs positions 0, 1 and 2. Any other actionType records nothing.
     */
    override fun sendTagged(
        videoId: Int,
        episodeId: Int,
        vipId: Int,
        actionType: String,
        vararg extraArgs: Any?
    ) {
        when(actionType){
            "video_blur_unlock", "click_purchase" -> {
                // action repeats actionType, so both cases share the event name click_action and
                // only the action key tells them apart. No current_page is set on this path.
                val actionParams = hashMapOf(
                    "action" to actionType,
                    "video_id" to videoId,
                    "episode_id" to episodeId,
                    "is_paywall" to vipId,
                )
                val params = HashMap<String, Any>()
                if (actionParams.isNotEmpty()) {
                    params["action_params"] = actionParams
                }
                params["event_name"] = "click_action"
                EventRecorder.trackEvent(params)
            }
            "click_ad_unlock" -> {
                val actionParams = HashMap<String, Any>().apply {
                    put("video_id", videoId)
                    put("episode_id", episodeId)
                    put("is_paywall", vipId)
                    // site is parsed with toInt before the try below runs, so a non-numeric first
                    // extra throws NumberFormatException to the caller rather than being
                    // swallowed.
                    put("site", EventTracker2.argAsString(0, extraArgs).toInt())
                }
                try {
                    val params = HashMap<String, Any>()
                    if (actionParams.isNotEmpty()) {
                        params["action_params"] = actionParams
                    }
                    params["event_name"] = "click_ad_unlock"
                    params["current_page"] = PagePathTracker.pageNameOf(VideoPlayerActivity::class.java)
                    EventRecorder.trackEvent(params)
                }catch (_:Exception){
                }

            }
            "vip_free_w" -> {
                val params = HashMap<String, Any>()
                params["event_name"] = "click_vip_free_w"
                // In this branch position 0 of extraArgs is the page, whereas sendIndexed reads
                // its vip_free_w page from position 1.
                params["current_page"] = EventTracker2.argAsString(0, extraArgs)

                val actionParams = HashMap<String, Any>().apply {
                    put("is_paywall", vipId)
                    put("paywall_style", EventTracker2.argAsString(1, extraArgs))
                    put("good_id", EventTracker2.argAsString(2, extraArgs))
                }
                params["action_params"] = actionParams
                EventRecorder.trackEvent(params)
            }
        }
    }

    /**
     * Show counterpart of logNamed, with the same action_params that hold only video_id.
     */
    override fun logTagged(
        videoId: Int,
        currentPage: String,
        vararg extraArgs: Any?
    ) {
        val params = HashMap<String,Any>()
        params["event_name"] = "fb_reels_ad_show"
        params["current_page"] = currentPage
        val actionParams = hashMapOf(
            "video_id" to videoId
        )
        params["action_params"] = actionParams
        EventRecorder.trackEvent(params)
    }

    /**
     * Sends home_search_click with a null parameter map.
     */
    override fun logFallback(vararg extraArgs: Any?) {
        EventLogger.logEventWithParams("home_search_click", null)
    }

    /**
     * Records unlock_episode with itemCount as video_id and bitrate as episode_id, adding
     * cost_coin or cost_bonus only when non-null. For example, costCoin = 50 and costBonus = null
     * give action_params holding video_id, episode_id, type and cost_coin only.
     */
    override fun sendFullEvent(
        itemCount: Int,
        bitrate: Int,
        type: String,
        costCoin: Int?,
        costBonus: Int?,
        format: String?,
        flag: Int?,
        vararg extraArgs: Any?
    ) {
        try {
            val params = HashMap<String, Any>()
            params["event_name"] = "unlock_episode"
            params["current_page"] = PagePathTracker.pageNameOf(VideoPlayerActivity::class.java)

            val actionParams  = HashMap<String,Any>()
            // action_params is attached before it is filled. The later puts still reach trackEvent
            // because params stores this same HashMap instance.
            params["action_params"] = actionParams
            actionParams["video_id"] = itemCount
            actionParams["episode_id"] = bitrate
            actionParams["type"] = type
            if (costCoin != null) {
                actionParams["cost_coin"] = costCoin
            }
            if (costBonus != null) {
                actionParams["cost_bonus"] = costBonus
            }
            EventRecorder.trackEvent(params)
        }catch (_:Exception){
        }
    }

    /**
     * offset is sent as video_id and retryCount as episode_id. retryCount follows the vararg, so
     * callers must name it.
     */
    override fun logOffset(offset: Int, vararg extraArgs: Any?, retryCount: Int) {
        EventLogger.logEvent("click_web_pay_bar", VideoPlayerActivity::class.java, hashMapOf(
            "video_id" to offset,
            "episode_id" to retryCount
        ))
    }

    override fun logRange(vararg extraArgs: Any?, duration: Int, endTime: Int, startTime: Int) {
    }

    override fun logCoded(count: Int, vararg extraArgs: Any?) {
    }

    override fun sendListEvent(
        recommendIds: List<*>,
        recommendType: String,
        vararg extraArgs: Any?
    ) {
        try {
            when(recommendType){
                "limit_free" -> {
                }
            }
        }catch (_:Exception){

        }
    }

    /**
     * Display event on the player page: tier becomes video_id, and the first element of the array
     * in extraArgs[0], when present and non-null, becomes module_recommend_id. An empty extraArgs
     * or a non-array first extra throws inside the try; the trace is printed and nothing is
     * logged.
     */
    override fun logLevel(tier: Int, vararg extraArgs: Any?) {
        try {
            val displayIds = extraArgs[0] as Array<Any?>
            val id = displayIds?.getOrNull(0)
            val params = HashMap<String, Any>()

            if (id != null) {
                params["module_recommend_id"]= id
            }
            params["video_id"]= tier
            EventLogger.logDisplay(VideoPlayerActivity::class.java,
                params)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun sendTimed(
        goodId: String,
        duration: Int,
        maxDuration: Int,
        vararg extraArgs: Any?
    ) {
    }

    /**
     * Action-click side of the popup family, keyed by the same popup_type strings as sendCounted.
     * Several branches apply !! to actionType or videoId outside any try, so a null there throws
     * NullPointerException to the caller.
     */
    override fun sendLabeled(
        popup_type: String,
        taskId: Int?,
        actionType: String?,
        videoId: Int?,
        vararg extraArgs: Any?
    ) {
        when(popup_type){
            "topup_welfare_retention" -> {
                EventLogger.logPopupActionClick(popup_type, null, emptyMap())
            }
            "repeat_retention" -> {
                EventLogger.logPopupActionClick(popup_type, null, mapOf(
                    "video_id" to (videoId ?: 0),
                    "action_type" to actionType!!,
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
            "weekvip_renew_remain" -> {
                // The cast result is not kept. The line only makes the call throw when
                // extraArgs[0] is not an array (ClassCastException) or extraArgs is empty
                // (ArrayIndexOutOfBoundsException), and neither is caught here.
                extraArgs[0] as Array<*>
                EventLogger.logPopupActionClick(popup_type, null, mapOf(
                    "video_id" to videoId!!,
                    "action_type" to actionType!!,
                    "from" to EventTracker2.argAsString(0, extraArgs),
                    "is_value" to EventTracker2.argAsString(1, extraArgs)
                ))
            }
            "free_bonus" -> {
                EventLogger.logPopupActionClick(popup_type, null, emptyMap())
            }
            "ad_task_double" -> {
                val actionParams = HashMap<String, Any>()
                actionParams["task_id"] = taskId ?: 0
                EventLogger.logPopupActionClick(popup_type, null, actionParams)
            }
            "vip_expired_value" -> {
                EventLogger.logPopupActionClick(popup_type, null, mapOf(
                    "video_id" to (videoId ?: 0),
                    "action_type" to actionType!!
                ))
            }
            "firefly_alert_unfinished" -> {
                EventLogger.logPopupActionClick(popup_type, null, emptyMap())
            }
            "firefly_alert_done" -> {
                EventLogger.logPopupActionClick(popup_type, null, mapOf(
                    "task_complete_count" to EventTracker2.argAsString(0, extraArgs)
                ))
            }
            "widget_dialog" -> {
                // widget_dialog always reports the fixed action_type add_widget_tod and does not
                // read the actionType argument.
                EventLogger.logPopupActionClick(popup_type, null, mapOf(
                    "action_type" to "add_widget_tod"
                ))
            }
            "mylist_discount" -> {
                EventLogger.logPopupActionClick(popup_type, null, mapOf(
                    "video_id" to (videoId ?: 0)
                ))
            }
            "repeat_paid_retention" -> {
                EventLogger.logPopupActionClick(" retain", null, mapOf(
                    "video_id" to (videoId ?: 0),
                    "is_new" to EventTracker2.argAsString(0, extraArgs),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
        }
    }

    /**
     * Records a navigation into the player page. extraArgs[0] must be an array whose slot 0 is the
     * source page and slot 1 the episode id. A null slot 0 fails the !! and, like any other
     * failure here, is swallowed, so nothing is logged.
     */
    override fun logIdentified(fromId: Int, vararg extraArgs: Any?) {
        try {
            val bundle = extraArgs[0] as Array<*>
            val navigateFrom = bundle[0]!!.toString()
            EventLogger.logNavigateFromStrings(
                navigateFrom, PagePathTracker.pageNameOf(VideoPlayerActivity::class.java), mapOf(
                    "video_id" to fromId,
                    "episode_id" to bundle[1],
                )
            )
        }catch (_:Exception){

        }
    }

    /**
     * Display counterpart of logOffset, with id as video_id and flag as episode_id.
     */
    override fun logBranch(id: Int, vararg extraArgs: Any?, flag: Int) {
        EventLogger.logEvent("display_web_pay_bar", VideoPlayerActivity::class.java, hashMapOf(
            "video_id" to id,
            "episode_id" to flag
        ))
    }

    /**
     * Attributes each popup_type to a page class through EventLogger's popup helpers; for
     * weekvip_renew_remain it uses a page name taken from extraArgs instead. bannerId is read only
     * as the ad_task_double task_id, and unknown types record nothing.
     */
    override fun sendPair(
        popup_type: String,
        bannerId: Int?,
        videoId: Int?,
        vararg extraArgs: Any?
    ) {
        when(popup_type){
            "topup_welfare_retention"->{
                EventLogger.logPopupWithTarget(TopupActivity::class.java, popup_type, emptyMap())
            }
            "repeat_retention" -> {
                EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, popup_type, mapOf(
                    "video_id" to (videoId ?: 0),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
            "repeat_paid_retention" -> {
                // The second extra argument picks the page: "1" attributes the popup to
                // VideoPlayerActivity, and every other string to TopupActivity.
                val targetPage = EventTracker2.argAsString(1, extraArgs)
                val basePage = when(targetPage){
                    "1" -> {VideoPlayerActivity::class.java}
                    else -> {TopupActivity::class.java}
                }
                EventLogger.logPopupWithTarget(basePage, "retain", mapOf(
                    "video_id" to (videoId ?: 0),
                    "is_new" to EventTracker2.argAsString(0, extraArgs),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
            "free_bonus"->{
                // free_bonus and firefly_alert_unfinished go through logPopupTargetNameOnly, which
                // takes no parameter map.
                EventLogger.logPopupTargetNameOnly(VideoPlayerActivity::class.java, popup_type)
            }
            "weekvip_renew_remain" -> {
                try {
                    val bundle = extraArgs[0] as Array<*>
                    // The first bundle element serves both as the page name passed to
                    // logPopupWithStrings and as from. toString on a null element gives "null"
                    // rather than throwing.
                    val navigateFrom = bundle[0].toString()
                    EventLogger.logPopupWithStrings(navigateFrom, popup_type, mapOf(
                        "video_id" to videoId!!,
                        "from" to bundle[0].toString(),
                        "is_value" to bundle[1].toString()
                    ))
                }catch (_:Exception){

                }

            }

            "ad_task_double" -> {
                val actionParams = HashMap<String, Any>()
                actionParams["task_id"] = bannerId ?: 0
                EventLogger.logPopupWithTarget(WelfareCenterActivity::class.java, popup_type, actionParams)
            }
            "vip_expired_value" -> {
                EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, popup_type, mapOf(
                    "video_id" to (videoId ?: 0)
                ))
            }
            "firefly_alert_unfinished" -> {
                EventLogger.logPopupTargetNameOnly(WelfareCenterFragment::class.java, popup_type)
            }
            "firefly_alert_done" -> {
                EventLogger.logPopupWithTarget(WelfareCenterFragment::class.java, popup_type, mapOf(
                    "task_complete_count" to EventTracker2.argAsString(0, extraArgs)
                ))
            }
            "widget_dialog" -> {
                EventLogger.logPopupWithTarget(WelfareCenterFragment::class.java, popup_type, emptyMap())

            }
            "mylist_discount" -> {
                EventLogger.logPopupWithTarget(LibraryFragment::class.java, popup_type, mapOf(
                    "video_id" to (videoId ?: 0)
                ))
            }

        }
    }

    /**
     * Recommend-click handler keyed by recommendType. The list and history cases send fixed
     * module_recommend_id values with their page class, and end_recommend takes the id from
     * extraArgs. The limit_free group logs a navigation unless the first extra reads "home". A
     * failure in any branch is printed and the event is skipped.
     */
    override fun logKeyed(
        extraId: Int,
        recommendType: String,
        vararg extraArgs: Any?
    ) {
        try{
            when(recommendType){
                "list_recommend" -> {
                    EventLogger.logRecommendClick(SearchViewModel::class.java,
                        hashMapOf(
                            "module_recommend_id" to 13,
                            "video_id" to extraId
                        ))
                }
                "history_profile"->{
                    // history_profile and history_readlog send the same module id and differ only
                    // in the page class.
                    EventLogger.logRecommendClick(MineFragment::class.java,
                        hashMapOf(
                            "module_recommend_id" to 14,
                            "video_id" to extraId
                        ))
                }
                "history_readlog"->{
                    EventLogger.logRecommendClick(VideoHistoryFragment::class.java,
                        hashMapOf(
                            "module_recommend_id" to 14,
                            "video_id" to extraId
                        ))
                }
                "end_recommend"->{

                    // The module id comes from slot 0 of the array in extraArgs[0], and the key is
                    // left out when that slot is missing. Source and target page are both
                    // VideoPlayerActivity.
                    val bundle = extraArgs[0]  as Array<*>
                    val displayIds = bundle.getOrNull(0)
                    var actionParams = HashMap<String,Any>()
                    if(displayIds != null) actionParams["module_recommend_id"] = displayIds
                    actionParams["video_id"] = extraId
                    EventLogger.logNavigateWithParams(VideoPlayerActivity::class.java, VideoPlayerActivity::class.java,
                        actionParams)
                }
                "limit_free","home_sublist","limit_off" -> {
                    // Skipped when position 0 of extraArgs reads as "home". Otherwise extraArgs[0]
                    // must also cast to an array, and its first element becomes
                    // module_recommend_id, which may be null in this map.
                    if(EventTracker2.argAsString(0, extraArgs) != "home"){
                        var bundle    = extraArgs[0]  as Array<*>
                        val displayIds = bundle.getOrNull(0)
                        val navigateFrom = EventTracker2.argAsString(1, extraArgs)
                        EventLogger.logNavigateFromStrings(
                            navigateFrom, PagePathTracker.pageNameOf(VideoPlayerActivity::class.java), hashMapOf(
                                "video_id" to extraId,
                                "module_recommend_id" to displayIds
                            )
                        )
                    }
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The caller supplies the event name, and every call is attributed to SubscribeActivity, with
     * value as video_id and pageType as source_type.
     */
    override fun sendStaged(
        eventName: String,
        pageType: String,
        value: Int,
        vararg extraArgs: Any?
    ) {
        EventLogger.logEvent(eventName, SubscribeActivity::class.java,
            hashMapOf(
                "video_id" to value,
                "source_type" to pageType
            )
        )

    }

    override fun logAlt(id: Int, vararg extraArgs: Any?, flag: Int) {
    }

    override fun sendIntegerArgs(
        id: Int,
        value: Int,
        label: String?,
        count: Int?,
        vararg extraArgs: Any?
    ) {
    }

    override fun sendGrouped(
        partRange: Int,
        originalTypeId: Int,
        resolutions: ArrayList<Int>,
        vararg extraArgs: Any?
    ) {
    }

    /**
     * Click counterpart of logCounted, with code sent as video_id.
     */
    override fun logBucket(code: Int, vararg extraArgs: Any?) {
        EventLogger.logEvent("click_list_vip_capsule", VideoPlayerActivity::class.java, hashMapOf(
            "video_id" to code
        ))
    }

    override fun logAll(vararg extraArgs: Any?) {
        EventLogger.logEvent("click_welfare_tab")
    }

    override fun sendSequence(
        video_ids: ArrayList<String>,
        tagId: Int,
        actionParams: Int,
        position: Int,
        vararg extraArgs: Any?
    ) {
    }

    /**
     * Records home_item_click on the home tab page: extraId becomes recommend_id, and code, which
     * must be passed by name after the vararg, becomes video_id.
     */
    override fun logOrdinal(extraId: Int, vararg extraArgs: Any?, code: Int) {
        var params = HashMap<String, Any>()
        params["event_name"] = "home_item_click";
        params["current_page"] = PagePathTracker.pageNameOf(HomeTabFragment::class.java);
        var actionParams = HashMap<String, Any>();
        actionParams["recommend_id"] = extraId
        actionParams["video_id"] = code
        params["action_params"] = actionParams
        EventRecorder.trackEvent(params);
    }

    /**
     * Display handler keyed by actionType. Values other than vip_free_w and display_ad_unlock
     * record nothing.
     */
    override fun sendIndexed(
        videoId: Int,
        episodeId: Int,
        value: Int,
        actionType: String,
        vararg extraArgs: Any?
    ) {
        when(actionType){
            "vip_free_w" -> {
                try {
                    val params = HashMap<String, Any>()
                    // The event name is built from actionType, giving display_vip_free_w.
                    params["event_name"] = "display_" + actionType
                    // Here position 1 of extraArgs is the page and position 0 the good id, the
                    // reverse of how sendTagged reads its vip_free_w values.
                    params["current_page"] = EventTracker2.argAsString(1, extraArgs)

                    val actionParams = HashMap<String, Any>().apply {
                        put("is_paywall", value)
                        put("good_id", EventTracker2.argAsString(0, extraArgs))
                    }
                    params["action_params"] = actionParams
                    EventRecorder.trackEvent(params)
                }catch (_:Exception){

                }
            }
            "display_ad_unlock" -> {
                // This branch has no try, so a site value that toInt cannot parse throws
                // NumberFormatException to the caller.
                EventLogger.logAdUnlockDisplayed(hashMapOf(
                    "video_id" to videoId,
                    "episode_id" to episodeId,
                    "is_paywall" to value,
                    "site" to EventTracker2.argAsString(0, extraArgs).toInt()
                ))
            }
        }
    }

    /**
     * Display counterpart of sendAdEvent with identical action_params; null ids are sent as 0.
     */
    override fun sendRewardEvent(
        offerId: String,
        goodId: String,
        currentPage: String,
        videoId: Int?,
        episodeId: Int?,
        vararg extraArgs: Any?
    ) {
        val params = HashMap<String,Any>()
        params["event_name"] = "free_week_reduce3_display"
        params["current_page"] = currentPage

        val actionParams = mapOf(Pair("good_id",goodId),
            Pair("video_id",videoId?:0),
            Pair("episode_id",episodeId?:0),
            Pair("offer_id",offerId))
        params["action_params"] = actionParams
        EventRecorder.trackEvent(params)
    }

    /**
     * Display counterpart of sendBatch. The page comes from the nested array in extraArgs in the
     * same way, but action_params holds only task_id.
     */
    override fun logRecord(position: Int, vararg extraArgs: Any?) {
        try {
            val tabName = (extraArgs.getOrNull(0) as? Array<Any?>)?.getOrNull(0)
            val actionParams = HashMap<String,Any?>().apply {
                put("task_id", position)
            }
            val params = HashMap<String,Any>()
            params["event_name"] = "display_welfare_task"
            params["current_page"] = tabName ?: PagePathTracker.pageNameOf(WelfareCenterFragment::class.java)

            params["action_params"] = actionParams
            EventRecorder.trackEvent(params)
        }catch (_:Exception){

        }
    }

    /**
     * The duration argument is sent as video_id of playtop_top_click.
     */
    override fun logSpan(duration: Int, vararg extraArgs: Any?) {
        try {
            val params = HashMap<String,Any?>()
            params["event_name"] = "playtop_top_click"
            params["current_page"] = PagePathTracker.pageNameOf(HotVideoFragment::class.java)
            val actionParams = HashMap<String,Any?>()
            actionParams["video_id"] = duration
            params["action_params"] = actionParams

            EventRecorder.trackEvent(params)
        }catch (_:Exception){
        }
    }

    /**
     * Attributes every handled popup_type to VideoPlayerActivity. count is sent as video_id and
     * duration as the ad_task_double task_id, and both default to 0 when null.
     */
    override fun sendMetric(
        popup_type: String,
        duration: Int?,
        count: Int?,
        vararg extraArgs: Any?
    ) {
        when(popup_type){
            "repeat_retention" -> {
                EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, popup_type,  mapOf(
                    "video_id" to (count ?: 0),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
            "repeat_paid_retention" -> {
                EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, " retain",  mapOf(
                    "video_id" to (count ?: 0),
                    "is_new" to EventTracker2.argAsString(0, extraArgs),
                    "time_limit_free" to AppConfig.timeoutSeconds
                ))
            }
            "weekvip_renew_remain" -> {
                try {
                    val bundle = extraArgs[0] as Array<*>
                    // Only from is sent for this popup and is_value is not read, so an array with
                    // a single element is enough.
                    EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, popup_type, mapOf(
                        "video_id" to (count ?: 0),
                        "from" to bundle[0].toString(),
                    ))
                }catch (_:Exception){
                }

            }
            "ad_task_double" -> {
                val actionParams = HashMap<String, Any>()
                actionParams["task_id"] = duration ?: 0
                EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, popup_type, actionParams)
            }
            "vip_expired_value" -> {
                EventLogger.logPopupWithTarget(VideoPlayerActivity::class.java, popup_type, mapOf(
                    "video_id" to (count ?: 0)
                ))
            }

        }
    }

    /**
     * Click counterpart of logEvent, sending the tab id as tab_id of click_home_tab.
     */
    override fun logMarker(actionName: Int, vararg extraArgs: Any?) {
        EventLogger.logEventWithParams("click_home_tab", hashMapOf(
            "tab_id" to actionName
        ))
    }

    override fun sendQuad(d: Int, e1: Int, f: Int, g: Int, vararg extraArgs: Any?) {
    }
}
