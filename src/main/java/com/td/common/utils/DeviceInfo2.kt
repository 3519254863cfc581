/*
 * Reads device, OS, display, locale, network-address and advertising-id values, mostly as direct
 * getters over Build, DisplayMetrics and Configuration. Two values are cached on the object: the
 * screen descriptor, which is set on the first call, and the advertising id, which
 * getAdvertisingId fills asynchronously under lock.
 */
package com.td.common.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.td.common.tools.TaskExecutor

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

object DeviceInfo2 {

    /**
     * An empty value means not yet computed; once filled it is never refreshed, so a later
     * rotation does not change it.
     */
    private var cachedDeviceName ="";

    fun sdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun osRelease(): String {
        return Build.VERSION.RELEASE
    }

    fun screenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun screenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun screenDensityDpi(context: Context): Int {
        return context.resources.displayMetrics.densityDpi
    }

    fun brand(): String {
        return Build.BRAND
    }

    fun manufacturer(): String {
        return Build.MANUFACTURER
    }

    fun model(): String {
        return Build.MODEL
    }

    fun language(context: Context): String {
        return context.resources?.configuration?.locale?.language ?: ""
    }

    fun density(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    fun orientation(context: Context): Int {
        val orientation = context.resources.configuration.orientation
        // Maps portrait to 1, landscape to 2, and anything else, such as ORIENTATION_UNDEFINED, to
        // 0.
        return if (orientation == Configuration.ORIENTATION_PORTRAIT) 1 else if (orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 0
    }

    fun deviceDescriptor(context: Context): String {
        if(TextUtils.isEmpty(cachedDeviceName)){
            // Width comes first, e.g. "1080*2340" when first called in portrait and "2340*1080" in
            // landscape.
            cachedDeviceName = "${screenWidth(context)}*${screenHeight(context)}"
        }
        return cachedDeviceName;
    }

    fun userAgent(context: Context): String {
        var result = ""
        try {
            result = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            // If WebSettings throws, the http.agent system property is used instead, or an empty
            // string when that is unset.
            result = System.getProperty("http.agent") ?: ""
        }
        return result
    }

    fun isTablet(context: Context): Boolean {
        // Infix `and` binds tighter than `>=`, so this compares the masked screen-size class with
        // 3 and is true for 3 or above.
        val xlarge = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= 3
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metrics
        )
        val x = (metrics.widthPixels / metrics.xdpi).toDouble().pow(2.0)
        val y = (metrics.heightPixels / metrics.ydpi).toDouble().pow(2.0)
        // This is the physical diagonal in inches, e.g. 1080/400 = 2.7 and 1920/400 = 4.8 give
        // sqrt(7.29 + 23.04) ≈ 5.5, which is under 7.
        val screenInches = sqrt(x + y)
        val large = screenInches >= 7.0
        return xlarge || large
    }



    fun androidId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun isoCountry(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The order of preference is SIM country, then network country, then the country of the
        // first locale; only the conversion is inside the try.
        val simCountry: String? = telephonyManager.simCountryIso
        val networkCountry: String? = telephonyManager.networkCountryIso
        val localeCountryStr = context.resources.configuration.locales
            .get(0).country

        try {
            return if (!simCountry.isNullOrEmpty()) {
                // isO3Country turns a two-letter code into three letters, e.g. "us" into "USA"; an
                // unknown code throws and yields "".
                Locale("", simCountry).isO3Country
            } else if (!networkCountry.isNullOrEmpty()) {
                Locale("", networkCountry).isO3Country
            } else {
                Locale("", localeCountryStr).isO3Country
            }
        } catch (ex: Exception) {

            return ""
        }
    }

    fun localIpv4Address(): String {
        try {
            var items = NetworkInterface.getNetworkInterfaces()
            while (items.hasMoreElements()) {
                val itemElem = items.nextElement()
                var addrs = itemElem.getInetAddresses()
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    // The first non-loopback IPv4 address in enumeration order wins; "" means none
                    // was found or enumeration threw.
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        return addr.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun localIpv6Address(): String {
        try {
            var items = NetworkInterface.getNetworkInterfaces()
            while (items.hasMoreElements()) {
                val networkInterface = items.nextElement()
                val inetAddresses = networkInterface.getInetAddresses()
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet6Address) {
                        // Strip the "%interface" scope suffix, if present.
                        val index = inetAddress.hostAddress?.indexOf("%") ?: 0
                        // For example, "fe80::1%wlan0" has index 7 and becomes "fe80::1"; a null
                        // hostAddress returns "".
                        return inetAddress.hostAddress?.let { if (index < 0) it else it.substring(0, index) } ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }



    @Volatile
    private var adIdFetching = false

    @Volatile
    private var advertisingId = ""


    private fun fetchAdvertisingId(context: Context){
        try {
            // getAdvertisingIdInfo blocks while it queries Google Play services, so it is only
            // invoked from the task that getAdvertisingId posts.
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            // A null id, or a caught failure, leaves the value empty, so the next getAdvertisingId
            // call starts another fetch.
            advertisingId = info.id ?: ""

            adIdFetching = false
        } catch (t: Exception) {
            t.printStackTrace()
            adIdFetching = false
        }
    }

    // Returns the cached advertising id; the first call starts fetching it.
    fun getAdvertisingId(context: Context):String {
        // This is the unlocked fast path; the check is repeated under lock so that two threads
        // passing here together post only one fetch.
        if (advertisingId.isEmpty() && adIdFetching == false) {
            synchronized(lock) {
                if (advertisingId.isNotEmpty() || adIdFetching == true) {
                    return advertisingId
                }

                adIdFetching = true

                TaskExecutor.runAsync {
                    fetchAdvertisingId(context)
                }
            }
        }
        // This stays "" until the posted fetch completes, including for the first call itself.
        return advertisingId

    }




    private var lock = Any()
}
