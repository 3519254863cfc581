package com.alrera.kalostv.pojo.video

/**
 * An event that a web page reports through JsApi.
 */
class JsLog {
    var event_name: String? = null
    var target_page: String? = null
    var current_page: String? = null
    var action_params: Map<String, Any?>? = null
}
