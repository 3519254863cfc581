package account.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.hardware.SensorEvent
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import androidx.lifecycle.Lifecycle
import app.util2.DeepLinkRouter
import com.aliyun.sls.android.producer.LogProducerHttpTool
import com.appsflyer.internal.AFj1nSDK
import com.appsflyer.internal.AFj1uSDK
import com.facebook.appevents.iLllilL_2
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.splash.SplashActivity
import components.PendingRequests
import providers.ValueProvider
import threading.ThreadConfig

// Runs one of several deferred actions, picked by [type].
class BackgroundTask(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?,
) : Runnable {
    /**
     * Each branch casts target and payload to the types it expects, so a mismatched pair throws
     * ClassCastException before any work is done.
     */
    override fun run() {
        when (type) {
            0 -> {
                val main = target as MainActivity
                val m = payload as HashMap<String?, Any?>
                try {
                    // isAtLeast(INITIALIZED) is false only for DESTROYED, so navigation is skipped
                    // only once the activity is destroyed.
                    if (main.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        DeepLinkRouter.navigate(main, m, SplashActivity::class.java)
                    }
                } catch (e: Exception) {
                    // Navigation failures are printed and swallowed so the runnable never throws
                    // here.
                    e.printStackTrace()
                }
            }

            1 -> (target as dayVipPopupEvent.FontLoader.FontCallback).applyTypeface(payload as Typeface?)
            2 -> {
                val requests = target as PendingRequests
                val provider = payload as ValueProvider<Any?>
                // The lock keeps the null check and the add together. While pending is null,
                // providers are queued unresolved; after that, each value is fetched at once.
                synchronized(requests) {
                    if (requests.pending == null) {
                        requests.waiting.add(provider)
                    } else {
                        requests.pending!!.add(provider.get())
                    }
                }
            }

            3 -> AFj1nSDK.zenmeRel1L1(target as AFj1nSDK?, payload as SensorEvent?)
            4 -> AFj1uSDK.ILLllIiili(target as AFj1uSDK?, payload as Runnable?)
            5 -> {
                // Records which Facebook kits are on the classpath and logs an event when that set changes.
                val context = target as Context
                val logger = payload as iLllilL_2
                val iBundle = Bundle()
                // These two arrays are parallel: index i pairs a class name with its bundle key
                // and with bit i of the mask.
                val sKitPackages = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login",
                    "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                val sKitsBundleParamKeys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included",
                )
                var bitmask = 0
                for (i in sKitPackages.indices) {
                    try {
                        Class.forName(sKitPackages[i])
                        iBundle.putInt(sKitsBundleParamKeys[i], 1)
                        // For example, if only Core and Login load, the bitmask is 0b11, which is
                        // 3.
                        bitmask = bitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }

                val sp = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // Because the stored default is 0, a first run that finds no kits logs nothing.
                // The event fires only when the found set differs from the stored one.
                if (sp.getInt("kitsBitmask", 0) != bitmask) {
                    sp.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.ILllilIL(iBundle, "fb_sdk_initialize")
                }
            }

            6 -> {
                val config = target as ThreadConfig
                // The priority and StrictMode policy are set on the current thread before the
                // payload runs, so they apply to it.
                Process.setThreadPriority(config.priority)
                config.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (payload as Runnable).run()
            }

            else -> LogProducerHttpTool.android_http_post(
                target as String?,
                "GET",
                payload as Array<String?>?,
                ByteArray(0)
            )
        }
    }
}
