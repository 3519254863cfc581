package webpage

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alrera.kalostv.ui.web.WebViewActivity

/**
 * Back from the log-in page that a web payment asked for: once the user has logged in
 * (RESULT_OK), the payment the page started goes on; any other result drops it.
 */
class ActivityResultHandler(val activity: WebViewActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val vm = WebViewActivity.getViewModel(activity)
            vm.prePay(activity, vm.synOrder)
        }
    }
}
