/*
 * Turns an AppsFlyer deep-link callback into a coroutine resume: FOUND resumes with the result,
 * any other status resumes with null, and both paths log through Analytics2.
 */
package account.viewmodel

import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.CancellableContinuation

/**
 * AppsFlyer DeepLink result callback.
 */
class DeepLinkCallback(
    val continuation: CancellableContinuation<DeepLinkResult?>
) : Function1<DeepLinkResult, Unit> {
    
    override fun invoke(result: DeepLinkResult) {
        try {
            val status = result.status
            val logger = analytics2.Analytics2.instance
            logger.appendAttrLog("OnDeepLinking: result ${result}")
            if (status == DeepLinkResult.Status.FOUND) {
                continuation.resumeWith(Result.success(result))
            } else {
                // The awaiting code gets null rather than an exception for every status except
                // FOUND.
                continuation.resumeWith(Result.success(null))
                logger.appendAttrLog("OnDeepLinking: Not Found")
            }
        } catch (e: Exception) {
            analytics2.Analytics2.instance.appendAttrLog("OnDeepLinking: error:$e")
        }
    }
}
