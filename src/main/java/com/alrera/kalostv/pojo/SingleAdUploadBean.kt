/*
 * Room entity for table single_ad_upload. Room replaces an id of 0 with a generated key on insert.
 */
package com.alrera.kalostv.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "single_ad_upload")
class SingleAdUploadBean {
    //唯一id
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    //类型
    var type: Int = 0

    var amount: Long = 0

    // 额外参数
    @ColumnInfo(name = "action_params")
    var actionParams: String? = null
}
