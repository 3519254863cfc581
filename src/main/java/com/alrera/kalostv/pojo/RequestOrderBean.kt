/*
 * Holds the fields of a recharge order request, where Gson maps three fields from snake-case keys.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class RequestOrderBean {
    var currency: String? = null
    var payType: Int = 1
    var video_id = 0
    var episodes_id = 0
    @SerializedName("recharge_gear_id")
    var rechargeGearId: Int = 0
    @SerializedName("recharge_template_id")
    var rechargeTemplateId: Int = 0
    @SerializedName("real_price")
    var realPrice: Float = 0f
    var offerType = 0


}
