package app.cache

import android.app.Application
import android.util.Log
import app.util2.SpUtils2
import com.bumptech.glide.Glide

/**
 * Downloads one ad image into Glide's disk cache (preloadCache runs these one at a time) and
 * records the url as cached, so later starts skip it. A failed download is only logged.
 */
class CacheTask : Runnable {
    var url: String? = null
    var application: Application? = null

    override fun run() {
        val url = url ?: return
        val application = application ?: return
        try {
            Glide.with(application).downloadOnly().load(url).submit().get()
            SpUtils2.getInstance().putBoolean(url, true)
        } catch (e: Exception) {
            Log.d("AdUtils", "$url cache failed: $e")
        }
    }
}
