/*
 * Plain holder of a code, a bonus count and an optional FireflyTask, with zero and null as
 * defaults.
 */
package com.alrera.kalostv.pojo

class RefreshFireflyTask {
    var code = 0

    var bonus = 0

    var taskInfo: FireflyTask? = null
}
