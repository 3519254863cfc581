package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

/**
 * The data of a created order (create_order).
 */
class CreateOrderBean(
    @SerializedName("order_id")
    var orderId: String = "",
    @SerializedName("order_num")
    var orderNum: String? = null,
    @SerializedName("antom_response")
    var antomResponse: AntomResponse? = null
)
