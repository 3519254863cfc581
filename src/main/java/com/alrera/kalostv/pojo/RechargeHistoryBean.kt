/*
 * Maps one recharge history record from JSON through Gson and turns its numeric status into a
 * display string resource and a text color. The color depends on the global dark-mode flag, which
 * is read on each call, so calling again after a theme change gives the value for the new mode.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R
import analytics2.AppConfig

class RechargeHistoryBean( ) {
    // 充值记录ID
    @SerializedName( "id" )
    var id = 0

    /**
     * 充值金币数量
     */
    @SerializedName( "coins" )
    var coin = 0
    /**
     * 充值价格
     */
    @SerializedName( "price" )
    var price = 0
    /**
     * 充值获赠金币
     */
    @SerializedName( "bonus" )
    var giving = 0
    // 充值商品ID
    @SerializedName( "good_id" )
    var goodId = 0
    // 充值商品标题
    @SerializedName( "title" )
    var title: String? = null

    // 充值状态
    @SerializedName( "status" )
    var status = 0
    // 充值时间
    @SerializedName( "order_date" )
    var updatedAt: String? = null
    // 充值时间戳
    @SerializedName( "created_at" )
    var createAt: Long = 0

    // 是否订阅
    @SerializedName( "is_subscribe" )
    var isSubscribe = 0

    // 订阅标题
    @SerializedName( "subscribe_title" )
    var subscriptionTitle: String? = ""

    /**
     * Statuses 0, 1 and 2 get their own strings; every other value, including 3 and any negative
     * number, falls to the status_3 string.
     */
    fun getStatusText(): Int {
        return when( status ) {
            0 -> R.string.topup_history_status_0
            1 -> R.string.topup_history_status_1
            2 -> R.string.topup_history_status_2
            else -> R.string.topup_history_status_3
        }
    }

    /**
     * Returns a packed color int. Status 1 uses the same value in both modes, and any status
     * outside 0 to 3 returns 0.
     */
    fun getStatusTextColor(): Int {
        return if( AppConfig.isDarkMode ) {
            when ( status ) {
                0 -> -0xff39aa
                1 -> -0x9fc001
                2 -> -0x1
                3 -> -0xf27f
                else -> 0
            }
        } else {
            when ( status ) {
                0 -> -0xb042a6
                1 -> -0x9fc001
                2 -> -0x1000000
                3 -> -0x8bdb
                else -> 0
            }
        }
    }
}
