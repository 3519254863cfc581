package com.alrera.kalostv.widget.bridge

import com.google.gson.Gson

/** What a JS bridge method hands back to the page: code 1 success, 0 error, -1 cancelled. */
class JsResult(val code: Int, val msg: String?, val data: Any?) {
    // The bridge sends a result to the page as text.
    override fun toString(): String = Gson().toJson(this)
}
