/*
 * Holds the attribution fields read from a deep link. UriParser.parse builds one from a URI, as
 * getFacebookDeferredLink does with the Facebook target URI or with null on failure. toUri
 * rebuilds an app URI from the ids, and toString prints only the fields that are set.
 */
package app.attr

import android.net.Uri
import com.appsflyer.deeplink.DeepLinkResult

data class AttributionData(
    var status: LookupResult,
    var videoId: String? = null,
    var episodeId: String? = null,
    var linkId: String? = null,
    var campaignName: String? = null,
    var language: String? = null,
    var shareCode: String? = null,
    var adId: String? = null,
    val mediaSource: String? = null,
    var deepLinkValue: String? = null,
    var method: String? = null,
    val channel: String? = null,
    var error: String? = null,
    val params: Map<String, *>? = null,
    val deepLinkResult: DeepLinkResult? = null,
    var attributes: Map<String, Any?>? = null,
    var isFirstLaunch: Boolean? = null,
    var uri: Uri? = null,
    val rawLink: String? = null,
    var pendingError: String? = null,
) {

    /**
     * Values are interpolated without encoding, and a null field becomes the text "null". For
     * example, videoId "12" with a null linkId gives video_id=12&link_id=null.
     */
    fun toUri(): Uri {
        val uri = Uri.parse(
            "videoapp://main.example?video_id=$videoId&link_id=$linkId&episodes_id=$episodeId&language=$language"
        )

        return uri
    }

    /**
     * Null fields are left out. params, deepLinkResult, attributes, uri, rawLink and pendingError
     * are never printed.
     */
    override fun toString(): String {
        val sb = StringBuffer("{status:$status")
        if (videoId != null)
            sb.append(", videoId:$videoId")
        if (episodeId != null)
            sb.append(", episodeId:$episodeId")
        if (linkId != null)
            sb.append(", linkId:$linkId")
        if (campaignName != null)
            sb.append(", campaignName:$campaignName")
        if (language != null)
            sb.append(", language:$language")
        if (shareCode != null)
            sb.append(", shareCode:$shareCode")
        if (adId != null)
            sb.append(", adId:$adId")
        if (mediaSource != null)
            sb.append(", mediaSource:$mediaSource")
        if (deepLinkValue != null)
            sb.append(", deepLinkValue:$deepLinkValue")
        if (method != null)
            sb.append(", method:$method")
        if (channel != null)
            sb.append(", channel:$channel")
        if (error != null)
            sb.append(", error:$error")
        if (isFirstLaunch != null)
            sb.append(", isFirstLaunch:$isFirstLaunch")
        return sb.append("}").toString()
    }

    object UriParser {
        fun parse(uri: Uri?): AttributionData {

            // A null uri gives a null linkId through the safe call, so it gives NOT_FOUND.
            val linkId = uri?.getQueryParameter("link_id")

            // Only link_id decides the status; video_id and the other parameters never change it.
            val status =
                if (linkId == null)
                    LookupResult.NOT_FOUND
                else LookupResult.FOUND

            // The channel is always "facebook", whatever the URI holds.
            val data = AttributionData(status, linkId = linkId, channel = "facebook")

            // An exception here is kept in error instead of being thrown, so the caller still gets
            // data with its status set.
            try {
                data.uri = uri
                // A missing video_id or episodes_id becomes "-1", while language stays null. A
                // null uri gives NOT_FOUND, videoId "-1" and episodeId "-1".
                data.videoId = uri?.getQueryParameter("video_id") ?: "-1"
                data.episodeId = uri?.getQueryParameter("episodes_id") ?: "-1"
                data.language = uri?.getQueryParameter("language")
            } catch (e: Exception) {
                data.error = e.toString()
            }

            return data
        }
    }
}
