/*
 * Holds one welfare entry that Gson fills from JSON keys given by @SerializedName, plus extra
 * fields for display and the firefly task. It serves as a multi-type list entry, whose itemType is
 * the type field, and can be turned into a FireflyTask.
 */
package com.alrera.kalostv.pojo.welfare

import com.alrera.kalostv.pojo.MultiItemEntity
import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.pojo.AdInfoBean
import com.alrera.kalostv.pojo.FireflyTask

data class WelfareItem(
        @JvmField @SerializedName("status") var status: Int = 0,

        var isLast: Boolean = false,
        var version: String? = null,

        @JvmField @SerializedName("user_welfare_id") var userWelfareId: Int = 0,
        @SerializedName("button_style") var buttonStyle: Int = 0,
        @SerializedName("balance") var balance: Int = 0,

        @SerializedName("icon") var icon: String? = null,
        @JvmField @SerializedName("target") var target: String? = null,

        @SerializedName("integral") var integral: Int = 0,
        @SerializedName("voucher") var voucher: Int = 0,

        @SerializedName("name") var name: String? = null,
        @SerializedName("reach_num") var reachNum: Int = 0,
        @SerializedName("rule") var rule: String? = null,
        @SerializedName("action") var action: Int = 0,

        @JvmField @SerializedName("bonus") var bonus: Int = 0,
        @JvmField @SerializedName("welfare_id") var id: Int = 0,
        @SerializedName("speed") var speed: Int = 0,

        @JvmField @SerializedName("remarks") var remarks: String? = null,

        var channel: String? = null,

        //job category

        var taskGroup: String? = null,

        //ad
        @JvmField @SerializedName("ad_list") var adInfo: ArrayList<AdInfoBean>? = null,

        var type: Int = 0, // view type

        var firefleyId: String = "",//萤火虫任务id
        var fireflyPosition: Int = 0,

        private val taskText: String? = null
) : MultiItemEntity {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. It starts at
     * 0 for every instance, and ObservableInt lets bound views update when it changes.
     */
    var waitTime: ObservableInt = ObservableInt(0)

    /**
     * Returns 0 unless type was set, so such entries share one view type.
     */
    override val itemType: Int
        get() {
        return type
    }

    /**
     * Each call builds a new FireflyTask, filling only taskDetail from rule and taskBonus from
     * bonus.
     */
    fun toFireflyTask(): FireflyTask {
        val fireFlyTask = FireflyTask()
        fireFlyTask.taskDetail = rule
        fireFlyTask.taskBonus = bonus
        return fireFlyTask
    }

}
