package com.td.common.utils

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils

object MarketHelper {
    private const val marketScheme = "market"
    private const val playStoreHost = "play.google.com"
    private const val marketHost = "market.android.com"
    private const val playStorePackage = "com.android.vending"

    private const val detailsIdParam = "details?id="
    private const val detailsParam = "details?"
    private const val marketPrefix = "market://"
    /**
     * This fixed link is used only to ask which apps handle market details intents;
     * openInPlayStore replaces the data before launching.
     */
    private const val marketDetailsUrl = "${marketPrefix}details?id=com.package.name"

    fun openUrl(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // NEW_TASK lets startActivity work from a non-Activity Context such as an Application.
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
            return true
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Open a store URL in the Play Store app if installed.
     *
     * @return `true` if Google Play was opened; `false` if no app available to handle it.
     */
    fun openInPlayStore(context: Context, url: String): Boolean {
        try {
            val activities = queryViewActivities(context)
            // Any non-null list continues, even an empty one; with no handler, startActivity
            // throws and the catch returns false.
            if (activities != null) {
                val marketUrl = toMarketUrl(url)
                if (marketUrl == null || TextUtils.isEmpty(marketUrl)) return false
                val intent: Intent = buildMarketIntent(context)
                intent.data = Uri.parse(marketUrl)
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                for (info in activities) {
                    // Without a match the intent stays implicit and the system chooses among the
                    // handlers.
                    if (info.activityInfo.packageName == playStorePackage) {
                        // Explicitly configure the intent so the Play Store app will be used.
                        intent.setPackage(playStorePackage)
                        break
                    }
                }
                context.startActivity(intent)
                return true
            }
        } catch (ignored: Throwable) {
        }
        return false
    }

    /**
     * Open a URL in either a browser or an external application.
     *
     * @return `true` if the URL was opened; `false` if no app available to handle it.
     */
    fun openUrlWithFallback(context: Context, url: String): Boolean {
        if (url.isEmpty()) {
            return false;
        }
        var intent: Intent? = null
        try {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            // MATCH_DEFAULT_ONLY limits resolution to activities that accept CATEGORY_DEFAULT;
            // setting the class then launches that activity directly.
            val ri = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (ri != null) {
                val ai = ri.activityInfo
                intent.setClassName(ai.packageName, ai.name)
            }
            context.startActivity(intent)
            return true
        } catch (ignored: Exception) {
            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The retry drops the explicit class and adds CLEAR_TASK, which clears the task
                // the activity starts in.
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
                return true
            } catch (ignored2: Exception) {
            }
        }
        return false
    }

    private fun toMarketUrl(url: String): String? {
        if (isMarketScheme(url)) return url
        try {
            if (isPlayStoreUrl(url)) {
                val i = url.indexOf(detailsParam)
                val details = url.substring(i)
                return marketPrefix + details
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    private fun queryViewActivities(context: Context): List<ResolveInfo>? {
        try {
            val marketIntent: Intent = buildMarketIntent(context)
            return context.packageManager.queryIntentActivities(marketIntent, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun isPlayStoreUrl(url: String): Boolean {
        try {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            val uri = Uri.parse(url)
            if (uri != null && uri.host != null) {
                // Only the host is compared; the scheme and path are not checked.
                return uri.host == playStoreHost || uri.host == marketHost
            }
        } catch (e: Throwable) {
            return false
        }
        return false
    }

    private fun buildMarketIntent(context: Context): Intent {
        // context is unused; each call returns a new intent, so callers can change its data and
        // flags.
        return Intent(Intent.ACTION_VIEW, Uri.parse(marketDetailsUrl))
    }

    private fun isMarketScheme(url: String): Boolean {
        try {
            if (!TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                // The comparison is case-sensitive on the parsed scheme; a string without a scheme
                // yields null and therefore false.
                return marketScheme == uri.scheme
            }
        } catch (ignored: Throwable) {
        }
        return false
    }
}
