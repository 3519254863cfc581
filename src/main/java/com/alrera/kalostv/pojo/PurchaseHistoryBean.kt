/*
 * Holds one purchase record mapped from JSON by Gson, plus a display text computed from its coin
 * price and voucher amount.
 */
package com.alrera.kalostv.pojo

import app.web.layout.ActivityUtils

import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R

class PurchaseHistoryBean {
    /**
     * Looks up labels from the app context on each read, then appends price and redEnvelope, each
     * only when it is above zero. For example, price 30 and redEnvelope 5 give two lines, while
     * both at zero give an empty string.
     */
    val cost: String
        get() {
            val stringBuffer = StringBuffer()
            if (price > 0) {
                stringBuffer.append(ActivityUtils.getAppContext().getString(R.string.purchase_history_coins) + price)
            }
            if (redEnvelope > 0) {
                // Adds a newline only when the price line is already present, so the text never
                // starts with a newline.
                if (stringBuffer.isNotEmpty()) {
                    stringBuffer.append("\n")
                }
                stringBuffer.append(ActivityUtils.getAppContext().getString(R.string.purchase_history_vouchers) + redEnvelope)
            }
            return stringBuffer.toString()
        }

    @SerializedName(value = "id")
    var id: Int = 0

    @SerializedName(value = "book_name")
    var bookName: String? = null

    @SerializedName(value = "chaptername")
    var chaptername: String? = null

    @SerializedName(value = "price")
    var price: Int = 0

    @SerializedName(value = "red_envelope")
    var redEnvelope: Int = 0

    @SerializedName(value = "created_at")
    var createdAt: String? = null
}
