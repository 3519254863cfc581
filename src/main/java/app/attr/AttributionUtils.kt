/*
 * Helpers for launch attribution: parseCampaign and parseAdgroup pull numeric ids out of campaign
 * and ad-group strings, with isDigits as their digit test. processWebAttribution asks the
 * repository for web attribution and, if a bean comes back, hands its deeplink URL to the
 * repository's openDeeplink. clearClipboard overwrites the primary clip with empty text, and
 * showChargeInPlayer opens the charge dialog only on a VideoPlayerActivity.
 */
package app.attr

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import app.util2.DisplayTextUtils
import app.util2.SubscriptionCache
import app.web.layout.ActivityUtils
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import java.util.regex.Pattern

/**
 * Splits on underscores: segment 0 becomes the creative id if it is all digits, segment 1 must be
 * "b" plus digits and segment 2 "e" plus digits. For example, "123_b45_e6" gives ids 123, 45 and
 * 6, while "123_x45" keeps only 123. An all-digit or empty campaign returns LinkInfo() at once.
 */
fun parseCampaign(campaign: String): LinkInfo {
    try {
        if (isDigits(campaign)) return LinkInfo()

        val parts = campaign.split("_")

        var creativeId: String? = null
        var playLetId: String? = null
        var channelId: String? = null

        parts.getOrNull(0)?.let { rawCreative ->
            creativeId = rawCreative.takeIf { isDigits(it) }
        }
        // A "b" or "e" segment at any other index is ignored.
        for ((index, part) in parts.withIndex()) {
            when {
                // 检查 b
                part.startsWith("b") && part.length > 1 && playLetId == null && index == 1 -> {
                    val playLetNoStr = part.substring(1) // 截取 'b' 之后的部分
                    playLetId = playLetNoStr.takeIf { isDigits(it) }
                }
                // 检查 e
                part.startsWith("e") && part.length > 1 && channelId == null && index == 2 -> {
                    val channelNoStr = part.substring(1) // 截取 'e' 之后的部分
                    channelId = channelNoStr.takeIf { isDigits(it) }
                }
            }
        }
        return LinkInfo(creativeId, playLetId, channelId)
    } catch (e: Exception) {
        return LinkInfo()
    }
}

/**
 * The greedy pattern spans from the first "{" to the last "}", and the cut stops at the first "}".
 * For example, "x{12abc/b34/}" gives ["12abc/b34/", "12", "34"]: the raw inner text first, then
 * the first digit run of each slash segment, or the whole segment if it has no digits. Input
 * without braces yields an empty list.
 */
fun parseAdgroup(adgroup: String): ArrayList<String> {
    SubscriptionCache.logDebug("test", "parseAdgroupStr:$adgroup")
    val matcher = Pattern.compile("\\{.*\\}").matcher(adgroup)
    if (matcher.find()) {
        val str = matcher.group()
        if (!DisplayTextUtils.isEmpty(str)) {
            val substring = str.substring(1, str.indexOf("}"))
            // Only trailing empty segments are dropped
            val split = substring.split("/".toRegex()).dropLastWhile {
                it.isEmpty()
            }
            val list = ArrayList<String>()
            list.add(substring)
            for (s in split) {
                val matcher1 = Pattern.compile("\\d+").matcher(s)
                if (matcher1.find()) {
                    list.add(matcher1.group())
                } else {
                    list.add(s)
                }
            }
            return list
        }
    }
    return ArrayList<String>()
}

/**
 * Returns true for an empty string, and Character.isDigit also accepts non-ASCII digits.
 */
fun isDigits(str: String): Boolean {
    for (char in str) {
        if (!Character.isDigit(char)) return false
    }
    return true
}

suspend fun processWebAttribution(repo: AttributionRepository) {
    (repo.fetchWebAttribution() as WebAttributionBean?)?.let { webBean ->
        val deeplinkUrl = webBean.getDeeplinkUrl()
        repo.openDeeplink(deeplinkUrl)
    }
}
fun clearClipboard(context: Context) {
    try {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 清除剪贴板内容
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
    } catch (e: Exception) {
        // Failures are logged and swallowed, so callers never see an exception.
        Log.e("Clipboard", "清除剪贴板失败: ${e.message}", e)
    }
}

fun showChargeInPlayer(webBean: WebAttributionBean){
    // A startCharge of zero or less does nothing, and so does any other top activity.
    if(webBean.startCharge > 0){
        val topActivity = ActivityUtils.findTopActivity()
        if(topActivity is VideoPlayerActivity){
            topActivity.showChargeDialog(webBean)
        }
    }
}
