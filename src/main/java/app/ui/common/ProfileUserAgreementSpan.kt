/*
 * A clickable text span that opens the user agreement in WebViewActivity and draws its text
 * underlined. The page address is built from the current API host and the app language code.
 */
package app.ui.common

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.LocaleUtils
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.web.WebViewActivity

class ProfileUserAgreementSpan(val activity: ProfileActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val host = ApiHosts.getHost()
        val languageCode = LocaleUtils.getLanguageCode()
        // For example, host H and language code en give H/user_agreement?app-language=en.
        val url = "$host/user_agreement?app-language=$languageCode"
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("need_change_background", true)
        // The url travels both as the intent extra url and, under web_url, in the map passed to
        // the activity's own startActivity overload.
        activity.startActivity(intent, WebViewActivity::class.java, mapOf("web_url" to url))
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling before underlining is set explicitly.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
