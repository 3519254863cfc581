package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The "AnalogDeadline" key is capitalized, and JSON keys must match exactly.
 */
data class SubscribeAnalogData(
        @JsonName("username")
        var username: String?,
        @JsonName("AnalogDeadline")
        var analogDeadline: Int?
)
