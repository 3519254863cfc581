/*
 * Lazily creates and keeps one shared HTTP data source factory and one on-disk video cache for the
 * whole process. The cache lives in a video-cache folder under the external cache directory and
 * evicts least-recently-used content once it passes 1 GiB (1024 × 1024 × 1024 bytes).
 */
package app.playback

import android.content.Context
import android.util.Log
import androidx.media3.common.util.Util
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object MediaCacheProvider {

    private var simpleCache: SimpleCache? = null
    private var httpFactory: DefaultHttpDataSource.Factory? = null

    fun createDataSourceFactory(context: Context): DefaultDataSource.Factory {
        if (httpFactory == null) {
            httpFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.applicationInfo.name))
                .setAllowCrossProtocolRedirects(true)
        }

        // Each call returns a new DefaultDataSource factory that wraps the same shared HTTP
        // factory.
        return DefaultDataSource.Factory(context, httpFactory!!)
    }

    fun getSimpleCache(context: Context): SimpleCache? {

        if (simpleCache == null) {
            try {
                // If construction throws IllegalStateException, the field stays null, so this call
                // returns null and the next call tries again.
                simpleCache = SimpleCache(
                    File(context.externalCacheDir, "video-cache"),
                    LeastRecentlyUsedCacheEvictor(1024L * 1024L * 1024L),
                    ExoDatabaseProvider(context)
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Log.e("SimpleCache", " path:")
            }
        }
        return simpleCache
    }

    /** Closes the video cache (the main screen's end); the next getSimpleCache opens it again. */
    fun release() {
        simpleCache?.release()
        simpleCache = null
    }
}
