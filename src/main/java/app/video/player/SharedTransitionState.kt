/*
 * Keeps views, a bitmap snapshot, a finish callback and cached episode data in a singleton so that
 * separate screens can hand them across. The two clear methods reset only the list and the
 * episode. The views, bitmap and callback change only when they are assigned.
 */
package app.video.player

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.alrera.kalostv.pojo.video.EpisodesContent

// Process-wide static holders for views, a bitmap and episode data
@SuppressLint("StaticFieldLeak")
object SharedTransitionState {
    var coverView: android.view.View? = null
    var playerView: android.view.View? = null
    var snapshot: Bitmap? = null
    var onFinish: Runnable? = null

    var cachedList: List<*>? = null

    var cachedEpisode: EpisodesContent? = null

    fun clearCachedList() {
        cachedList = null
    }

    fun clearCachedEpisode() {
        cachedEpisode = null
    }
}
