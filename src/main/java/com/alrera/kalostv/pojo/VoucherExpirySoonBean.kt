/*
 * Gson model telling whether to remind about vouchers that expire soon, plus the surplus amount.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class VoucherExpirySoonBean(
    @SerializedName("is_remind")
    var isRemind : Int = 0,
    @SerializedName("surplus_amount")
    var surplusAmount : String? = "",
)
