/*
 * Shows a Mintegral splash as an app-open ad under AdMob mediation. showAd takes the pair held by
 * the base adapter, adds a new RelativeLayout to the activity's content view, and hands that
 * layout to the MBSplashHandler stored as the pair's target.
 */
package app.ads.mintegral

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.base.AppOpenAdAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class MintegralAppOpenAd(configuration: MediationAppOpenAdConfiguration, callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>) : AppOpenAdAdapter(configuration, callback) {
    override fun showAd(context: Context) {
        // The context must be an Activity, since any other context fails this cast.
        val activity = context as Activity

        val pairView = adapter

        // With no pair held, nothing is added or shown.
        if (pairView != null) {
            val rootView = RelativeLayout(activity)
            val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            contentView.addView(rootView)
            (pairView.target as MBSplashHandler?)?.show(rootView)
        }
    }
}
