/*
 * Waits on the main thread for the AppsFlyer deep-link result published by the activity's
 * application-scoped AppViewModel, maps its status to a LookupResult and reads the attribution
 * fields from deep_link_sub1 to deep_link_sub7. When the campaign or video value is missing and
 * the deep-link value contains "kalostv", those fields are re-read from the link's query
 * parameters and the media source becomes "TikTok". Everything is returned as one AttributionData.
 */
package app.attr

import account.viewmodel.DeepLinkCallback
import android.net.Uri
import com.appsflyer.deeplink.DeepLinkResult
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class DeepLinkResultFetcher(
    private val holder: MainActivityAttrCallback
) {
    /**
     * Runs on Dispatchers.Main because LiveData observe must be called on the main thread.
     */
    suspend fun fetch(): AttributionData = withContext(Dispatchers.Main) {
        // 1. Chờ kết quả deep link của AppsFlyer
        val activity = holder.activityRef.get()
        // If the weak activity reference is cleared, no observer is registered, result stays null
        // and the status becomes ERROR.
        val result = activity?.let {
            suspendCancellableCoroutine<DeepLinkResult?> { cont ->
                val appViewModel = it.getApplicationScopeViewModel(AppViewModel::class.java)
                appViewModel?.deepLinkEvent?.observe(it, androidx.lifecycle.Observer<DeepLinkResult?> { (DeepLinkCallback(cont) as (DeepLinkResult?) -> Unit).invoke(it) })
            }
        }

        // A null result or any status other than FOUND or NOT_FOUND maps to ERROR.
        val lookupResult = when (result?.status) {
            DeepLinkResult.Status.FOUND -> LookupResult.FOUND
            DeepLinkResult.Status.NOT_FOUND -> LookupResult.NOT_FOUND
            else -> LookupResult.ERROR
        }

        // 2. Lấy dữ liệu từ AppsFlyer (AF)
        val afDeepLink = result?.deepLink
        val afMediaSource = afDeepLink?.mediaSource
        val afDeepLinkValue = afDeepLink?.deepLinkValue
        var videoId = afDeepLink?.getStringValue("deep_link_sub1") // ID Video
        var campaignId = afDeepLink?.getStringValue("deep_link_sub2")
        var adId = afDeepLink?.getStringValue("deep_link_sub3")
        var adsetId = afDeepLink?.getStringValue("deep_link_sub4")
        var lang = afDeepLink?.getStringValue("deep_link_sub5")       // Ngôn ngữ
        var siteId = afDeepLink?.getStringValue("deep_link_sub6") ?: ""
        var subId1 = afDeepLink?.getStringValue("deep_link_sub7") ?: ""

        // Nguồn media, có thể bị ghi đè bên dưới
        var finalMediaSource = afMediaSource

        // 3. LOGIC PHÂN BIỆT AF vs TIKTOK API

        // Nếu thiếu Campaign hoặc Video và deep link chứa "kalostv" -> coi là TikTok
        if ((campaignId == null || videoId == null) && afDeepLinkValue?.contains("kalostv") == true) {

            val uri = Uri.parse(afDeepLinkValue)

            videoId = uri.getQueryParameter("video_id")
            campaignId = uri.getQueryParameter("link_id")
            adId = uri.getQueryParameter("episodes_id")
            lang = uri.getQueryParameter("language")

            // Ghi đè nguồn thành TikTok
            finalMediaSource = "TikTok"
        }

        // siteId, subId1 and adsetId keep their AppsFlyer values in the TikTok case; with no deep
        // link, mediation_network holds the string "null".
        AttributionData(
            status = lookupResult,
            videoId = videoId,
            episodeId = adId,
            linkId = campaignId,
            campaignName = adsetId,
            language = lang,
            shareCode = siteId,
            adId = subId1,
            mediaSource = finalMediaSource,
            deepLinkValue = afDeepLinkValue,
            method = "OnDeepLinking",
            deepLinkResult = result,
            attributes = mapOf(
                "raw_media_source" to finalMediaSource,
                "mediation_network" to afDeepLink?.mediationNetwork.toString()
            )
        )
    }
}
