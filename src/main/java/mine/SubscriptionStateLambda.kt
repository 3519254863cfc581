/*
 * Collects likeIndexFlow into a SubscriptionStateEmitter for this fragment and suspends while the
 * flow runs.
 */
package mine

import app.ads.AdStateLiveData

suspend fun MineFragment.collectSubscriptionState() {
    AdStateLiveData.likeIndexFlow.collect(SubscriptionStateEmitter(this))
}
