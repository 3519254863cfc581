/*
 * Assorted UI and app helpers: fitting one line of a TextView beside a button, turning an
 * epoch-seconds timestamp into relative text, picking a slide animation, queueing URL cache tasks,
 * and building a signed share link. The only shared state is the executor, created on first use
 * and reused by preloadCache for every CacheTask. ellipsizeLine needs testView already laid out,
 * because it reads testView's layout and width.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.base.appContext
import app.cache.CacheTask
import app.locale.LocaleManager
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.api.ApiParamsInterceptor
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

// 创建一个线程池处理广告相关任务
var executor: java.util.concurrent.ExecutorService? = null


/**
 * Puts into textView the text of testView up to and including line `line`. That line is cut where
 * summed character widths reach testView's width minus buttonView's width minus 15dp, "..." is
 * appended, and buttonView is shown only when a cut happened.
 */
fun ellipsizeLine(testView: TextView, textView: TextView, buttonView: TextView, line: Int) {
    // Any exception, such as a missing layout or a line index past the last line, only hides the
    // button and leaves textView as it was.
    try {
        val charStart = testView.layout.getLineStart(line) // 获取对应行起始字符的索引
        val charEnd = testView.layout.getLineEnd(line)
        var shortText = testView.text.subSequence(charStart, charEnd).toString()
        val paint: TextPaint = testView.paint
        val itemW: Int =
            testView.width - buttonView.width - DimenUtils.dipToPx(
                15f
            ) // testView 可用的宽度
        var hasMore = false
        var stopIndex = 0
        var widths = 0f
        val chars = shortText.length
        // 找到最后一个不越过视图宽度的字符
        for (i in 0 until chars) {
            // Widths are summed per character. For example, with itemW 100 and 12px characters,
            // index 8 brings the sum to 108, so 8 characters are kept.
            widths += paint.measureText(shortText[i].toString()) // 获取当前字符的宽度，并进行累计
            if (widths >= itemW) {
                stopIndex = i
                hasMore = true
                break
            }
            // If no character reaches the limit, stopIndex ends at the line length and the whole
            // line is kept.
            stopIndex = i + 1
        }
        // 截取到上述找到的索引
        shortText = shortText.substring(0, stopIndex)
        val temp = StringBuilder()
        // Lines before the chosen one are kept whole, and text after it is dropped.
        temp.append(testView.text.subSequence(0, charStart))
        temp.append(shortText)
        if (hasMore) temp.append("...")
        textView.text = temp.toString()
        if (hasMore) {
            buttonView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            buttonView.visibility = View.INVISIBLE
        }
    } catch (ct: Exception) {
        buttonView.visibility = View.INVISIBLE
    }
}


/**
 * `time` is in epoch seconds and is compared with the current time in seconds. Under 5 minutes
 * shows "just now". After that come minutes, hours and days by integer division, and past 7 days
 * an absolute date in the display locale.
 */
fun timeAgo(time: Long): String {
    val now: Long = System.currentTimeMillis() / 1000
    val ago = now - time
    if (ago < 300) {
        return appContext().getString(R.string.just_now)
    }
    if (ago < 3600) { // Less than 1 hour
        // Integer division truncates: ago 3599 gives 59.
        val minutesAgo = ago / 60
        return if (minutesAgo > 1) {
            // Locale.US keeps the count in ASCII digits whatever the app language is.
            String.format(
                Locale.US,
                appContext().getString(R.string.minutes_ago), minutesAgo
            )
        } else {
            String.format(
                Locale.US, appContext().getString(R.string.minute_ago), minutesAgo
            )
        }
    } else if (ago < 86400) { // Less than 1 day
        // ago 7199 gives 1 and uses the singular string, while 7200 gives 2.
        val hoursAgo = ago / 3600
        return if (hoursAgo > 1) {
            String.format(
                Locale.US,
                appContext().getString(R.string.hours_ago), hoursAgo
            )
        } else {
            String.format(
                Locale.US,
                appContext().getString(R.string.hour_ago), hoursAgo
            )
        }
    } else if (ago <= 604800) { // Less than 7 days
        // Days range from 1 to 7 here, with exactly 604800 seconds still counting as 7. One day
        // shows "yesterday" instead of a count.
        val daysAgo = ago / 86400
        return if (daysAgo > 1) {
            String.format(
                Locale.US,
                appContext().getString(R.string.days_ago), daysAgo
            )
        } else {
            appContext().getString(R.string.yesterday)
        }
    } else { // More than 7 days
        val date = Date(time * 1000)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        // A new SimpleDateFormat is made on each call, so no instance is shared across threads. It
        // formats in the device's default time zone.
        val sdf = SimpleDateFormat(
            "MM-dd-yyyy HH:mm", LocaleManager.shared.getDisplayLocale()
        )
        return sdf.format(date)
    }
}

/**
 * Type 1 loads the slide-in animation, and any other value loads the slide-out one.
 */
fun loadBottomAnimation(type: Int, context: Context): Animation {
    return if (type == 1) {
        AnimationUtils.loadAnimation(context, R.anim.bottom_in_animation)
    } else {
        AnimationUtils.loadAnimation(context, R.anim.bottom_out_animation)
    }
}

/**
 * Submits a CacheTask for each URL whose boolean preference under the URL itself as key is not
 * true, and skips URLs already flagged.
 */
fun preloadCache(urls: ArrayList<String>) {
    for (item in urls) {
        val isCached = SpUtils2.getInstance().preferences.getBoolean(item, false)
        if (!isCached) {
            Log.d("AdUtils", "${item}开始缓存")
            val application: Application = AppUtils.getApp()
            val cacheTask = CacheTask()
            cacheTask.url = item
            cacheTask.application = application
            // The single-thread executor is made once and reused, so tasks run one at a time in
            // submission order.
            if (executor == null) executor = Executors.newSingleThreadExecutor()
            executor!!.submit(cacheTask)
        }
    }
}

/**
 * Returns a randomly chosen headline followed by a share URL on the current API host.
 */
fun buildShareUrl(videoId: Int, videoName: String): String {
    val params = HashMap<String, String>()
    val webDomain = ApiHosts.getHost()
    val id = videoId.toString()
    val userId = UserManager.getUser().id.toString()
    params["video_id"] = id
    params["user_id"] = userId
    // The signature covers exactly the video_id and user_id strings that are appended to the query
    // below, so both must stay identical.
    val sign = ApiParamsInterceptor.generateApiSecret(params)

    val headLine = arrayOf(
        appContext().getString(R.string.i_discovered_an_amazing),
        appContext().getString(R.string.wow_this_story_is),
        appContext().getString(R.string.kalos_tv_your_best),
        String.format(appContext().getString(R.string.i_watching_right_now), videoName),
    )
    // random() picks uniformly among the four headlines, and only the last one includes videoName.
    val chosen = headLine.asList().random()
    // The headline and domain are joined with no separator, so any spacing must come from the
    // headline string.
    return "${chosen}${webDomain}/middle/share?video_id=${id}&user_id=${userId}&sign=${sign}"
}
