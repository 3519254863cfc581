/*
 * Gson model of a subscription response: economize figures, a deadline date and time, a list of
 * SubscribeGear entries and a list of SubscribeAnalogData records. The economizeMoney key fills
 * good_price.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class SubscribeDataBean(
        @SerializedName("economizePrice")
        var economizePrice: Int?,
        @SerializedName("economizeMoney")
        var good_price: Float? = 0f,
        @SerializedName("deadlineDate")
        var deadlineDate: String?,
        @SerializedName("deadlineTime")
        var deadlineTime: Int? = 0,
        @SerializedName("list")
        var list: MutableList<SubscribeGear>?,
        @SerializedName("AnalogData")
        var AnalogData: MutableList<SubscribeAnalogData>?
)
