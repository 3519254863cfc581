/*
 * Implements AttributionRepository by forwarding each call to a MainActivity held only through a
 * WeakReference, so every callback does nothing, or returns null, once that activity has been
 * collected. Three lookups are capped at 5000 ms with withTimeoutOrNull, and two more run on the
 * IO dispatcher. awaitWindowFocus suspends until a ClipboardFocusListener attached to the decor
 * view resumes the continuation.
 */
package app.attr

import android.net.Uri
import android.os.Bundle
import android.view.Window
import app.util2.DeepLinkRouter
import com.android.installreferrer.api.ReferrerDetails
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

class MainActivityAttrCallback(activityInit: MainActivity) : AttributionRepository {
     /**
      * The weak reference does not keep the activity alive, so every member re-reads it with get()
      * and skips its work when the result is null.
      */
     val activityRef = WeakReference<MainActivity>(activityInit)

    override fun storeAttributionMap(upLoadAttributeMap: HashMap<String, Any?>) {
        // The cast only changes the static type: null values already in the map are passed through
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        activityRef.get()?.uploadUserAttributes(upLoadAttributeMap as HashMap<String, Any>)
    }

    override fun openDeeplink(uri: Uri) {
        activityRef.get()?.handleUri(uri)
    }

    override suspend fun getWebsiteAccount(shareCode: String?) {
        activityRef.get()?.checkWebsiteAccount(shareCode)
    }

    override suspend fun loadAttributionState(): Any? {
        // A null result can mean either that the 5000 ms limit ran out or that fetchConversion
        // itself returned null.
        return withTimeoutOrNull(5000) { AttrConversionFetch(this@MainActivityAttrCallback).fetchConversion() }
    }

    override suspend fun fetchWebAttribution(): Any? {
        return withContext(Dispatchers.IO) { warmBootAttributionCheck() }
    }

    override suspend fun awaitWindowFocus(): Any? {
        return suspendCancellableCoroutine<String?> { cont ->
            try {
                val activity = activityRef.get()
                // Resuming with null here, or in the catch block, ends the wait at once instead of
                // attaching a listener.
                if (activity == null || cont.isCancelled) {
                    cont.resume(null)
                    return@suspendCancellableCoroutine
                }
                val window: Window? = activity.getWindow()
                val decorView = window?.getDecorView()
                val observer = ClipboardFocusListener(activity, cont)
                // When the window or decor view is null, no listener is attached, and the
                // coroutine stays suspended until it is cancelled.
                decorView?.getViewTreeObserver()?.addOnWindowFocusChangeListener(observer)
                // On cancellation, a ListenerRemover is run with the same decor view and listener.
                cont.invokeOnCancellation(ListenerRemover(decorView, observer))
            } catch (e: Exception) {
                cont.resume(null)
            }
        }
    }

    override suspend fun attributionCheck(
        referrer: String?,
        campaign: String?,
        mediaSource: String?,
        label: String?,
        referrerDetails: ReferrerDetails?
    ): WebAttributionBean? {
        return withContext(Dispatchers.IO){
            val activity = activityRef.get() ?: return@withContext null
            // If awaitAttribution returns a non-null value of another type, this cast throws
            // ClassCastException.
            activity.awaitAttribution(referrer, campaign, mediaSource, label, referrerDetails) as WebAttributionBean?
        }
    }

    override suspend fun fetchInstallReferrer(): Any? {
        return withTimeoutOrNull(5000) { DeepLinkResultFetcher(this@MainActivityAttrCallback).fetch() }
    }

    override suspend fun fetchPendingAttribution(): Any? {
        return withTimeoutOrNull(5000) { getFacebookDeferredLink() }
    }

    override fun saveBundleState(bundle: Bundle) {
        val activity = activityRef.get()
        if (activity != null) {
            DeepLinkRouter.routeBundle(activity, bundle)
        }
    }

    override suspend fun handleReferrerResult(referrerUrl: String?, details: ReferrerDetails?) {
        activityRef.get()?.attributeOpenUrl(referrerUrl, details)
    }

}
