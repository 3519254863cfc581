package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

/**
 * An order that a web page asks the app to pay (JsApi): the product and the order params.
 */
class SynOrderData(
    @SerializedName("good_id")
    var goodId: String? = null,
    @SerializedName("offer_id")
    var offerId: String? = null,
    @SerializedName("real_price")
    var realPrice: Float? = null,
    @SerializedName("extras")
    var extras: HashMap<String, Any?>? = null
)
