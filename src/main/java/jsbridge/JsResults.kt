package jsbridge

import com.alrera.kalostv.widget.bridge.JsResult

/** The results JsApi and the web screen hand to a page's callback. */
object JsResults {
    @JvmStatic
    fun success(data: Any?, msg: String?): JsResult = JsResult(1, msg, data)

    @JvmStatic
    fun toResult(data: Any?, msg: String?): JsResult = success(data, msg)

    @JvmStatic
    fun error(msg: String?): JsResult = JsResult(0, msg, null)

    @JvmStatic
    fun canceled(): JsResult = JsResult(-1, "canceled", null)
}
