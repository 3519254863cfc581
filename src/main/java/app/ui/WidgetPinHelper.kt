/*
 * Checks for, and asks the launcher to pin, the CheckInWidgetProvider home-screen widget.
 * hasWidgets reports whether any instance is placed. requestPinWidget uses the platform pin
 * request on Android O and later when the launcher supports it, except on two excluded device
 * brands; in every other case it only launches the home screen. The two Disposable fields are
 * written by SuccessActionObserver and BannerAdListener and are only held here.
 */
package app.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.alrera.kalostv.widget.CheckInWidgetProvider
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

object WidgetPinHelper {
    /**
     * Written by SuccessActionObserver.addDispose. Nothing in this object disposes it.
     */
    var pinDisposable: Disposable? = null
    /**
     * Written by BannerAdListener.addDispose.
     */
    var refreshDisposable: Disposable? = null

    fun hasWidgets(context: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, CheckInWidgetProvider::class.java)
        // True as soon as one instance of the provider is placed.
        return appWidgetManager.getAppWidgetIds(componentName).size != 0
    }

    fun requestPinWidget(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val myProvider = ComponentName(context, CheckInWidgetProvider::class.java)

        val sdkVersion = Build.VERSION.SDK_INT
        // Stays false before O, on excluded devices, and when the launcher cannot pin. All three
        // cases go to the home-screen fallback.
        var supportsPin = false

        if (sdkVersion >= Build.VERSION_CODES.O) {
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            val brand = Build.BRAND.lowercase(Locale.ROOT)

            // A substring match on the lowercased manufacturer or brand, so a match in either
            // field excludes the device.
            if (!(manufacturer.contains("xiaomi") || brand.contains("xiaomi") ||
                        manufacturer.contains("vivo") || brand.contains("vivo"))) {
                if (appWidgetManager.isRequestPinAppWidgetSupported) {
                    supportsPin = true
                    // From S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                    // added. Earlier versions get only FLAG_UPDATE_CURRENT.
                    if (sdkVersion >= Build.VERSION_CODES.S) {
                        // The callback wraps an empty Intent, so the success broadcast names no
                        // action or receiver.
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            Intent(),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // Null extras means no configuration bundle is handed to the pinned
                        // widget.
                        appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
                    } else {
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            Intent(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
                    }
                }
            }
        }

        if (!supportsPin) {
            if (context != null) {
                val i = Intent(Intent.ACTION_MAIN)
                i.addCategory(Intent.CATEGORY_HOME)
                // NEW_TASK is required when starting an activity from a context that may not be an
                // Activity.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
            }
        }
    }
}
