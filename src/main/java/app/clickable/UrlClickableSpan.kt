/*
 * Makes a span of text clickable and routes it by its url string. A few fixed keywords open in-app
 * screens, and every other value opens a web view. The span is drawn underlined in a fixed colour.
 */
package app.clickable

import app.util2.DeepLinkRouter
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity

class UrlClickableSpan(
    val url:String
) :ClickableSpan(){
    /**
     * Fixed at true; updateDrawState applies it to every span.
     */
    val underlined = true

    override fun onClick(widget: View) {
        Log.d("MyURLSpan","onClick $url")
        // Keywords are compared exactly, so case or surrounding whitespace sends the value to the
        // web view branch.
        when {
            url == "topup" -> {
                val intent = Intent(widget.context, TopupActivity::class.java)
                widget.context.startActivity(intent)
            }
            url == "task" -> {
                val intent = Intent(widget.context, WelfareCenterActivity::class.java)
                widget.context.startActivity(intent)
            }
            url == "reading_history" -> {
                // The history and setting routes only work when the span sits inside MainActivity;
                // in any other context a click does nothing.
                if(widget.context is MainActivity){
                    DeepLinkRouter.routeParams(widget.context as MainActivity, hashMapOf("target" to "history"))
                }
            }
            url == "purchase_history" -> {
                if(widget.context is MainActivity){
                    DeepLinkRouter.routeParams(widget.context as MainActivity, hashMapOf("target" to "purchaseHistory"))
                }
            }
            url == "setting" -> {
                if(widget.context is MainActivity){
                    DeepLinkRouter.routeParams(widget.context as MainActivity, hashMapOf("target" to "setting"))
                }
            }
            else -> {
                // An empty or unknown keyword also ends up here and is passed to the web view as
                // its "url" extra.
                val intent = Intent(widget.context, WebViewActivity::class.java)
                intent.putExtra("url", url)
                widget.context.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass styles the paint first, and the two assignments below then override its
        // underline and colour.
        super.updateDrawState(ds)

        ds.isUnderlineText = underlined

        // The hex literal is too large for Int, so it is a Long; toInt keeps its low 32 bits as
        // the colour value.
        ds.color = 0xFF0D1ADB.toInt()
    }

}
