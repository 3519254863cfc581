/*
 * Waits for attribution data from the activity's application-scope view model, then derives video,
 * link and episode ids from it into an AttributionData. The map arrives when the observer that
 * MapResumeFunction builds around the continuation, and that is registered on trackEvent, resumes
 * it. Lookup order is fixed: deep_link_sub1/sub2 directly, then query parameters of af_dp,
 * otherwise the ad set, ad and campaign names via parseAdgroup and parseCampaign. Any exception
 * during extraction yields ERROR with the exception text.
 */
package app.attr

import account.viewmodel.MapResumeFunction
import analytics2.Analytics2
import android.net.Uri
import com.google.gson.Gson
import com.alrera.kalostv.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AttrConversionFetch(
    private val owner: MainActivityAttrCallback
) {

    suspend fun fetchConversion(): AttributionData =
        withContext(Dispatchers.Main) {

            // If the referenced activity is gone, nothing is awaited and attrDatas stays null,
            // giving NOT_FOUND.
            val activity = owner.activityRef.get()
            var attrDatas: Map<String, Any?>? = null
            var result = AttributionData(LookupResult.NOT_FOUND, mediaSource = "AppsFlyer")

            if (activity != null) {
                // Suspends until the observer resumes cont; cancelling the caller also ends this
                // wait.
                attrDatas = suspendCancellableCoroutine<Map<String, Any?>?>{ cont ->
                    val appViewModel = activity.getApplicationScopeViewModel(AppViewModel::class.java)

                    appViewModel?.trackEvent?.observe(activity, MapResumeFunction(cont)
                    )
                }
            }

            result.attributes = attrDatas

            try {
                if (attrDatas == null) {
                    // A null map returns a fresh result, so the mediaSource and attributes set
                    // above are not kept.
                    return@withContext AttributionData(LookupResult.NOT_FOUND)
                }

                // 提取 AppsFlyer 核心参数
                val video_id = attrDatas["deep_link_sub1"]?.toString()
                // sub1 and sub2 stay null when missing, unlike the fields defaulting to empty,
                // because the first case below tests them for null.
                val link_id = attrDatas["deep_link_sub2"]?.toString()
                val episodes_id = attrDatas["deep_link_sub3"]?.toString() ?: ""
                val language = attrDatas["deep_link_sub5"]?.toString() ?: ""
                val share_code = attrDatas["deep_link_sub6"]?.toString() ?: ""

                val adId = attrDatas["deep_link_sub7"]?.toString() ?: ""
                val deepLinkValue = attrDatas["deep_link_value"]?.toString() ?: ""
                val afDp = attrDatas["af_dp"]?.toString() ?: ""
                val adSet = attrDatas["af_adset"]?.toString() ?: ""
                val ad = attrDatas["af_ad"]?.toString() ?: ""
                val campaign = attrDatas["campaign"]?.toString() ?: ""


                // Raw attribution data as JSON
                val attrJson = Gson().toJson(attrDatas)
                // The full map is kept as JSON in pendingError whether or not ids are found.
                result.pendingError = attrJson

                result.videoId = video_id
                result.linkId = link_id
                result.episodeId = episodes_id


                result.language = language
                result.shareCode = share_code
                result.adId = adId
                result.deepLinkValue = deepLinkValue
                result.campaignName = campaign


                // 检测是否是首次启动（从 AppsFlyer 数据中提取）
                val isFirstLaunchStr = attrDatas["is_first_launch"]?.toString()
                // Matches only the exact text "true" or "false", so a Boolean or its string both
                // work; a missing or other value gives null.
                result.isFirstLaunch = when (isFirstLaunchStr) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }

                // 第一种情况：OnConversion 直接返回 video_id/link_id
                if (video_id != null || link_id != null) {
                    // For example, deep_link_sub2 "7" with no sub1 is already FOUND via
                    // OnConversion, with videoId null.
                    result.status = LookupResult.FOUND
                    result.method = "OnConversion"
                    return@withContext result
                }

                // 第二种情况：从 af_dp 提取参数
                if (!afDp.isEmpty() && afDp.contains("link_id")) {
                    // Reached only when sub1 and sub2 are both absent and af_dp contains the text
                    // link_id; the ad-field case below is then skipped.
                    Analytics2.instance
                        .appendAttrLog("onDeepLinking NotFound -> af_dp check")

                    // For a query of video_id=12&link_id=7, videoId becomes "12", linkId "7" and
                    // episodeId "-1".
                    val uri = Uri.parse(afDp)
                    // videoId defaults to "-1" when absent, so the check below compares against that value.
                    result.videoId = uri.getQueryParameter("video_id") ?: "-1"
                    result.linkId = uri.getQueryParameter("link_id")
                    result.episodeId = uri.getQueryParameter("episodes_id") ?: "-1"
                    result.language = uri.getQueryParameter("language") ?: ""

                    // If neither id is present, control falls to the final return with NOT_FOUND
                    // and the af_dp values left in result.
                    if (result.videoId != "-1" || result.linkId != null) {
                        result.status = LookupResult.FOUND
                        result.method = "af_dp"
                        return@withContext result
                    }
                }
                // 第三种情况：从 AF 广告字段解析
                else if (ad.isNotEmpty() || adSet.isNotEmpty() || campaign.isNotEmpty()) {

                    result.method = "afAdSet"

                    // Both names are parsed up front; the ad set wins over the ad, and index 0 of
                    // the chosen list is ignored, so a three-entry list [x, "12", "7"] sets
                    // videoId "12" and linkId "7".
                    val adGroupInfo = parseAdgroup(adSet)
                    val afAdInfo = parseAdgroup(ad)

                    if (adGroupInfo.size >= 3) {
                        result.videoId = adGroupInfo[1]
                        result.linkId = adGroupInfo[2]
                    } else if (afAdInfo.size >= 3) {
                        result.method = "afAd"
                        result.videoId = afAdInfo[1]
                        result.linkId = afAdInfo[2]
                    } else {
                        result.method = "campaign"
                        val campaignInfo = parseAdgroup(campaign)
                        // The campaign is tried as a list first, then as LinkInfo, which counts
                        // only when its linkId is non-null.
                        val ls = parseCampaign(campaign)
                        if (campaignInfo.size >= 3) {
                            result.videoId = campaignInfo[1]
                            result.linkId = campaignInfo[2]
                        } else if (ls.linkId != null) {
                            result.videoId = ls.videoId
                            result.linkId = ls.linkId
                            result.episodeId = ls.episodesId
                        }
                    }

                    if (result.videoId != null || result.linkId != null) {
                        result.status = LookupResult.FOUND
                        return@withContext result
                    }
                }

                return@withContext result

            } catch (e: Exception) {
                // Fields set before the exception stay in the returned result.
                result.error = e.toString()
                result.status = LookupResult.ERROR
                return@withContext result
            }
        }
}
