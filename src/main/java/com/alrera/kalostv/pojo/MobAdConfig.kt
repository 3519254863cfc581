/*
 * Wraps one MobStrategyPayload, required at construction and replaceable later.
 */
package com.alrera.kalostv.pojo

class MobAdConfig {
    var ad_strategy_payload: MobStrategyPayload

    constructor(ad_strategy_payload: MobStrategyPayload) {
        this.ad_strategy_payload = ad_strategy_payload
    }
}
