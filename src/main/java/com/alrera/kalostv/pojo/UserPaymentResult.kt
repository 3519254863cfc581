/*
 * Gson payload of payment options with a default selected type and a repair flag.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class UserPaymentResult {
    @SerializedName("default_select_type")
    var defaultSelectType: Int = 0
    @SerializedName("is_repair")
    var isRepair: Int = 0

    var list: List<UserPayment>? = null
}
