/*
 * Collects like indexes from avm's event flow only while the fragment is STARTED and passes each
 * one to onLikeChanged.
 */
package app.video.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 STARTED 状态下收集点赞的index，交给 onLikeChanged 处理
 */
internal suspend fun ForYouFragment.collectLikeIndex() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        avm.eventFlow.collect {
            onLikeChanged(it)
        }
    }
}
