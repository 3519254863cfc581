/*
 * Returns a country code by trying sources in order and stopping at the first non-empty one: the
 * default locale, the system configuration's first locale, the SIM country, the network country,
 * and finally a lookup at ipapi.co. Only the two telephony values are uppercased here. When every
 * source fails, the result is an empty string.
 */
package app.util2

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.telephony.TelephonyManager
import org.json.JSONObject
import java.net.URL
import java.util.Locale

object CountryResolver {
    fun detectCountryCode(context: ContextWrapper): String {
        val countryCode = Locale.getDefault().country
        if (countryCode.isNotEmpty()) return countryCode
        val configuration = Resources.getSystem().configuration
        configuration.locales[0].country.orEmpty().takeIf { it.isNotEmpty() }?.let { return it }
        // The safe cast gives null when the service is missing or of another type, and both
        // telephony steps are then skipped.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        telephonyManager?.simCountryIso?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }?.let { return it }
        telephonyManager?.networkCountryIso?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }?.let { return it }
        // The read blocks until the response arrives. Any exception, such as a network error or a
        // missing country_code key, is caught and becomes null.
        val resolvedCountryCode = try {
            val response = URL("https://ipapi.co/json").readText()
            val json = JSONObject(response)
            json.getString("country_code").takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
        return resolvedCountryCode.orEmpty()
    }

}
