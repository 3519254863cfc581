/*
 * Pairs a username with an AnalogDeadline number, both nullable as parsed from JSON.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class SubscribeAnalogData(
        @SerializedName("username")
        var username: String?,
        @SerializedName("AnalogDeadline")
        var analogDeadline: Int?
)
