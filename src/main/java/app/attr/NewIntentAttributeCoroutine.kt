/*
 * Handles a deep link delivered to a running activity. A link with a "target" parameter is copied
 * into a Bundle, routed through saveBundleState, and that Bundle is returned. Any other link is
 * parsed into an AttributionData record. The account lookup and deeplink opening then run, the log
 * is flushed, and Unit is returned. A FOUND record also launches a child coroutine that reports
 * the referrer after a delay. coroutineScope waits for that child before the function returns.
 */
package app.attr

import android.net.Uri
import android.os.Bundle
import app.util2.DisplayTextUtils
import com.android.installreferrer.api.ReferrerDetails
import com.alrera.kalostv.pojo.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics2.Analytics2

suspend inline fun AttributionRepository.newIntentAttribute(
    uri: Uri,
    referrerDetails: ReferrerDetails?
): Any {
    return coroutineScope {
        val attrLogger = Analytics2.instance
        attrLogger.appendAttrLog("attr newIntentAttribute $uri")
        val bundle = uri.getQueryParameter("target")
        attrLogger.appendAttrLog("attr uriTarget $bundle")
        // A link with a "target" is routed directly with all of its query parameters
        if (bundle != null) {
            val bundle_params = Bundle()
            // Each parameter with a non-null value is copied as a string. For example,
            // ?target=x&id=5 gives a Bundle holding target=x and id=5.
            val paramNames = uri.queryParameterNames
            if (paramNames != null) {
                for (paramName in paramNames) {
                    val paramValue = uri.getQueryParameter(paramName)
                    if (paramValue != null) {
                        bundle_params.putString(paramName, paramValue)
                    }
                }
            }
            saveBundleState(bundle_params)
            return@coroutineScope bundle_params
        }
        val attrData = AttributionData(
            status = LookupResult.NOT_FOUND,
            method = "ReAttribution",
            channel = "DeepLink",
            rawLink = uri.toString()
        )
        try {
            if (uri.queryParameterNames != null) {
                // Each field reads the deep_link_subN key first and falls back to the plain name.
                // For example, ?video_id=7 without deep_link_sub1 gives videoId "7".
                attrData.videoId = uri.getQueryParameter("deep_link_sub1") ?: uri.getQueryParameter("video_id")
                attrData.linkId = uri.getQueryParameter("deep_link_sub2") ?: uri.getQueryParameter("link_id")
                attrData.episodeId = uri.getQueryParameter("deep_link_sub3") ?: uri.getQueryParameter("episodes_id")
                attrData.adId = uri.getQueryParameter("deep_link_sub7")
                attrData.deepLinkValue = uri.getQueryParameter("deep_link_value")
                attrData.shareCode = uri.getQueryParameter("deep_link_sub6")
                attrData.language = uri.getQueryParameter("deep_link_sub5") ?: uri.getQueryParameter("language")
            }
            // Only videoId or linkId turn the record FOUND. A link with only episode, ad, language
            // or share values stays NOT_FOUND.
            if (attrData.videoId != null || attrData.linkId != null) {
                attrData.status = LookupResult.FOUND
                attrData.method = "IPUA"
            }
        } catch (e: Exception) {
            // Fields set before the exception keep their values, while the status becomes ERROR.
            attrData.error = e.toString()
            attrData.status = LookupResult.ERROR
        }
        attrLogger.appendAttrLog("createByNewIntent:$attrData")
        if (attrData.status == LookupResult.FOUND) {
            launch(Dispatchers.IO){
                // The wait is 3000 ms when the API token is empty and 500 ms otherwise.
                val reDelay = if (DisplayTextUtils.isEmpty(UserManager.getApiToken())) 3000L else 500L
                delay(reDelay)
                handleReferrerResult(uri.toString(), referrerDetails)
            }
        }
        // Runs for every status, including NOT_FOUND and ERROR. shareCode may be null.
        getWebsiteAccount(attrData.shareCode)
        openDeeplink(attrData.toUri())
        attrLogger.appendAttrLog("attr newIntentAttribute end")
        // The flush runs before the launched child finishes, because that child is still in its
        // delay.
        attrLogger.flushAttrLog()
        Unit
    }
}
