/*
 * Replays one stored EventTracker2 call: flags 0 sends net as a string list through sendSequence,
 * and any other value sends it as a string through sendIndexed.
 */
package analytics

import java.io.Serializable

class ConditionalCall(
    private val net: Serializable,
    private val playerId: Int,
    private val tagId: Int,
    private val result: Int,
    private val seconds: Array<Any?>,
    private val flags: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (flags) {
            // Because of erasure, this cast only checks for ArrayList at runtime, so a non-list
            // net throws ClassCastException.
            0 -> tracker.sendSequence(net as ArrayList<String>, playerId, tagId, result, seconds)
            else -> tracker.sendIndexed(playerId, tagId, result, net as String, seconds)
        }
    }
}
