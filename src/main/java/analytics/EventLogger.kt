/*
 * Turns screen, ad and purchase actions into flat analytics events. Each log method fills a new
 * HashMap with an event_name, usually a current_page, sometimes a target_page and an action_params
 * map, then passes it to EventRecorder.trackEvent. Page names come from PagePathTracker:
 * pageNameOf for a Class, toPagePath for a string. Some methods store the caller's string
 * unchanged instead. Most methods add action_params only for a non-empty map, so an empty map
 * leaves the key out. The three ad methods with try blocks swallow every Exception, so a failure
 * there drops the event without the caller knowing.
 */
package analytics

import android.os.Bundle
import app.dialog.SplashDialog
import app.web.layout.ActivityUtils
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.settings.SettingFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

/**
 * Holds no per-call state: each log call builds its own map, and the only shared value is the
 * trackers field.
 */
object EventLogger {

@JvmField val trackers: TrackerWrapper =
    TrackerWrapper(listOf(EventTracker(), AppLogEventTracker()))

/**
 * Records a popup on curPage that leads to pageClass. Both pages are resolved from their classes,
 * and an empty actionParams writes no action_params key.
 */
@JvmStatic fun logPopupWithTargetPage(curPage: Class<*>, pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    map["target_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * Fixed-name click event with no parameters. The page comes only from the given class.
 */
@JvmStatic fun logEditSelectAll(clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_edit_select_all"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logEditDone(clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_edit_done"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

/**
 * The page is pinned to SearchFragment, so the event names that page whichever screen makes the
 * call.
 */
@JvmStatic fun logSearchEditClear() {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_edit_clear"
    map["current_page"] = PagePathTracker.pageNameOf(SearchFragment::class.java)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logAdClose(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "ad_close"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * The page is always VideoPlayerActivity. Any Exception thrown while building or recording the
 * event is caught and ignored, so this call never fails for its caller.
 */
@JvmStatic fun logAdUnlockDisplayed(actionParams: Map<String, Any?>) {
    try {
        val map = HashMap<String, Any>()
        if (actionParams.isNotEmpty()) {
            map["action_params"] = actionParams
        }
        map["event_name"] = "display_ad_unlock"
        map["current_page"] = PagePathTracker.pageNameOf(VideoPlayerActivity::class.java)
        EventRecorder.trackEvent(map)
    } catch (e: Exception) {
    }
}

/**
 * The page is a string converted through PagePathTracker.toPagePath, and no target_page is set.
 * Because clazz is non-null, a Kotlin call with null as the second argument resolves to the
 * Class-based logEvent instead of this one.
 */
@JvmStatic fun logEvent(clazz: String, eventName: String, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = eventName
    map["current_page"] = PagePathTracker.toPagePath(clazz)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logPaywallDisplay(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "display_paywall"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * A null pageClass leaves current_page out entirely. It does not fall back to the top activity as
 * logAdActionDetails does.
 */
@JvmStatic fun logAdClick(pageClass: Class<*>?, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "ad_click"
    if (pageClass != null) {
        map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    }
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logPopup(clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logClickSelect(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "click_select"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * curPage is a class, while target is a string run through toPagePath. Compare
 * logPopupWithTargetParams, which stores its target string unchanged.
 */
@JvmStatic fun logPopupWithTarget(curPage: Class<*>, target: String, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    map["target_page"] = PagePathTracker.toPagePath(target)
    EventRecorder.trackEvent(map)
}

/**
 * The page is taken from whatever activity ActivityUtils.findTopActivity returns at call time, not
 * from the caller.
 */
@JvmStatic fun logAdAction(addParams: Map<String, Any?>) {
    try {
        val map = HashMap<String, Any>()
        map["event_name"] = "ad_action"
        val activity = ActivityUtils.findTopActivity()
        map["current_page"] = PagePathTracker.pageNameOf(activity.javaClass)
        // Copies addParams into a new map and always writes action_params. An empty addParams
        // therefore still sends an empty action_params, unlike the methods that test isNotEmpty.
        val actionParams = HashMap<String, Any?>()
        actionParams.putAll(addParams)
        map["action_params"] = actionParams
        EventRecorder.trackEvent(map)
    } catch (e: Exception) {
    }
}

@JvmStatic fun logEventWithOptions(
    eventName: String,
    pageClass: Class<*>? = null,
    actionParams: Map<String, Any?>? = null,
    currentPageStr: String? = null,
    targetPageStr: String? = null
) {
    logEventFull(eventName, pageClass, actionParams, currentPageStr, targetPageStr)
}

/**
 * A non-null targetPage replaces curPage as current_page, and no target_page key is ever written.
 * For example, curPage "a" with targetPage "b" records current_page "b". Both strings are stored
 * without PagePathTracker conversion.
 */
@JvmStatic fun logPopupActionClick(curPage: String, targetPage: String?, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "popup_action_click"
    if (targetPage != null) {
        map["current_page"] = targetPage
    } else {
        map["current_page"] = curPage
    }
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logAdGetReward(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "ad_get_reward"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * curPage is stored verbatim, so the caller supplies the final page name.
 */
@JvmStatic fun logPopupActionComplete(curPage: String, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "popup_action_complete"
    map["current_page"] = curPage
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logCancelClickOnPage(clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_cancel"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logRecommendClick(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "click_recommend"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logShareClick(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "click_share"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * The target is a fixed literal rather than a page resolved by PagePathTracker.
 * logNotifySettingPopup does the same with a second literal.
 */
@JvmStatic fun logNotifySystemPopup(currentPage: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.pageNameOf(currentPage)
    map["target_page"] = "set_notify_system"
    EventRecorder.trackEvent(map)
}

/**
 * Unlike logPopupWithTarget, both pages here are strings, and each goes through toPagePath.
 */
@JvmStatic fun logPopupWithStrings(curPage: String, target: String, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.toPagePath(curPage)
    map["target_page"] = PagePathTracker.toPagePath(target)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logNavigate(curPage: Class<*>, targetPage: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "navigate"
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    map["target_page"] = PagePathTracker.pageNameOf(targetPage)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logSearchClick(actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "click_search"
    map["current_page"] = PagePathTracker.pageNameOf(SearchFragment::class.java)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logPurchaseClick(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "click_purchase"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * A null actionParams and an empty one both leave action_params out.
 */
@JvmStatic fun logNavigateWithParams(curPage: Class<*>, targetPage: Class<*>, actionParams: Map<String, Any?>?) {
    val map = HashMap<String, Any>()
    if (actionParams != null && actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "navigate"
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    map["target_page"] = PagePathTracker.pageNameOf(targetPage)
    EventRecorder.trackEvent(map)
}

/**
 * Generic class-based event with a caller-chosen name and no action_params.
 */
@JvmStatic fun logPageEvent(clazz: Class<*>, eventName: String) {
    val map = HashMap<String, Any>()
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    map["event_name"] = eventName
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logDisplay(clazz: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "display"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

/**
 * Passes no pageClass, so logAdActionDetails takes current_page from the top activity.
 */
@JvmStatic fun logAdEventWithOptions(type: String, adUnitId: String, adUnitType: String, actionType: String, error: String? = null) {
    logAdActionDetails(type, adUnitId, adUnitType, actionType, error)
}

@JvmStatic fun logEditSelect(clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_edit_select"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logConfirmClick(clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_confirm"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    EventRecorder.trackEvent(map)
}

/**
 * Same page rule as logPopupActionClick: a non-null targetPage becomes current_page, and
 * target_page is never set.
 */
@JvmStatic fun logPopupClose(curPage: String, targetPage: String?, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "popup_close"
    if (targetPage != null) {
        map["current_page"] = targetPage
    } else {
        map["current_page"] = curPage
    }
    EventRecorder.trackEvent(map)
}

/**
 * targetPage is stored as given and left out when null, while curPage goes through pageNameOf.
 */
@JvmStatic fun logPopupWithTargetParams(curPage: Class<*>, actionParams: Map<String, Any?>, targetPage: String?) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    if (targetPage != null) map["target_page"] = targetPage
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logCreateOrder(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "create_order"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * Same fields as logPopupWithTarget but with no action_params.
 */
@JvmStatic fun logPopupTargetNameOnly(curPage: Class<*>, target: String) {
    val map = HashMap<String, Any>()
    map["event_name"] = "popup"
    map["target_page"] = PagePathTracker.toPagePath(target)
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    EventRecorder.trackEvent(map)
}

/**
 * curPage is stored verbatim, unlike logCreateOrder, which resolves a class through pageNameOf.
 */
@JvmStatic fun logCreateOrderFromPage(curPage: String, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "create_order"
    map["current_page"] = curPage
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logLoginClick() {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_login"
    map["current_page"] = PagePathTracker.pageNameOf(SettingFragment::class.java)
    EventRecorder.trackEvent(map)
}

@JvmStatic fun logPlayVideo(pageClass: Class<*>, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "play_video"
    map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    EventRecorder.trackEvent(map)
}

/**
 * clazz is a page string stored unchanged. The string overload of logEvent instead passes its
 * string through toPagePath.
 */
@JvmStatic fun logChargeClick(clazz: String, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "click_charge"
    map["current_page"] = clazz
    EventRecorder.trackEvent(map)
}

/**
 * current_page and target_page both name VideoPlayerActivity, so the popup is recorded as opening
 * and closing on the same page.
 */
@JvmStatic fun logVideoPopupClose(actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) map["action_params"] = actionParams
    map["event_name"] = "popup_close"
    map["current_page"] = PagePathTracker.pageNameOf(VideoPlayerActivity::class.java)
    map["target_page"] = PagePathTracker.pageNameOf(VideoPlayerActivity::class.java)
    EventRecorder.trackEvent(map)
}

/**
 * The page string is stored as given. logCancelClickOnPage is the class-based counterpart.
 */
@JvmStatic fun logCancelClick(clazz: String) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_cancel"
    map["current_page"] = clazz
    EventRecorder.trackEvent(map)
}

/**
 * Settings variant of logNotifySystemPopup, differing only in the target literal.
 */
@JvmStatic fun logNotifySettingPopup(currentPage: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "popup"
    map["current_page"] = PagePathTracker.pageNameOf(currentPage)
    map["target_page"] = "set_notify_system_setting"
    EventRecorder.trackEvent(map)
}

/**
 * Always writes action_params with ad_type, ad_unit_id, ad_unit_type and action_type. A pageClass
 * picks the page; otherwise the current top activity does. Any Exception is caught and dropped, as
 * in logAdAction.
 */
@JvmStatic fun logAdActionDetails(type: String, adUnitId: String, adUnitType: String, actionType: String, error: String?, pageClass: Class<*>? = null) {
    try {
        val map = HashMap<String, Any>()
        map["event_name"] = "ad_action"
        if (pageClass != null) {
            map["current_page"] = PagePathTracker.pageNameOf(pageClass)
        } else {
            // Fallback when no pageClass is given: the activity on top at call time names the
            // page.
            val activity = ActivityUtils.findTopActivity()
            map["current_page"] = PagePathTracker.pageNameOf(activity.javaClass)
        }
        val actionParams = HashMap<String, Any>()
        actionParams["ad_type"] = type
        actionParams["ad_unit_id"] = adUnitId
        actionParams["ad_unit_type"] = adUnitType
        actionParams["action_type"] = actionType
        // With error null, action_params holds four entries; a non-null message adds a fifth,
        // error.
        if (error != null) {
            actionParams["error"] = error
        }
        map["action_params"] = actionParams
        EventRecorder.trackEvent(map)
    } catch (e: Exception) {
    }
}

/**
 * curPage is stored as given. A null targetPage is passed to toPagePath as an empty string, so
 * target_page is always written.
 */
@JvmStatic fun logNavigateToTarget(curPage: String, targetPage: String?, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "navigate"
    map["current_page"] = curPage
    map["target_page"] = PagePathTracker.toPagePath(targetPage ?: "")
    EventRecorder.trackEvent(map)
}

/**
 * Like logNavigateToTarget, but curPage is also converted through toPagePath.
 */
@JvmStatic fun logNavigateFromStrings(curPage: String, targetPage: String?, actionParams: Map<String, Any?>) {
    val map = HashMap<String, Any>()
    if (actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = "navigate"
    map["current_page"] = PagePathTracker.toPagePath(curPage)
    map["target_page"] = PagePathTracker.toPagePath(targetPage ?: "")
    EventRecorder.trackEvent(map)
}

/**
 * Both pages are resolved from classes, and the bundle supplies action_params.
 */
@JvmStatic fun logNavigateWithBundle(curPage: Class<*>, targetPage: Class<*>, bundle: Bundle) {
    val map = HashMap<String, Any>()
    map["event_name"] = "navigate"
    map["current_page"] = PagePathTracker.pageNameOf(curPage)
    map["target_page"] = PagePathTracker.pageNameOf(targetPage)
    if (!bundle.isEmpty) {
        val queryBundle = HashMap<String, Any?>()
        val keySet = bundle.keySet()
        // Copies every key except home_item whose value is non-null. For example, the bundle
        // {id=5, home_item=x, tag=null} gives action_params {id=5}.
        for (key in keySet) {
            if (key != "home_item") {
                val value = bundle[key]
                if (value != null) {
                    queryBundle[key] = value
                }
            }
        }
        // Set whenever the bundle is non-empty. A bundle holding only home_item or null values
        // therefore sends an empty action_params.
        map["action_params"] = queryBundle
    }
    EventRecorder.trackEvent(map)
}

/**
 * Writes no current_page or target_page at all, only the name and any non-empty params.
 */
@JvmStatic fun logEventWithParams(eventName: String, actionParams: Map<String, Any?>?) {
    val map = HashMap<String, Any>()
    map["event_name"] = eventName
    if (actionParams != null && actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    EventRecorder.trackEvent(map)
}

/**
 * splashId is always wrapped as splash_id, so this event always carries action_params.
 */
@JvmStatic fun logSkipClick(splashId: Int, clazz: Class<*>) {
    val map = HashMap<String, Any>()
    map["event_name"] = "click_skip"
    map["current_page"] = PagePathTracker.pageNameOf(clazz)
    val actionParams = HashMap<String, Any?>()
    actionParams["splash_id"] = splashId
    map["action_params"] = actionParams
    EventRecorder.trackEvent(map)
}

/** Runs [block] on every tracker, off the calling thread. */
@JvmStatic fun track(block: (EventTracker2) -> Any?) = trackers.parallelRun(block)

@JvmStatic @JvmOverloads fun logEvent(eventName: String, pageClass: Class<*>? = null, actionParams: Map<String, Any?>? = null, currentPageStr: String? = null, targetPageStr: String? = null) =
    logEventFull(eventName, pageClass, actionParams, currentPageStr, targetPageStr)

/**
 * Each optional part is written only when non-null. action_params also needs a non-empty map, and
 * targetPageStr is stored without toPagePath. With every optional argument null, the map holds
 * only event_name.
 */
@JvmStatic fun logEventFull(eventName: String, pageClass: Class<*>?, actionParams: Map<String, Any?>?, currentPageStr: String?, targetPageStr: String?) {
    val map = HashMap<String, Any>()
    if (actionParams != null && actionParams.isNotEmpty()) {
        map["action_params"] = actionParams
    }
    map["event_name"] = eventName
    if (pageClass != null) {
        map["current_page"] = PagePathTracker.pageNameOf(pageClass)
    }
    // an explicit page name overrides the one derived from the class
    if (currentPageStr != null) {
        map["current_page"] = currentPageStr
    }
    if (targetPageStr != null) {
        map["target_page"] = targetPageStr
    }
    EventRecorder.trackEvent(map)
}

/** A VIP bought after the user came from a paid entry ([pageType]: banner ad or VIP capsule). */
@JvmStatic fun logPurchaseSource(eventName: String, pageType: String, videoId: Int) =
    logEvent(eventName, null, hashMapOf<String, Any?>("page_type" to pageType, "video_id" to videoId))
}
