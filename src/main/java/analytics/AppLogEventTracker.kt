/*
 * Turns calls on the EventTracker2 interface into AppLog analytics events. Each method that sends
 * something first checks a gate. The gate is usually AppConfig.TrackingEnabled.isEnabled(), but a
 * few use FeatureFlags.AdLoadCallback.isAdReady() or SignToggle.isOn(). The method then copies its
 * parameters into a Bundle or JSONObject and passes it to AppLog.onEventV3 under a literal event
 * name. The class holds no state, so calls can come in any order. Values that only some cases need
 * arrive in extraArgs and are read by position through EventTracker2.argAsString.
 */
package analytics

import ad.strategy.FeatureFlags
import analytics2.AppConfig
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bytedance.applog.AppLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AppLogEventTracker : EventTracker2 {
    override fun logCounted(videoId: Int, vararg extraArgs: Any?) {
        // When AppConfig.TrackingEnabled.isEnabled() is false the method returns before building a
        // Bundle, so nothing reaches AppLog; most sends below use this same gate.
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
            }
            // The event name and property keys are literals, so changing either one changes what
            // AppLog records for this event.
            AppLog.onEventV3("display_list_vip_capsule", bundle)
        }
    }

    override fun logIndexed(first: Int, vararg extraArgs: Any?, second: Int) {

    }

    override fun sendBatch(task_ids: ArrayList<Int>, first: Int, action_type: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                // The whole list goes under the single key task_ids as an integer ArrayList, not
                // as one entry per task.
                putIntegerArrayList("task_ids", task_ids)
            }
            AppLog.onEventV3("click_welfare_task", bundle)
        }
    }

    override fun logFlagged(first: Int, vararg extraArgs: Any?) {

    }

    override fun logPlain(vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                // page_type is a constant, so every call reports the same page whatever the
                // arguments are.
                putString("page_type", "mylist_read_log")
            }
            AppLog.onEventV3("page_show", bundle)
        }
    }

    override fun logEvent(tabId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("tab_id", tabId)
            }

            // logMarker sends the same tab_id key under "click_home_tab", so the display and click
            // events share one key.
            AppLog.onEventV3("display_home_tab", bundle)
        }
    }

    override fun sendAdEvent(
        offerId: String,
        goodId: String,
        currentPage: String,
        videoId: Int?,
        episodeId: Int?,
        vararg extraArgs: Any?
    ) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putString("offer_id", offerId)
                putString("good_id", goodId)
                putString("current_page", currentPage)
                // videoId and episodeId are nullable, and toString() on null gives the text
                // "null", so both keys are always present. For example, videoId = 42 sends "42"
                // and a null videoId sends "null".
                putString("video_id", videoId.toString())
                putString("episode_id", episodeId.toString())
            }
            // sendRewardEvent sends the matching display event with the same string-valued keys.
            AppLog.onEventV3("free_week_reduce3_click", bundle)
        }
    }


    override fun sendRanged(task_ids: String, videoId: Int, episodeId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                // task_ids arrives here already as one String, whereas sendBatch sends a list
                // under the same key.
                putString("task_ids", task_ids)
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
            }
            AppLog.onEventV3("play_video", bundle)
        }
    }

    override fun logNamed(videoId: Int, currentPage: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putString("current_page", currentPage)
            }
            AppLog.onEventV3("fb_reels_ad_click", bundle)
        }
    }

    override fun logString(valStr: String, vararg extraArgs: Any?) {

    }

    override fun logResolution(resolution: String, vararg extraArgs: Any?) {
        // This event uses FeatureFlags.AdLoadCallback.isAdReady() as its gate instead of the
        // tracking switch, so it is sent or skipped independently of that switch.
        if (FeatureFlags.AdLoadCallback.isAdReady()) {
            val bundle = Bundle().apply {
                putString("resolution", resolution)
            }
            AppLog.onEventV3("click_player_resoltion", bundle)
        }
    }

    override fun logTypedCount(
        first: Int,
        second: Int,
        third: Int,
        label: String?,
        amount: Int?,
        vararg extraArgs: Any?
    ) {

    }

    /**
     * episodeId follows the vararg, so Kotlin requires callers to pass it by name.
     */
    override fun logAt(videoId: Int, vararg extraArgs: Any?, episodeId: Int) {

        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                // logSlotB and logAlt send the same two int keys; only the event name differs.
                putInt("episode_id", episodeId)
            }
            AppLog.onEventV3("display_player_vip_tip", bundle)
        }
    }


    override fun logForClass(curPage: Class<*>, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                // The page name is produced by PagePathTracker.pageNameOf from the class passed
                // in, not from a caller-supplied string.
                putString("current_page", PagePathTracker.pageNameOf(curPage))
            }
            AppLog.onEventV3("display_welfare_page", bundle)
        }
    }

    override fun sendWindowed(valStr: String, first: Int, second: Int, vararg extraArgs: Any?) {

    }

    override fun logArgs(vararg extraArgs: Any?) {
        // This event uses SignToggle.isOn() as its gate rather than the tracking switch, and it
        // carries no properties.
        if(SignToggle.isOn()){
            AppLog.onEventV3("sign_task_complete")
        }
    }

    override fun logMulti(vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            AppLog.onEventV3("click_banner_ad_close")
        }
    }

    override fun sendCounted(popup_type: String, taskId: Int?, videoId: Int?, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            // bundleOf seeds popup_type, and the apply block then adds the optional keys. A null
            // taskId or videoId leaves its key out rather than writing a default.
            val bundle = bundleOf("popup_type" to popup_type).apply {
                taskId?.let { putInt("task_id", it) }
                videoId?.let { putInt("video_id", it) }
                // The popup type decides which key receives the first extra argument, and any
                // other type sends nothing from extraArgs. For example, popup_type "day_vip" with
                // extras ("7") adds popup_id = "7".
                when (popup_type) {
                    "firefly_alert_done" -> putString("task_complete_count", EventTracker2.argAsString(0, extraArgs))
                    "day_vip" -> putString("popup_id", EventTracker2.argAsString(0, extraArgs))
                    "repeat_paid_retention" -> putString("is_new", EventTracker2.argAsString(0, extraArgs))
                }
            }

            // sendLabeled, sendPair and sendMetric build their bundles the same way under
            // different event names, so a new popup type needs handling in each of them.
            AppLog.onEventV3("popup_close", bundle)
        }
    }

    override fun logSlot(first: Int, vararg extraArgs: Any?, second: Int) {

    }

    override fun logCode(first: Int, vararg extraArgs: Any?) {

    }

    override fun logSlotAlt(first: Int, vararg extraArgs: Any?, second: Int) {

    }

    override fun logSlotB(videoId: Int, vararg extraArgs: Any?, episodeId: Int) {

        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
            }
            AppLog.onEventV3("click_player_vip_tip", bundle)
        }
    }

    override fun logSimple(vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            AppLog.onEventV3("mylist_add_icon_click")
        }
    }

    override fun logDetailed(vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            AppLog.onEventV3("display_banner_ad_close")
        }
    }

    override fun sendTagged(videoId: Int, episodeId: Int, isPaywall: Int, actionType: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                // action holds actionType, and the when below adds action-specific keys taken by
                // position from extraArgs.
                putString("action", actionType)
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
                putInt("is_paywall", isPaywall)
                // For "click_ad_unlock" the first extra must be integer text, because toInt()
                // throws NumberFormatException otherwise. For the vip_free_* actions the extras
                // are read as current_page, paywall_style and good_id in that order, so ("home",
                // "2", "m1") gives paywall_style = 2. Any other action adds no extra keys.
                when (actionType) {
                    "click_ad_unlock" -> putInt("site", EventTracker2.argAsString(0, extraArgs).toInt())

                    "vip_free_m", "vip_free_w", "vip_free_y" -> {
                        putString("current_page", EventTracker2.argAsString(0, extraArgs))
                        // paywall_style likewise throws if the second extra is not integer text.
                        putInt("paywall_style", EventTracker2.argAsString(1, extraArgs).toInt())
                        putString("good_id", EventTracker2.argAsString(2, extraArgs))
                    }

                    "click_purchase" -> putString("good_id", EventTracker2.argAsString(0, extraArgs))
                }
            }

            // logCoded also sends "click_action", with action fixed to "click_task", so the action
            // value is what tells the two apart.
            AppLog.onEventV3("click_action", bundle)
        }

    }

    override fun logTagged(videoId: Int, currentPage: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putString("current_page", currentPage)
            }
            AppLog.onEventV3("fb_reels_ad_show", bundle)
        }
    }

    override fun logFallback(vararg extraArgs: Any?) {

    }

    override fun sendFullEvent(
        videoId: Int,
        episodeId: Int,
        type: String,
        costCoin: Int?,
        costBonus: Int?,
        sourceType: String?,
        sourceId: Int?,
        vararg extraArgs: Any?
    ) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
                putString("type", type)
                // The optional fields are added only when they carry a value: non-null and
                // positive, or non-empty for sourceType. For example, costCoin = 0 and costBonus =
                // 5 send only cost_bonus = 5.
                costCoin?.takeIf { it > 0 }?.let { putInt("cost_coin", it) }
                costBonus?.takeIf { it > 0 }?.let { putInt("cost_bonus", it) }
                sourceType?.takeIf { it.isNotEmpty() }?.let { putString("source_type", it) }
                sourceId?.takeIf{it>0}?.let{putInt("source_id",it)}

            }
            AppLog.onEventV3("unlock_episode", bundle)
        }
    }

    override fun logOffset(videoId: Int, vararg extraArgs: Any?, episodeId: Int) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                // Here and in logBranch the ids are sent as strings, whereas logAt sends them as
                // ints.
                putString("video_id", videoId.toString())
                putString("episode_id", episodeId.toString())
            }
            AppLog.onEventV3("click_web_pay_bar", bundle)
        }
    }

    /**
     * All three ids follow the vararg, so every call site must name them.
     */
    override fun logRange(vararg extraArgs: Any?, videoId: Int, episodeId: Int, showType: Int) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
                putInt("show_type", showType)
            }
            AppLog.onEventV3("arrive_paywall", bundle)
        }
    }

    override fun logCoded(welfareId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putString("action", "click_task")
                putInt("welfare_id", welfareId)
            }
            AppLog.onEventV3("click_action", bundle)
        }
    }

    override fun sendListEvent(recommendIds: List<*>, recommendType: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val properties = JSONObject().apply {
                // put can throw JSONException, and catching it inside apply still lets the event
                // go out with any keys added before the failure. For example, if the array fails,
                // only recommend_type is sent.
                try {
                    put("recommend_type", recommendType)
                    // JSONArray(recommendIds) wraps each element of the list as one array entry.
                    put("recommend_ids", JSONArray(recommendIds))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            AppLog.onEventV3("display_recommend", properties)
        }

    }

    override fun logLevel(recommendId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val properties = JSONObject().apply {
                try {
                    // Uses the same "display_recommend" event as sendListEvent, but with a fixed
                    // type and a single recommend_id instead of a recommend_ids array.
                    put("recommend_type", "end_recommend")
                    put("recommend_id", recommendId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            AppLog.onEventV3("display_recommend", properties)
        }

    }

    override fun sendTimed(goodId: String, videoId: Int, episodeId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putString("good_id", goodId)
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
                // is_paywall is always 1 for this event, whereas in sendTagged the caller supplies
                // it.
                putInt("is_paywall", 1)
            }
            AppLog.onEventV3("click_purchase", bundle)
        }
    }

    override fun sendLabeled(popup_type: String, taskId: Int?, actionType: String?, videoId: Int?, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            // Same shape as sendCounted, plus an action_type key that is added only when
            // actionType is non-null.
            val bundle = bundleOf("popup_type" to popup_type).apply {
                taskId?.let { putInt("task_id", it) }
                actionType?.let { putString("action_type", it) }
                videoId?.let { putInt("video_id", it) }
                when (popup_type) {
                    "firefly_alert_done" -> putString("task_complete_count", EventTracker2.argAsString(0, extraArgs))
                    "day_vip" -> putString("popup_id", EventTracker2.argAsString(0, extraArgs))
                    "repeat_paid_retention" -> putString("is_new", EventTracker2.argAsString(0, extraArgs))
                }
            }

            AppLog.onEventV3("popup_action_click", bundle)
        }
    }

    override fun logIdentified(first: Int, vararg extraArgs: Any?) {

    }

    override fun logBranch(videoId: Int, vararg extraArgs: Any?, episodeId: Int) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putString("video_id", videoId.toString())
                putString("episode_id", episodeId.toString())
            }
            AppLog.onEventV3("display_web_pay_bar", bundle)
        }
    }

    override fun sendPair(popup_type: String, taskId: Int?, videoId: Int?, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = bundleOf("popup_type" to popup_type).apply {
                taskId?.let { putInt("task_id", it) }
                videoId?.let { putInt("video_id", it) }
                when (popup_type) {
                    "firefly_alert_done" -> putString("task_complete_count", EventTracker2.argAsString(0, extraArgs))
                    "day_vip" -> putString("popup_id", EventTracker2.argAsString(0, extraArgs))
                    "repeat_paid_retention" -> putString("is_new", EventTracker2.argAsString(0, extraArgs))
                }
            }

            AppLog.onEventV3("popup_show", bundle)
        }
    }


    override fun logKeyed(recommendId: Int, recommendType: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putString("recommend_type", recommendType)
                putInt("recommend_id", recommendId)
            }
            // Uses the same recommend_type and recommend_id keys as logLevel's display event.
            AppLog.onEventV3("click_recommend", bundle)
        }

    }

    override fun sendStaged(eventName: String, pageType: String, videoId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putString("page_type", pageType)
            }
            // The caller chooses the event name, so this one method can emit any event with a
            // video_id and page_type pair.
            AppLog.onEventV3(eventName, bundle)
        }
    }

    override fun logAlt(videoId: Int, vararg extraArgs: Any?, episodeId: Int) {

        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
                putInt("episode_id", episodeId)
            }
            AppLog.onEventV3("enter_player", bundle)
        }

    }

    override fun sendIntegerArgs(first: Int, second: Int, label: String?, amount: Int?, vararg extraArgs: Any?) {

    }

    override fun sendGrouped(videoId: Int, episodeId: Int, resolutions: ArrayList<Int>, vararg extraArgs: Any?) {
        // Nothing is sent for an episodeId of zero or below, and this check runs before the flag
        // is consulted.
        if (episodeId > 0) {
            // Any exception from the flag check or from building the JSON is caught and dropped.
            // It never reaches the caller, and the event is simply lost.
            try {
                if (FeatureFlags.AdLoadCallback.isAdReady()) {
                    val properties = JSONObject().apply {
                        put("video_id", videoId)
                        put("episode_id", episodeId)
                        // resolutions becomes a JSON array of ints, for example [480, 720].
                        put("resolutions", JSONArray(resolutions))
                    }
                    AppLog.onEventV3("display_player_resoltion", properties)
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun logBucket(videoId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("video_id", videoId)
            }
            AppLog.onEventV3("click_list_vip_capsule", bundle)
        }

    }

    override fun logAll(vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            AppLog.onEventV3("click_welfare_tab")
        }
    }

    override fun sendSequence(video_ids: ArrayList<String>, first: Int, second: Int, third: Int, vararg extraArgs: Any?) {

    }

    override fun logOrdinal(first: Int, vararg extraArgs: Any?, second: Int) {

    }

    override fun sendIndexed(videoId: Int, episodeId: Int, isPaywall: Int, actionType: String, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            // Only the action key is always present. Every other key depends on actionType, and an
            // unlisted action sends the event with action alone.
            val bundle = bundleOf("action" to actionType).apply {
                when (actionType) {
                    "display_ad_unlock" -> {
                        putInt("video_id", videoId)
                        putInt("episode_id", episodeId)
                        putInt("is_paywall", isPaywall)
                        // site must be integer text, or toInt() throws.
                        putInt("site", EventTracker2.argAsString(0, extraArgs).toInt())
                    }

                    "vip_free_y", "vip_free_w", "vip_free_m" -> {
                        putInt("is_paywall", isPaywall)
                        // The extras here are read as good_id then current_page, the reverse of
                        // the order in sendTagged's vip_free_* branch.
                        putString("good_id", EventTracker2.argAsString(0, extraArgs))
                        putString("current_page", EventTracker2.argAsString(1, extraArgs))
                    }
                }
            }
            AppLog.onEventV3("display_action", bundle)
        }
    }

    override fun sendRewardEvent(
        offerId: String,
        goodId: String,
        currentPage: String,
        videoId: Int?,
        episodeId: Int?,
        vararg extraArgs: Any?
    ) {

        if (AppConfig.TrackingEnabled.isEnabled()) {
            // Every id is stored as a string, so a null videoId or episodeId is sent as "null".
            val bundle = bundleOf("offer_id" to offerId).apply {
                putString("episode_id", episodeId.toString())
                putString("good_id", goodId)
                putString("current_page", currentPage)
                putString("video_id", videoId.toString())
                putString("episode_id", episodeId.toString())
            }
            AppLog.onEventV3("free_week_reduce3_display", bundle)
        }
    }

    override fun logRecord(taskId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("task_id", taskId)
            }
            AppLog.onEventV3("display_welfare_task", bundle)
        }

    }

    override fun logSpan(first: Int, vararg extraArgs: Any?) {

    }

    override fun sendMetric(popup_type: String, taskId: Int?, videoId: Int?, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = bundleOf("popup_type" to popup_type).apply {
                taskId?.let { putInt("task_id", it) }
                videoId?.let { putInt("video_id", it) }
                // This method has no firefly_alert_done case, so that popup type adds no extra key
                // here, unlike in the other popup methods.
                if(popup_type=="day_vip"){
                    putString("popup_id", EventTracker2.argAsString(0, extraArgs))
                }else if(popup_type=="repeat_paid_retention"){
                    putString("is_new", EventTracker2.argAsString(0, extraArgs))
                }
            }

            AppLog.onEventV3("popup_action_complete", bundle)
        }
    }

    override fun logMarker(tabId: Int, vararg extraArgs: Any?) {
        if (AppConfig.TrackingEnabled.isEnabled()) {
            val bundle = Bundle().apply {
                putInt("tab_id", tabId)
            }
            // This is the click counterpart of logEvent's "display_home_tab" and uses the same
            // tab_id key.
            AppLog.onEventV3("click_home_tab", bundle)
        }

    }

    override fun sendQuad(first: Int, second: Int, third: Int, fourth: Int, vararg extraArgs: Any?) {

    }

}
