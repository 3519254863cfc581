package app.attr

import android.net.Uri
import android.os.Bundle
import com.android.installreferrer.api.ReferrerDetails
import com.alrera.kalostv.pojo.WebAttributionBean

/**
 * What the launch attribution needs from the main screen: the lookups it waits on and the ways it
 * hands a result back.
 */
interface AttributionRepository {
    fun openDeeplink(uri: Uri)
    fun saveBundleState(bundle: Bundle)
    suspend fun getWebsiteAccount(shareCode: String?)
    /** The Facebook deferred link (AttributionData), or null. */
    suspend fun fetchPendingAttribution(): Any?
    /** The AppsFlyer deep-link result (AttributionData), or null. */
    suspend fun fetchInstallReferrer(): Any?
    /** The clipboard web sign once the window has focus, or null. */
    suspend fun awaitWindowFocus(): Any?
    /**
     * Asks the server (get_link_attribution) which link the install came from.
     */
    suspend fun attributionCheck(
        referrer: String?,
        campaign: String?,
        mediaSource: String?,
        label: String?,
        referrerDetails: ReferrerDetails?
    ): WebAttributionBean?
    /**
     * Null means no web attribution; processWebAttribution then opens nothing.
     */
    suspend fun fetchWebAttribution(): Any?
    fun storeAttributionMap(upLoadAttributeMap: HashMap<String, Any?>)
    /** The AppsFlyer conversion data (AttributionData), or null. */
    suspend fun loadAttributionState(): Any?
    suspend fun handleReferrerResult(referrerUrl: String?, details: ReferrerDetails?)
}
