/*
 * Keeps one process-wide holder for the UMP ConsentInformation, built from the first Context it is
 * given.
 */
package analytics2

import android.content.Context
import android.util.Log

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * A failed consent update is only logged; ads stay gated by canRequestAds.
     */
    fun handleUpdateFailure(formError: FormError) {
        Log.w("consentInformation", "${formError.errorCode}: ${formError.message}")
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager = instance ?: synchronized(this) {
            instance ?: ConsentManager(context).also { instance = it }
        }
    }
}
