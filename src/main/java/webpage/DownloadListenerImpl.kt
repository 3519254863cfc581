package webpage

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.alrera.kalostv.ui.web.WebViewActivity

/** A download the page starts is handed to the system (browser or download app). */
class DownloadListenerImpl(val activity: WebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
