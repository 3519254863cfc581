package app.textadapters

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows a name that may carry HTML markup (the search highlight); null clears the text. */
fun setHtmlText(view: TextView, html: String?) {
    view.text = if (html == null) null else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
