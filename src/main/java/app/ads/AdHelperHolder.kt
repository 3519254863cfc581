/*
 * Holds one shared BannerAdController, created when this object is first accessed.
 */
package app.ads

import android.annotation.SuppressLint

object AdHelperHolder {
    @SuppressLint("StaticFieldLeak")
    val helper = BannerAdController()
}
