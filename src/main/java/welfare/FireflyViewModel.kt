/*
 * Keeps a current FireflyTask, a SimpleHttpClient created on first use, and one-shot events for
 * messages, task lists and errors. A static helper builds the query map for requests, filled fresh
 * with user, locale, time and timezone values on each call.
 */
package welfare

import app.dispatch.BundleFactory
import app.locale.LocaleManager
import app.util2.DisplayTextUtils
import com.alrera.kalostv.api.SimpleHttpClient
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.FireflyTask
import com.alrera.kalostv.pojo.User
import java.util.HashMap
import java.util.TimeZone

class FireflyViewModel : BaseViewModel() {

    var task: FireflyTask? = null

    /**
     * The task wall's client, built on first access.
     */
    val lazyValue: Lazy<SimpleHttpClient> = lazy { SimpleHttpClient() }
    val messageEvent = SingleLiveEvent<String>()
    val taskListEvent = SingleLiveEvent<List<FireflyTask>>()
    val errorEvent = SingleLiveEvent<String>()

    companion object {
        // Lets Java call FireflyViewModel.buildRequestParams() directly, without going through
        // Companion.
        @JvmStatic
        fun buildRequestParams(): HashMap<String, String> {
            // Starts as a map with one fixed channel entry; the remaining keys are added to it.
            val params = BundleFactory.singleEntryMap<String, String>("channel", "T803201")
            params["userId"] = User.getDiskCache().id.toString()
            params["language"] = DisplayTextUtils.toLocaleTag(
                LocaleManager.getAppLocale(LocaleManager.shared).language
            )
            // Wall-clock time in epoch milliseconds, written as a decimal string.
            params["localTime"] = System.currentTimeMillis().toString()
            // The device default zone id, such as Europe/Berlin.
            params["timezone"] = TimeZone.getDefault().id
            return params
        }
    }
}
