package app.ui.common

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.LanguageUtils
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.web.WebViewActivity

/**
 * 隐私政策点击事件
 */
class PrivacyPolicySpan(private val activity: ProfileActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The URL is the API host plus the language code, for example host +
        // "/privacy_policy?app-language=en".
        val urlTo = ApiHosts.getHost() + "/privacy_policy?app-language=" + LanguageUtils.getLanguageCode()
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", urlTo)
        intent.putExtra("need_change_background", true)
        activity.startActivity(intent, WebViewActivity::class.java, mapOf("web_url" to urlTo))
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default drawing runs first, then the underline is forced on.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
