/*
 * Bundles device details as strings: timezone and its abbreviation, carrier, screen width, height
 * and density, CPU cores, RAM and ROM. Gson names them with snake_case keys such as
 * device_timezone and screen_width.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class MobileInfo(
    @SerializedName("device_timezone")
    val timezone: String,

    @SerializedName("timezone_abbreviation")
    val timezoneAbb: String,

    @SerializedName("carrier")
    val carrier: String,

    @SerializedName("screen_width")
    val screenWidth: String,

    @SerializedName("screen_height")
    val screenHeight: String,

    @SerializedName("screen_density")
    val screenDensity: String,

    @SerializedName("cpu_cores")
    val cpuCores: String,

    @SerializedName("ram")
    val ram: String,

    @SerializedName("rom")
    val rom: String
)
