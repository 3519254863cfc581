/*
 * Clickable span that opens the user agreement page in WebViewActivity. The page URL is built from
 * the API host and the current language code. Kind 0 casts target to ThirdLoginDialog and logs the
 * navigation with EventLogger. Any other kind casts target to LiteProfileActivity and passes the
 * web_url parameter to its three-argument startActivity.
 */
package app.ui.common

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.url.UrlUtils
import app.util2.LocaleUtils
import analytics.EventLogger

import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.ui.web.WebViewActivity

class UserAgreementSpan(private val target: Any, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val url = UrlUtils.build(
                    ApiHosts.getHost(),
                    "/user_agreement?app-language=",
                    LocaleUtils.getLanguageCode()
                )
                // The cast throws ClassCastException if a kind-0 span is given any other target.
                val fragment = target as ThirdLoginDialog
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("need_change_background", true)
                val params = mapOf("web_url" to url)
                fragment.startActivity(intent)
                // The event is logged only after startActivity returns, so a failed start logs
                // nothing.
                EventLogger.logNavigateWithParams(ThirdLoginDialog::class.java, WebViewActivity::class.java, params)
            }
            else -> {
                val url = UrlUtils.build(
                    ApiHosts.getHost(),
                    "/user_agreement?app-language=",
                    LocaleUtils.getLanguageCode()
                )
                // Every kind other than 0 lands here, so the target must be a LiteProfileActivity.
                val activity = target as LiteProfileActivity
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("need_change_background", true)
                activity.startActivity(intent, WebViewActivity::class.java, mapOf("web_url" to url))
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // The superclass applies the standard link colour and underline, and the underline
                // is then set again. Both branches render identically.
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
    }
}
