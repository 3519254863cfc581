/*
 * While the fragment is at least STARTED, collects the fragment's avm event flow and logs the
 * video id, collect flag and count of each CollectIndexBean. Events of any other type are skipped.
 */
package app.video.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util2.SubscriptionCache
import com.alrera.kalostv.pojo.video.CollectIndexBean

internal class FollowStateCoroutine(private val fragment: ForYouFragment) {

    suspend fun start() {
        // repeatOnLifecycle cancels collection below STARTED, restarts it on return, and returns
        // only when the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.avm.eventFlow.collect { event ->
                val it = event as? CollectIndexBean ?: return@collect
                SubscriptionCache.logDebug(
                    "follow_collect",
                    "${it.videoId}是否关注${it.isCollect}-----${it.collectNum}"
                )
            }
        }
    }

}
