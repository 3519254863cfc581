package com.alrera.kalostv.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * amount is a Long. currencyCode defaults to empty and is never null.
 */
@Entity(tableName = "ad_upload")
class AdUploadBean {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var amount = 0L
    @ColumnInfo(name = "currency_code")
    var currencyCode: String = ""
}
