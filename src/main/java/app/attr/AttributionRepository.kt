package app.attr

import android.net.Uri
import android.os.Bundle
import com.android.installreferrer.api.ReferrerDetails
import com.alrera.kalostv.pojo.WebAttributionBean
import java.util.HashMap

interface AttributionRepository {
    fun openDeeplink(uri: Uri)
    fun saveBundleState(bundle: Bundle)
    fun getWebsiteAccount(str: String?)
    suspend fun fetchPendingAttribution(): BundleState
    suspend fun fetchInstallReferrer(): InstallReferrerState
    suspend fun fetchClipboardAttribution(): ClipboardState
    /**
     * googleServer and referrerDetails have no default, so a call that omits referrer must name
     * them.
     */
    suspend fun processReferrer(referrer: String? = null, googleServer: String?, campaign: String? = null, adgroup: String? = null, referrerDetails: ReferrerDetails?): ReferrerState
    /**
     * Null means no web attribution; processWebAttribution then opens nothing.
     */
    suspend fun fetchWebAttribution(): WebAttributionBean?
    fun storeAttributionMap(attributingProps: HashMap<String, Any>)
    suspend fun loadAttributionState(): AttributionState
    suspend fun handleReferrerResult(referrer: String?, referrerDetails: ReferrerDetails?)
}
