/*
 * Holds a report method and a report interval, both nullable strings given at construction and
 * mutable afterwards.
 */
package com.alrera.kalostv.pojo

class MobStrategyPayload {
    var report_method: String? = null
    var report_interval: String? = null

    constructor(report_method: String?, report_interval: String?) {
        this.report_method = report_method
        this.report_interval = report_interval
    }
}
