/*
 * Sorts NoHttp responses by outcome without reading the body. Transport failures go to
 * onRequestFailed, a status other than 200 goes to onCodeError, and a 200 passes the whole
 * Response to onRequestSucceed. The what value arrives in the parameters named responseCode.
 */
package com.td.core.http

import com.td.common.nohttp.rest.OnResponseListener
import com.td.common.nohttp.rest.Response

abstract class RawHttpCallback : OnResponseListener<String> {
    override fun onStart(what: Int) {
    }

    override fun onFinish(what: Int) {
    }

    override fun onFailed(what: Int, response: Response<String>?) {
        onRequestFailed(what, response)
    }

    override fun onSucceed(what: Int, response: Response<String>) {
        val responseCode = response.responseCode()
        if (responseCode != 200) {
            onCodeError(what, response)
            return
        }
        onRequestSucceed(what, response)
    }

    abstract fun onRequestFailed(responseCode: Int, response: Response<String>?)

    abstract fun onCodeError(responseCode: Int, response: Response<String>?)

    abstract fun onRequestSucceed(responseCode: Int, response: Response<String>?)
}
