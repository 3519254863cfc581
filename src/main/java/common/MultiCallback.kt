/*
 * Puts three callback roles in one class, and the constructor's kind and target decide which role
 * applies. A nonzero kind treats an activity result as belonging to a billing proxy activity,
 * reports it back and closes that activity. Kind 0 treats the target as the web view activity and
 * calls prePay. Install-referrer setup results are saved into the Facebook SDK's app-event
 * preferences before the referrer connection is closed. Of the media-view events, only video
 * completion is acted on.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.RemoteException
import android.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.FacebookSdk
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.appevents.I1LiiLiLiL_2
import com.facebook.appevents.iLllilL_2
import com.google.android.gms.internal.play_billing.zzb
import com.alrera.kalostv.ui.web.WebViewActivity
import guard.CrashGuard
import mediation.MediationNativeAd

/** One callback class for several roles; [kind] selects how an activity result is handled. */
class MultiCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    ActivityResultCallback<Any?>, InstallReferrerStateListener, MediaViewListener {

    /**
     * Leaves target null under kind 2, so callers must set target before any callback that casts
     * it.
     */
    constructor() : this(null, 2)

    /**
     * Stores the referrer client as target with kind 1, which onInstallReferrerSetupFinished casts
     * back.
     */
    constructor(client: InstallReferrerClient, referrerCallback: I1LiiLiLiL_2) : this(client, 1)

    override fun onActivityResult(value: Any?) {
        // Any kind other than 0, including 1 and 2, takes the billing branch.
        if (kind != 0) {
            val result = value as ActivityResult
            val proxyActivity = target as ProxyBillingActivityV2
            val intent: Intent? = result.data
            // The billing response code is what zzb.zze extracts from the result intent. It is
            // separate from the activity's own resultCode checked below.
            val responseCode = zzb.zze(intent, "ProxyBillingActivityV2").responseCode
            val receiver: ResultReceiver? = proxyActivity.iILi1llLi
            // Passes the response code and the intent's extras to the proxy activity's receiver if
            // it has one. The extras are null when there is no intent.
            if (receiver != null) {
                receiver.send(responseCode, intent?.extras)
            }

            val resultCode = result.resultCode
            // Logs when either code signals failure, e.g. RESULT_OK with a non-OK billing code. It
            // stays silent only when both codes succeed.
            if (resultCode != Activity.RESULT_OK || responseCode != BillingClient.BillingResponseCode.OK) {
                zzb.zzk(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + resultCode +
                        " and billing's responseCode: " + responseCode
                )
            }

            // Finishes the proxy activity on success and failure alike, after the receiver has
            // been told.
            proxyActivity.finish()
        } else {
            // Other result codes, such as a cancel, do nothing. On RESULT_OK, prePay runs with the
            // synOrder read through viewModel9.
            if ((value as ActivityResult).resultCode == Activity.RESULT_OK) {
                val activity = target as WebViewActivity
                (WebViewActivity.viewModel10(activity) as WebViewModel)
                    .prePay(activity, (WebViewActivity.viewModel9(activity) as WebViewModel).synOrder)
            }
        }
    }

    override fun onVolumeChange(mediaView: MediaView, volume: Float) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    /**
     * Nothing happens when the native ad has no callback set.
     */
    override fun onComplete(mediaView: MediaView) {
        (target as MediationNativeAd).nativeAdCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(resultCode: Int) {
        // Skips all handling, including closing the connection, while CrashGuard reports this
        // object as crashing.
        if (!CrashGuard.isCrashing(this)) {
            val referrerClient = target as InstallReferrerClient
            try {
                var sharedPreferences: SharedPreferences
                when (resultCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            val referrerDetails = referrerClient.installReferrer
                            val referrerUrl: String? = referrerDetails.installReferrer

                            // Only referrers that mention fb or facebook are saved:
                            // utm_source=facebook is stored as install_referrer, while a null or
                            // unrelated referrer is skipped.
                            if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains(
                                    "facebook"
                                ))
                            ) {
                                val executor = iLllilL_2.ILLllIiili
                                sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                                    "com.facebook.sdk.appEventPreferences",
                                    Context.MODE_PRIVATE
                                )
                                sharedPreferences.edit().putString("install_referrer", referrerUrl).apply()
                            }

                            // The updated flag is set whether or not the referrer was saved, so a
                            // non-Facebook referrer still counts as processed.
                            sharedPreferences =
                                FacebookSdk.getApplicationContext().getSharedPreferences(
                                    "com.facebook.sdk.appEventPreferences",
                                    Context.MODE_PRIVATE
                                )
                            sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
                        } catch (remoteException: RemoteException) {
                            // The connection is still ended when the referrer cannot be read
                            try {
                                referrerClient.endConnection()
                            } catch (e: Exception) {
                            }
                            // Returning here skips the updated flag, so a failed read is not
                            // marked as processed.
                            return
                        }
                    }

                    // There is no referrer to read, yet the flag is still set. Response codes
                    // other than these two set nothing.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
                    }
                }
                // Every path that reaches here closes the connection, and any failure to close is
                // ignored.
                try {
                    referrerClient.endConnection()
                } catch (e: Exception) {
                }
            } catch (th: Throwable) {
                // Anything thrown above, including from the preference writes, goes to CrashGuard
                // instead of escaping the callback.
                CrashGuard.handleThrowable(th, this)
            }
        }
    }
}
