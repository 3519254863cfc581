/*
 * Holds one welfare task group parsed by Gson, and turns the statuses in watchList into a state.
 * getState and getTrackState walk watchList by the same rules. getState returns a localized label,
 * and getTrackState returns a fixed key. itemType comes from MultiItemEntity, which lets the group
 * sit in a list that mixes item kinds.
 */
package com.alrera.kalostv.pojo.welfare

import com.alrera.kalostv.pojo.MultiItemEntity
import app.web.layout.ResourceHelper
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R

data class WelfareList(
    @SerializedName("list")
    val list: List<WelfareItem>? = null,
    var watchList:List<WelfareItem>? = null,
    @SerializedName("task_bonus")
    val taskBonus: Int = 0,
    @SerializedName("count_down")
    val countDown: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("is_receive_all")
    val isReceiveAll: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("watch_num")
    val watchNum: Int = 0,
    @SerializedName("total_task_num")
    val totalTaskNum: Int = 0,
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("max_recharge_video_id")
    val videoId: Int = 0,
    override var itemType: Int,
):MultiItemEntity {

    fun getState(): String {
        if (watchList == null) return ResourceHelper.getAppContext().getString(R.string.go)
        var hasFailed = false
        // The scan stops at the first status 0, so [1, -1, 0] still yields get_bonus even though a
        // -1 came earlier; statuses other than 0 and -1 are ignored.
        watchList!!.forEach {
            when(it.status){
                0->{
                    return ResourceHelper.getAppContext().getString(R.string.get_bonus)
                }
                -1->{
                    hasFailed = true
                }
            }
        }

        // A non-null but empty watchList has no -1, so it yields done rather than go.
        if (!hasFailed){
            return ResourceHelper.getAppContext().getString(R.string.done)
        }else{
            return ResourceHelper.getAppContext().getString(R.string.go)
        }
    }

    /**
     * The keys go, claim and done match the go, get_bonus and done labels of getState case by
     * case.
     */
    fun getTrackState(): String {
        if (watchList == null) return "go"
        var hasFailed = false
        watchList!!.forEach {
            when (it.status) {
                0 -> {
                    return "claim"
                }

                -1 -> {
                    hasFailed = true
                }
            }
        }

        if (!hasFailed){
            return "done"
        }else{
            return "go"
        }
    }
}
