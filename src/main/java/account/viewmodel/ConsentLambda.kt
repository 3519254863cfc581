/*
 * Runs one of two MainActivity callbacks, chosen by kind. Kind 0 requests a consent information
 * update with default parameters, routes its success and failure to listeners built around a
 * CallbackAdapter, and toggles an app flag if ads can already be requested. Any other kind starts
 * the billing flow.
 */
package account.viewmodel

import app.ads.NativeAdEventListener
import com.google.android.ump.ConsentRequestParameters
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.ui.main.MainActivity
import app.dialog.queue.ListenerAdapter

class ConsentLambda(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = p1 as AppOpenAdConfig?
                val helper = activity.googleMobileAdsConsentManager
                val callback = CallbackAdapter(activity, 0)
                val params = ConsentRequestParameters.Builder().build()

                helper.consentInfo.requestConsentInfoUpdate(
                    activity,
                    params,
                    ListenerAdapter(helper, activity, callback, 5),
                    NativeAdEventListener(callback)
                )

                // This check runs right after the update request is issued, not inside its
                // callback.
                if (activity.googleMobileAdsConsentManager.consentInfo.canRequestAds()) {
                    MainActivity.toggleAppFlag()
                }
                return Unit
            }
            else -> {
                val v = p1 as Void?
                return MainActivity.launchBillingFlow(activity)
            }
        }
    }
}
