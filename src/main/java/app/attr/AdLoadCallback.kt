package app.attr

import com.facebook.applinks.AppLinkData
import com.facebook.internal.Validate
import com.alrera.kalostv.utils.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import com.facebook.FacebookSdk
import kotlin.coroutines.resume

/**
 * Suspends until the deferred-link callback fires or setup throws. Either way it returns data,
 * with NOT_FOUND when no link arrives.
 */
suspend fun getFacebookDeferredLink(): AttributionData {
    return suspendCancellableCoroutine { continuation ->
        try {
            val context = (AppUtils.app)
            val callback = object : AppLinkData.CompletionHandler {
                override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                    // A null appLinkData yields NOT_FOUND with videoId and episodeId set to "-1".
                    continuation.resume(AttributionData.UriParser.parse(appLinkData?.targetUri))
                }
            }

            // Throws when context is null, which lands in the catch below.
            Validate.notNull(context, "context")
            val applicationId = FacebookSdk.getApplicationId()
            val applicationContext = context.applicationContext
            // The SDK fetches on its own executor, so the callback resumes the coroutine from that
            // thread.
            AppLinkData.fetchDeferredAppLinkData(applicationContext, applicationId, callback)
        } catch (e: Exception) {
            // On failure, still resume the coroutine with an empty result carrying the error.
            val fallbackData = AttributionData.UriParser.parse(null).apply {
                error = e.toString()
            }
            continuation.resume(fallbackData)
        }
    }
}
