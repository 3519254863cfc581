/*
 * Ignores the type argument and posts a kind-0 ObserverCallback carrying the count and events to
 * ILLLL1I11_2.i1lIilI1.
 */
package app.tasks

import com.facebook.internal.ILLLL1I11_2

class EventCountLambda(
    val events: List<Map<String, Any?>>
) : Function2<String?, Int?, Unit> {
    override fun invoke(
        type: String?,
        count: Int?
    ) {
        ILLLL1I11_2.i1lIilI1(ObserverCallback(0, count, events))
    }
}
