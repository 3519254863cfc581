/*
 * Reports how long a page was shown, once the stay lasts at least two seconds. reportIfNeeded
 * measures the time since enterTime and rounds it down to whole seconds. It then picks a page
 * name: fixed names for the main container and for the home and library fragments, and
 * PagePathTracker's name for any other page. Finally it sends a page_stay_record event through
 * EventLogger.
 */
package analytics

import android.util.Log
import com.alrera.kalostv.lite.home.HomeFragment
import app.favorites.LiteLibraryFragment
import app.home.HomeFragment as HomeContainerFragment
import app.ui.library.LibraryFragment

object PageStayReporter {

    /**
     * 只要 fragment 存在停留记录，就上报。
     *
     * @return true 表示本次确实上报了；false 表示因无有效停留记录而跳过
     */
    @JvmStatic
    fun reportIfNeeded(
        pageClass: Class<*>,
        enterTime: Long,
        videoId: Int? = null
    ): Boolean {
        if (enterTime == 0L) return false

        val stayTime = System.currentTimeMillis() - enterTime
        // Stays under 2000 ms are skipped, and so is the negative span left by an enterTime later
        // than now.
        if (stayTime < 2000) return false

        // Integer division truncates, so 3999 ms reports 3 and 2000 ms reports 2.
        val stayTimes = stayTime / 1000
        // A missing videoId is sent as 0.
        val params = hashMapOf<String, Any>(
            "stay_times" to stayTimes,
            "video_id" to (videoId ?: 0)
        )

        // Home and library containers are reported under a shared parent name
        val simpleName = pageClass.simpleName
        val pageName = when {
            simpleName == "MainContainerFragment" -> "main_container"
            simpleName == HomeContainerFragment::class.java.simpleName ||
                simpleName == HomeFragment::class.java.simpleName -> "home_parent"
            simpleName == LibraryFragment::class.java.simpleName ||
                simpleName == LiteLibraryFragment::class.java.simpleName -> "playlist_parent"
            else -> PagePathTracker.pageNameOf(pageClass)
        }

        EventLogger.logEventWithOptions(
            "page_stay_record",
            actionParams = params,
            currentPageStr = pageName
        )

        Log.d("reportIfNeeded", "${pageClass.name}:$params")
        return true
    }
}
