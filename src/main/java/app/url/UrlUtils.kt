package app.url

import android.os.Bundle

/** Joins a host and a path into one URL, and packs a URL for the navigation event. */
object UrlUtils {
    @JvmStatic
    fun joinUrl(host: String?, path: String): String = host.orEmpty() + path

    @JvmStatic
    fun concat(host: String?, path: String): String = joinUrl(host, path)

    /** host + path + a trailing query value, e.g. the page's language code. */
    @JvmStatic
    fun build(host: String?, path: String, value: Any?): String = joinUrl(host, path) + value

    /** A bundle holding the URL under key, as the navigate event takes it. */
    @JvmStatic
    fun buildAppendUrl(key: String, url: String?): Bundle = Bundle().apply { putString(key, url) }
}
