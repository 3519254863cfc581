/*
 * Gson-mapped subscription price tier with id, coin count, price, grade, discount data, remarks
 * and an observable selection flag for data binding.
 */
package com.alrera.kalostv.pojo

import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so each instance, even one built through the no-arg constructor,
 * gets its own ObservableBoolean(false) and no selection state is shared.
 */
data class SubscribeGear(
    // 档位id
    @SerializedName("good_id")var goodId: String? = null,
    // 档位数量
    @SerializedName("good_coin")var goodCoin: Int? = null,
    // 档位价格
    @SerializedName("good_price")var goodPrice: Int? = 0,
    @SerializedName("grade_type")var gradeType: Int? = null,
    @SerializedName("discount")var discount: Int? = 0,
    @SerializedName("discount_time")var discountTime: Int? = null,
    @SerializedName("remarks")var remarks: String? = null,
    var isSelected:ObservableBoolean= ObservableBoolean(false)
)
