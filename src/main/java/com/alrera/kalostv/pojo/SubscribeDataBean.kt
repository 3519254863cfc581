package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The "economizeMoney" key fills good_price. Only good_price and deadlineTime have defaults, so
 * every other field must be passed.
 */
data class SubscribeDataBean(
        @JsonName("economizePrice")
        var economizePrice: Int?,
        @JsonName("economizeMoney")
        var good_price: Float? = 0f,
        @JsonName("deadlineDate")
        var deadlineDate: String?,
        @JsonName("deadlineTime")
        var deadlineTime: Int? = 0,
        @JsonName("list")
        var list: MutableList<SubscribeGear>?,
        @JsonName("AnalogData")
        var AnalogData: MutableList<SubscribeAnalogData>?
)
