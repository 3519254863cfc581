/*
 * Holds the arguments of one ad event and, when invoked with an EventTracker2, passes them all to
 * its sendAdEvent and returns that result.
 */
package analytics

class DeferredCallFunction(
    val owner: String,
    val name: String,
    val desc: String,
    val adType: Int?,
    val adPlacementId: Int?,
    val viewPosition: Array<out Any>
) : Function1<EventTracker2, Any?> {
    override fun invoke(sender: EventTracker2): Any? {
        return sender.sendAdEvent(owner, name, desc, adType, adPlacementId, viewPosition)
    }

}
