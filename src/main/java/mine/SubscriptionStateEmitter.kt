/*
 * Collects Boolean values for the fragment by casting its appViewModel to MineViewModel, and
 * swallows any exception from that cast.
 */
package mine

import kotlinx.coroutines.flow.FlowCollector

class SubscriptionStateEmitter(private val fragment: MineFragment):
    FlowCollector<Boolean> by FlowCollector({ isSubscribed ->

        try {
            val vm = fragment.appViewModel as MineViewModel
        } catch (_: Exception) { }
    })
