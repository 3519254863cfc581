/*
 * A clickable text span that opens the privacy policy in WebViewActivity. The URL is built from
 * the current API host and language code. The integer type chooses how target is used: for 0 it is
 * a ThirdLoginDialog fragment, which starts the activity and logs the navigation through
 * EventLogger itself. For any other value it is cast to an activity whose three-argument
 * startActivity receives the intent, the destination class and the web_url params. Both branches
 * draw the span underlined on top of the default link styling.
 */
package app.ui.common

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import analytics.EventLogger
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import app.util2.LocaleUtils

/**
 * type 0 requires target to be a ThirdLoginDialog, and any other type requires a
 * LiteProfileActivity or (type 2) a ProfileActivity. A mismatched target throws ClassCastException on click.
 */
class PrivacyPolicySpan(val target: Any, val type: Int): ClickableSpan() {

    /**
     * Fixes type to 2, so the ProfileActivity cast in onClick always matches this target.
     */
    constructor(activity: ProfileActivity) : this(activity, 2)

    override fun onClick( itemView: View){
        if(type == 0) {
            val privacyPolicyUrl = "${ApiHosts.getHost()}/privacy_policy?app-language=${LocaleUtils.getLanguageCode()}"
            // This unchecked cast is where a type 0 span built with a non-dialog target fails.
            val fragment: Fragment = target as ThirdLoginDialog
            val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
            intent.putExtra("url", privacyPolicyUrl)
            intent.putExtra("need_change_background", true)
            val params = mapOf("web_url" to privacyPolicyUrl)
            fragment.startActivity(intent)
            // The dialog path has no BaseActivity helper, so it logs the navigation with the same
            // web_url params by hand after starting the activity.
            EventLogger.logNavigateWithParams(ThirdLoginDialog::class.java, WebViewActivity::class.java, params)
        }else{
            val privacyPolicyUrl = "${ApiHosts.getHost()}/privacy_policy?app-language=${LocaleUtils.getLanguageCode()}"
            // Only 2 selects ProfileActivity; every other non-zero type, including 1 or any
            // unknown value, is cast to LiteProfileActivity.
            val activity: BaseActivity<*, *> = if (type == 2) target as ProfileActivity else target as LiteProfileActivity
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", privacyPolicyUrl)
            intent.putExtra("need_change_background", true)
            // This BaseActivity overload takes the destination class and a web_url map alongside
            // the intent, instead of the separate EventLogger call used for the dialog.
            activity.startActivity(intent, WebViewActivity::class.java, mapOf("web_url" to privacyPolicyUrl))
        }
    }

    override fun updateDrawState(ds:TextPaint){
        if(type == 0){
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
        else
        {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }
}
