package welfare

import android.os.Handler
import android.os.Looper
import app.dialog.FireflyTaskDialog
import app.util2.DeepLinkRouter
import app.web.layout.ActivityUtils
import com.alrera.kalostv.base.BaseActivity

/**
 * Answer of the firefly task start request sent from the task dialog. A started task opens its
 * page (taskOpenUrl) from the screen on top; the dialog's next refresh picks up its progress. A
 * failure is posted to the view model's error event, which the dialog shows as a toast. [kind]
 * tells the request apart; 0 is the start request.
 */
class RequestCallback(val viewModel: FireflyViewModel, val kind: Int) : GsonRequestCallback() {
    override fun onSuccess(str: String) {
        val url = viewModel.task?.taskOpenUrl ?: return
        // OkHttp's thread: the page is opened on the main thread, as the welfare page opens its tasks'.
        Handler(Looper.getMainLooper()).post {
            val activity = ActivityUtils.findTopActivity()
            if (activity is BaseActivity<*, *>) {
                DeepLinkRouter.navigate(activity, hashMapOf<String, Any>("target" to "browser", "web_url" to url), FireflyTaskDialog::class.java)
            }
        }
    }

    override fun onFailure(str: String?) {
        viewModel.errorEvent.postValue(str)
    }
}
