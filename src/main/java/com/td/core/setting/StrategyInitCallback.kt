/*
 * Ends a strategy load started by SettingManager.loadStrategy and reports success or failure to
 * its SettingInitCallback. Each outcome clears every pending task on SettingManager.mainHandler.
 * That removes the timeout, so its failure callback does not fire after a result has been
 * reported.
 */
package com.td.core.setting

import com.td.common.nohttp.rest.Response
import com.td.common.tools.TaskExecutor
import com.td.core.http.JsonHttpCallback
import org.json.JSONException

class StrategyInitCallback(private val loaderCallback: SettingManager.SettingInitCallback) :
    JsonHttpCallback() {

    companion object {

        private fun handleInitData(data: String, loaderCallback: SettingManager.SettingInitCallback) {
            // Strategies are stored before the timeout is cleared. If this throws a JSONException,
            // success is skipped and the catch in onRequestSucceed reports failure.
            SettingManager.parseAndStore(data)
            SettingManager.mainHandler.removeCallbacksAndMessages(null)
            loaderCallback.onSettingInitSuccess()
        }
    }

    override fun onRequestFailed(responseCode: Int, response: Response<String>?) {
        SettingManager.mainHandler.removeCallbacksAndMessages(null)
        loaderCallback.onSettingInitFail()
    }

    override fun onCodeError(responseCode: Int, response: Response<String>?) {
        SettingManager.mainHandler.removeCallbacksAndMessages(null)
        loaderCallback.onSettingInitFail()
    }

    override fun onRequestSucceed(responseCode: Int, data: String) {
        TaskExecutor.execute {
            try {
                handleInitData(data, loaderCallback)
            } catch (_: JSONException) {
                SettingManager.mainHandler.removeCallbacksAndMessages(null)
                loaderCallback.onSettingInitFail()
            }
        }
    }
}
