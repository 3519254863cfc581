/*
 * A payment option from the server: Gson fills the pay_type code, and the other fields hold UI
 * state.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class UserPayment {
    @SerializedName("pay_type")
    var payType = 0

    var isVipTab: Boolean = false
    var selected: Boolean = false
    var supply = 0

    /**
     * 6 gives Card, 7 gives GooglePay, and any other code, including the default 0, gives Google.
     */
    fun getPaymentTitle(): String {
        return when (this.payType) {
            6 -> {
                "Card"
            }

            7 -> {
                "GooglePay"
            }

            else -> "Google"
        }
    }
}
