/*
 * Holds the app-wide Kinesis recorder and a background coroutine scope for sending analytics
 * events. initRecorder has to run first, because it creates the recorder from decrypted
 * credentials. trackEvent drops events when no user is logged in. Otherwise it copies the params
 * and hands them to SaveAndPushRecorder on the IO dispatcher. buildEventParams assembles the
 * common device, locale, user and page-path fields for an event map.
 */
package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.app.Application
import android.os.Build
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.regions.Regions
import com.alrera.kalostv.Config
import com.alrera.kalostv.api.AESCrypt
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.AppUtils
import java.util.TimeZone
import app.locale.LanguagePrefs

object EventRecorder {
    /**
     * Stays null until initRecorder runs.
     */
    var recorder: KinesisRecorder? = null
    /**
     * SupervisorJob keeps one failed push from cancelling the other pushes launched in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var originType: String = ""
    var originTypeId = 0

    /** The video the player shows; its end-of-series recommendations are reported under it. */
    var currentVideoId = 0
    var sessionIds: List<Int?>? = null
    var pendingParams: HashMap<String, Any?>? = null
    fun setOrigin(originTypeId: Int, originType: String) {
        this.originType = originType
        this.originTypeId = originTypeId
    }

    fun trackEvent(params: Map<String, Any?>) {
        // Events are only sent for a logged-in user
        if (UserManager.user.id == 0) {
            return
        }
        // Copying the map means later changes to the caller's map do not reach the queued task.
        val task = SaveAndPushRecorder(HashMap<String, Any?>(params))
        scope.launch { task.saveAndPush() }
    }

    fun initRecorder(myActivity: Application) {
        // Both keys are decrypted from Config on each call, and neither is kept in a field.
        val s = AESCrypt.decrypt(Config.AWS_ACCESS_KEY)
        val s2 = AESCrypt.decrypt(Config.AWS_SECRET_KEY)
        val staticAwsCredentials = StaticAwsCredentials(s, s2)
        val staticCredentialsProvider =
            StaticCredentialsProvider(staticAwsCredentials)
        recorder = KinesisRecorder(
            myActivity.cacheDir,
            Regions.DEFAULT_REGION,
            staticCredentialsProvider
        )
    }

    fun buildEventParams(
        userId: Long,
        eventType: String,
        eventName: String,
        duration: Int
    ): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        // The page stack is joined with slashes, so [home, detail] gives "home/detail", and an
        // empty stack gives an empty string.
        params["path"] = PagePathTracker.pageStack.joinToString("/")
        params["user_id"] = duration
        params["event_timestamp"] = userId
        params["app_version"] = "2.12.1"
        params["app_name"] = "com.alrera.kalostv"
        val model = Build.MODEL
        // Trims the model and strips all whitespace, so "Pixel 7 " becomes "Pixel7"; a null model
        // gives an empty string.
        params["operating_system"] = model?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
        params["operating_system_version"] = Build.VERSION.RELEASE
        params["platform"] = "Android"
        params["login_style"] = UserManager.user.loginType
        params["lang"] = LanguagePrefs.getSavedLanguage(AppUtils.getApp())
        // Integer division gives whole hours: a raw offset of 19800000 ms gives 5 and -12600000
        // gives -3, so half-hour zones lose the fraction.
        params["tz_offset"] = TimeZone.getDefault().rawOffset / 3600000
        params["country"] = UserManager.user.countryCode
        params["device_id"] = eventType
        params["tcid"] = eventName
        return params
    }
}
