/*
 * Holds fixed SDK settings: a debug flag, the endpoint URLs, the SDK name and version in text and
 * integer form, and the SpConfig file name with its cache end-time key.
 */
package com.td.core.constants

object TDConst {

    const val DEBUG: Boolean = false

    object Endpoints {
        const val BID: String =
            "https://sdk-engine.examplead.example/sdk/bid?token=YOUR_BID_TOKEN"
        const val TRACK: String = "https://event-server.examplead.example/sdk/event/report"
        const val CRASH: String = "https://crash-server.examplead.example/sdk/crash/report"
        const val CALLBACK: String = "https://crash-server.examplead.example/sdk/reward/callback"
        const val INIT: String = "https://config-server.examplead.example/sdk/config/init"
        const val FEEDBACK: String = "https://event-server.examplead.example/sdk/feedBack/report"
    }

    object Params {
        const val SDK_NAME: String = "ExampleAdSDK"
        const val SDK_VERSION_NAME: String = "2.0.1.1"
        const val SDK_VERSION: Int = 2011
    }

    object SpConfig {
        const val NAME: String = "td_sp"
        const val STRATEGY_CACHE_END_TIME: String = "strategy_cache_end_time"
    }
}
