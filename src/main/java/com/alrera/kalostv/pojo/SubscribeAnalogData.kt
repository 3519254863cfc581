package com.alrera.kalostv.pojo

import i1l1l1Ili11I.JsonName

/**
 * The "AnalogDeadline" key is capitalized, and JSON keys must match exactly.
 */
data class SubscribeAnalogData(
        @JsonName("username")
        var username: String?,
        @JsonName("AnalogDeadline")
        var analogDeadline: Int?
)
