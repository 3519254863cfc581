/*
 * Value holding good, gear and template ids, which default to "0", 0 and 0.
 */
package com.alrera.kalostv.pojo

data class TrackerTopUpBean(val good_id: String = "0",
                            val gear_id: Int = 0,
                            val template_id: Int = 0) {
    /**
     * With the defaults, "0".hashCode() is 48, 48*31 = 1488, then (1488+0)*31 = 46128, and adding
     * 0 leaves 46128.
     */
    override fun hashCode(): Int {
        var result = good_id.hashCode() * 31
        result = (result + gear_id.hashCode()) * 31
        return result + template_id.hashCode()
    }
}
