/*
 * Fans one analytics call out to every tracker in a list, so callers hold a single EventTracker2
 * while each listed tracker receives the event. Each override either hands its arguments straight
 * to parallelRun with the same-named method on each tracker, or forwards them to a public track*
 * method that does so. The track* methods can also be called directly on a TrackerWrapper.
 * parallelRun launches a fresh coroutine on the IO dispatcher for each call and returns without
 * waiting, so no method here waits for the trackers. The only state is the tracker list given at
 * construction.
 */
package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds nothing but trackers. With an empty list, every call still launches a coroutine, but its
 * loop does nothing.
 */
class TrackerWrapper(
    val trackers: List<EventTracker2>
) : EventTracker2 {
    /**
     * Vararg overrides like this one spread extraArgs back into the tracker's vararg. Each tracker
     * then gets the same elements rather than one nested array.
     */
    override fun logCounted(count: Int, vararg extraArgs: Any?) {
        parallelRun { it.logCounted(count, *extraArgs) }
    }

    /**
     * logTagged on this wrapper calls here, and this calls logTagged on each tracker, so both
     * routes deliver the same event. For example, trackPageEvent(2, "home", x) reaches every
     * tracker as logTagged(2, "home", x).
     */
    fun trackPageEvent(count: Int, currentPage: String, vararg extraArgs: Any?) {
        parallelRun { it.logTagged(count, currentPage, *extraArgs) }
    }

    /**
     * The extraArgs array is captured by the launched lambda and not copied here. If the caller
     * changes its contents after this returns, trackers may see the changed values.
     */
    override fun logIndexed(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logIndexed(count, extraArgs, mode) }
    }

    /**
     * Backs sendIndexed: a call to wrapper.sendIndexed lands here, and each tracker receives
     * sendIndexed with the same five positional values.
     */
    fun trackActionEvent(count: Int, arg1: Int, arg2: Int, actionType: String, vararg extraArgs: Any?) {
        parallelRun { it.sendIndexed(count, arg1, arg2, actionType, *extraArgs) }
    }

    /**
     * Delegates instead of calling parallelRun itself. trackTaskListEvent fans out sendBatch, so
     * ids, tag and action arrive at each tracker in the positions that method names task_ids,
     * taskRemain and action_type.
     */
    override fun sendBatch(ids: ArrayList<Int>, tag: Int, action: String, vararg extra: Any?) {
        trackTaskListEvent(ids, tag, action, *extra)
    }

    fun trackPopupEvent(
        popup_type: String,
        count: Int?,
        count2: Int?,
        vararg extraArgs: Any?
    ) {
        // count and count2 are nullable and pass through as given. A null is not replaced before
        // the trackers see it.
        parallelRun { it.sendCounted(popup_type, count, count2, *extraArgs) }
    }

    /**
     * minimal becomes the count of trackIntArgsEvent, which sends it back out as the first
     * argument of each tracker's logFlagged.
     */
    override fun logFlagged(minimal: Int, args: Array<out Any?>) {
        trackIntArgsEvent(minimal, *args)
    }

    override fun logPlain(args: Array<out Any?>) {
        parallelRun { it.logPlain(args) }
    }

    override fun logEvent(count: Int, extraArgs: Array<out Any?>) {
        parallelRun { it.logEvent(count, extraArgs) }
    }

    fun trackPageOnlyEvent(count: Int, currentPage: String, vararg extraArgs: Any?) {
        // logNamed takes an Array, so the vararg extraArgs is passed as the array itself, not
        // spread.
        parallelRun { it.logNamed(count, currentPage, extraArgs) }
    }

    override fun sendAdEvent(
        recommendId: String,
        trackId: String,
        placement: String,
        count: Int?,
        count2: Int?,
        vararg extra: Any?
    ) {
        // Arguments pass by position: recommendId, trackId and placement arrive in
        // trackOfferGoodEvent as offerId, goodId and currentPage. Each tracker's sendAdEvent then
        // receives them in that same order.
        trackOfferGoodEvent(recommendId, trackId, placement, count, count2, *extra)
    }

    override fun sendRanged(task_ids: String, minimal: Int, rangeStart: Int, extraArgs: Array<out Any?>) {
        parallelRun { it.sendRanged(task_ids, minimal, rangeStart, extraArgs) }
    }

    override fun logNamed(count: Int, alias: String, args: Array<out Any?>) {
        // args is an array, and spreading it into trackPageOnlyEvent's vararg builds the array
        // that this method then hands to each tracker's logNamed.
        trackPageOnlyEvent(count, alias, *args)
    }

    override fun logString(alias: String, args: Array<out Any?>) {
        trackStringEvent(alias, *args)
    }

    override fun logResolution(resolution: String, vararg extraArgs: Any?) {
        parallelRun { it.logResolution(resolution, *extraArgs) }
    }

    override fun logTypedCount(
        count: Int,
        arg1: Int,
        arg2: Int,
        actionType: String?,
        count2: Int?,
        vararg extraArgs: Any?
    ) {
        parallelRun { it.logTypedCount(count, arg1, arg2, actionType, count2, *extraArgs) }
    }

    override fun logAt(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logAt(count, extraArgs, mode) }
    }

    override fun logForClass(curPage: Class<*>, args: Array<out Any?>) {
        // curPage is the Class object itself, not a name, and it is forwarded unchanged through
        // trackClassArgsEvent.
        trackClassArgsEvent(curPage, *args)
    }

    override fun sendWindowed(actionType: String, arg1: Int, arg2: Int, extra: Array<out Any?>) {
        // actionType, arg1 and arg2 become valStr, count and count2 of trackValStrEvent. They
        // return to the trackers' sendWindowed in the same order.
        trackValStrEvent(actionType, arg1, arg2, *extra)
    }

    override fun logArgs(extraArgs: Array<out Any?>) {
        parallelRun { it.logArgs(extraArgs) }
    }

    fun trackGoodEvent(goodId: String, count: Int, count2: Int, vararg extraArgs: Any?) {
        // The value named count2 here fills the position that sendTimed calls time. For example,
        // sendTimed("r", 1, 30) reaches trackers as sendTimed("r", 1, 30).
        parallelRun { it.sendTimed(goodId, count, count2, extraArgs) }
    }

    override fun logMulti(vararg extraArgs: Any?) {
        parallelRun { it.logMulti(*extraArgs) }
    }

    override fun sendCounted(
        popupType: String,
        count: Int?,
        count2: Int?,
        vararg extra: Any?
    ) {
        trackPopupEvent(popupType, count, count2, *extra)
    }

    fun trackTaskListEvent(
        task_ids: ArrayList<Int>,
        taskRemain: Int,
        action_type: String,
        vararg extraArgs: Any?
    ) {
        parallelRun { it.sendBatch(task_ids, taskRemain, action_type, *extraArgs) }
    }

    override fun logSlot(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logSlot(count, extraArgs, mode) }
    }

    override fun logCode(count: Int, extraArgs: Array<out Any?>) {
        parallelRun { it.logCode(count, extraArgs) }
    }

    override fun logSlotAlt(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logSlotAlt(count, extraArgs, mode) }
    }

    override fun logSlotB(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logSlotB(count, extraArgs, mode) }
    }

    fun trackValStrEvent(valStr: String, count: Int, count2: Int, vararg extraArgs: Any?) {
        parallelRun { it.sendWindowed(valStr, count, count2, extraArgs) }
    }

    fun trackOfferGoodEvent(
        offerId: String,
        goodId: String,
        currentPage: String,
        count: Int?,
        count2: Int?,
        vararg extraArgs: Any?
    ) {
        // Only this wrapper's sendAdEvent forwards here. Each tracker receives offerId first and
        // extraArgs spread as its trailing vararg.
        parallelRun {
            it.sendAdEvent(
                offerId,
                goodId,
                currentPage,
                count,
                count2,
                *extraArgs
            )
        }
    }

    fun trackTypedEvent(
        count: Int, arg1: Int, arg2: Int, actionType: String, vararg extraArgs: Any?
    ) {
        parallelRun { it.sendTagged(count, arg1, arg2, actionType, extraArgs) }
    }

    override fun logSimple(extraArgs: Array<out Any?>) {
        parallelRun { it.logSimple(extraArgs) }
    }

    override fun logDetailed(vararg extraArgs: Any?) {
        parallelRun { it.logDetailed(*extraArgs) }
    }

    override fun sendTagged(count: Int, arg1: Int, arg2: Int, actionType: String, vararg extra: Any?) {
        trackTypedEvent(count, arg1, arg2, actionType, *extra)
    }

    fun trackTripleEvent(extraArgs: Array<out Any?>, count: Int, count2: Int, minimal: Int) {
        // The array comes first and the three ints follow, matching logRange, which forwards here
        // with the order unchanged.
        parallelRun { it.logRange(extraArgs, count, count2, minimal) }
    }

    fun trackPlainEvent(count: Int, vararg extraArgs: Any?) {
        parallelRun { it.logRecord(count, extraArgs) }
    }

    override fun logTagged(count: Int, alias: String, vararg extra: Any?) {
        trackPageEvent(count, alias, *extra)
    }

    override fun logFallback(extraArgs: Array<out Any?>) {
        parallelRun { it.logFallback(extraArgs) }
    }

    override fun sendFullEvent(
        count: Int,
        arg1: Int,
        type: String,
        count2: Int?,
        count3: Int?,
        recommendId: String?,
        count4: Int?,
        vararg extraArgs: Any?
    ) {
        // Passes all eight values, including the four nullable ones, straight to each tracker's
        // sendFullEvent. This override has no track* counterpart.
        parallelRun {
            it.sendFullEvent(
                count,
                arg1,
                type,
                count2,
                count3,
                recommendId,
                count4,
                *extraArgs
            )
        }
    }

    override fun logOffset(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logOffset(count, extraArgs, mode) }
    }

    override fun logRange(args: Array<out Any?>, count: Int, count2: Int, minimal: Int) {
        trackTripleEvent(args, count, count2, minimal)
    }

    fun trackClickEvent(count: Int, vararg extraArgs: Any?) {
        parallelRun { it.logCoded(count, extraArgs) }
    }

    fun trackIntArgsEvent(count: Int, vararg extraArgs: Any?) {
        // Backs logFlagged: the vararg is gathered into an array and given to each tracker's
        // logFlagged as its args.
        parallelRun { it.logFlagged(count, extraArgs) }
    }

    override fun logCoded(count: Int, args: Array<out Any?>) {
        trackClickEvent(count, *args)
    }

    override fun sendListEvent(recommendIds: List<*>, recommendType: String, vararg extraArgs: Any?) {
        parallelRun { it.sendListEvent(recommendIds, recommendType, *extraArgs) }
    }

    override fun logLevel(level: Int, vararg extraArgs: Any?) {
        parallelRun { it.logLevel(level, *extraArgs) }
    }

    override fun sendTimed(recommendId: String, count: Int, time: Int, extra: Array<out Any?>) {
        trackGoodEvent(recommendId, count, time, *extra)
    }

    override fun sendLabeled(
        trackId: String,
        count: Int?,
        flag: String?,
        count2: Int?,
        vararg extra: Any?
    ) {
        // trackId becomes popup_type in trackPopupTypedEvent, and flag stays in third place.
        // Nothing is checked for null on the way to the trackers.
        trackPopupTypedEvent(trackId, count, flag, count2, *extra)
    }

    override fun logIdentified(count: Int, vararg extraArgs: Any?) {
        parallelRun { it.logIdentified(count, *extraArgs) }
    }

    override fun logBranch(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logBranch(count, extraArgs, mode) }
    }

    fun trackStringEvent(valStr: String, vararg extraArgs: Any?) {
        parallelRun { it.logString(valStr, extraArgs) }
    }

    override fun sendPair(popupType: String, count: Int?, count2: Int?, vararg extra: Any?) {
        // sendPair and trackPopupOnlyEvent form one more forwarding pair. Either entry point ends
        // in sendPair on each tracker with the same values.
        trackPopupOnlyEvent(popupType, count, count2, *extra)
    }

    fun trackPopupOnlyEvent(
        popup_type: String, count: Int?, count2: Int?, vararg extraArgs: Any?
    ) {
        parallelRun { it.sendPair(popup_type, count, count2, *extraArgs) }
    }

    fun trackPopupTypedEvent(
        popup_type: String,
        count: Int?,
        flag: String?,
        count2: Int?,
        vararg extraArgs: Any?
    ) {
        parallelRun { it.sendLabeled(popup_type, count, flag, count2, *extraArgs) }
    }

    fun trackTypeEvent(count: Int, recommendType: String, vararg extraArgs: Any?) {
        parallelRun { it.logKeyed(count, recommendType, *extraArgs) }
    }

    fun trackPopupDetailEvent(
        popup_type: String,
        count: Int?,
        count2: Int?,
        vararg extraArgs: Any?
    ) {
        parallelRun { it.sendMetric(popup_type, count, count2, *extraArgs) }
    }

    override fun logKeyed(count: Int, alias: String, vararg extra: Any?) {
        trackTypeEvent(count, alias, *extra)
    }

    override fun sendStaged(
        eventName: String, pageType: String, count: Int, vararg extraArgs: Any?
    ) {
        parallelRun { it.sendStaged(eventName, pageType, count, *extraArgs) }
    }

    /**
     * Runs [block] for every tracker on a background coroutine.
     */
    fun <T> parallelRun(block: (EventTracker2) -> T) {
        // A new CoroutineScope is built per call and not kept, and the Job from launch is dropped,
        // so nothing here can cancel or await the work. Two calls in a row start two coroutines
        // that the IO dispatcher may run on different threads, so trackers may receive those
        // events in either order.
        CoroutineScope(Dispatchers.IO).launch {
            // Inside one coroutine the trackers are called one after another in list order, not
            // concurrently. If a tracker throws, forEach stops and the trackers after it miss that
            // event. The block's result of type T is discarded.
            trackers.forEach { tracker ->
                block(tracker)
            }
        }
    }

    override fun logAlt(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logAlt(count, extraArgs, mode) }
    }

    override fun sendIntegerArgs(
        count: Int,
        arg1: Int,
        tag: String?,
        count2: Int?,
        vararg extraArgs: Any?
    ) {
        parallelRun { it.sendIntegerArgs(count, arg1, tag, count2, *extraArgs) }
    }

    override fun sendGrouped(
        count: Int,
        arg1: Int,
        resolutions: ArrayList<Int>,
        vararg extraArgs: Any?
    ) {
        // resolutions is handed over by reference like the arrays, so changes the caller makes
        // after this returns may reach trackers.
        parallelRun { it.sendGrouped(count, arg1, resolutions, *extraArgs) }
    }

    override fun logBucket(count: Int, vararg extraArgs: Any?) {
        parallelRun { it.logBucket(count, *extraArgs) }
    }

    override fun logAll(extraArgs: Array<out Any?>) {
        parallelRun { it.logAll(extraArgs) }
    }

    override fun sendSequence(
        recommendIds: ArrayList<String>,
        requestId: Int,
        funcType: Int,
        funcId: Int,
        vararg extra: Any?
    ) {
        // recommendIds becomes video_ids in trackVideoEvent, while requestId, funcType and funcId
        // keep their positions.
        trackVideoEvent(recommendIds, requestId, funcType, funcId, *extra)
    }

    override fun logOrdinal(count: Int, args: Array<out Any?>, mode: Int) {
        // args is passed as the same array rather than spread, because trackBufferedEvent takes an
        // Array parameter, not a vararg.
        trackBufferedEvent(count, args, mode)
    }

    override fun sendIndexed(
        count: Int,
        arg1: Int,
        arg2: Int,
        actionType: String,
        vararg extra: Any?
    ) {
        trackActionEvent(count, arg1, arg2, actionType, *extra)
    }

    override fun sendRewardEvent(
        recommendId: String,
        trackId: String,
        venue: String,
        count: Int?,
        duration: Int?,
        vararg extra: Any?
    ) {
        // count and duration stay nullable through trackOfferPageEvent into each tracker's
        // sendRewardEvent. venue arrives there in the currentPage position.
        trackOfferPageEvent(recommendId, trackId, venue, count, duration, *extra)
    }

    fun trackBufferedEvent(count: Int, extraArgs: Array<out Any?>, mode: Int) {
        parallelRun { it.logOrdinal(count, extraArgs, mode) }
    }

    override fun logRecord(count: Int, args: Array<out Any?>) {
        trackPlainEvent(count, *args)
    }

    override fun logSpan(count: Int, extraArgs: Array<out Any?>) {
        // The count and extra arguments are passed on to the trackers.
        parallelRun { it.logSpan(count, extraArgs) }
    }

    fun trackVideoEvent(
        video_ids: ArrayList<String>,
        requestId: Int,
        funcType: Int,
        funcId: Int,
        vararg extraArgs: Any?
    ) {
        parallelRun {
            it.sendSequence(
                video_ids,
                requestId,
                funcType,
                funcId,
                *extraArgs
            )
        }
    }

    override fun sendMetric(type: String, count: Int?, count2: Int?, vararg extra: Any?) {
        // type becomes popup_type in trackPopupDetailEvent and goes back out as the first argument
        // of each tracker's sendMetric.
        trackPopupDetailEvent(type, count, count2, *extra)
    }

    override fun logMarker(count: Int, extraArgs: Array<out Any?>) {
        parallelRun { it.logMarker(count, extraArgs) }
    }

    fun trackClassArgsEvent(curPage: Class<*>, vararg extraArgs: Any?) {
        // The vararg becomes the args array of each tracker's logForClass.
        parallelRun { it.logForClass(curPage, extraArgs) }
    }

    override fun sendQuad(
        count: Int,
        arg1: Int,
        arg2: Int,
        arg3: Int,
        extraArgs: Array<out Any?>
    ) {
        // Sends the four ints and the array through unchanged; sendQuad has no track* counterpart.
        parallelRun { it.sendQuad(count, arg1, arg2, arg3, extraArgs) }
    }

    fun trackOfferPageEvent(
        offerId: String,
        goodId: String,
        currentPage: String,
        count: Int?,
        duration: Int?,
        vararg extraArgs: Any?
    ) {
        // Reached from this wrapper's sendRewardEvent. The six values keep their order, with
        // extraArgs spread into each tracker's vararg.
        parallelRun {
            it.sendRewardEvent(
                offerId,
                goodId,
                currentPage,
                count,
                duration,
                *extraArgs
            )
        }
    }
}
