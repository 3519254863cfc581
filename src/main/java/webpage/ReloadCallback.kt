package webpage

import android.util.Log
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.widget.bridge.ResultListener

/** Receives what the page's reloadPage handler returned; the page reloads its own data. */
class ReloadCallback(val activity: WebViewActivity, val kind: Int) : ResultListener<Any?> {
    override fun onResult(retValue: Any?) {
        Log.d("WebViewActivity", "reloadPage: $retValue")
    }
}
