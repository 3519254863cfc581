package analytics2

import android.content.Context

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        // Volatile, so other threads see the instance once it has been fully built.
        @Volatile
        private var instance: ConsentManager? = null

        // Only the first call's context is used; later calls get the same instance whatever
        // context they pass.
        fun getInstance(context: Context): ConsentManager = instance ?: synchronized(this) {
            instance ?: ConsentManager(context).also { instance = it }
        }
    }
}
