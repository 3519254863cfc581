/*
 * Records when a tip was last shown and how many times it has been shown, and passes both through
 * a parcel as a long timestamp followed by an int count.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

class SubTip(
    // 最后提示时间
    var lastShowTimestamp: Long,
    // 提示次数
    var count: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubTip> {
        override fun createFromParcel(parcel: Parcel): SubTip {
            // Reads the values in the order writeToParcel writes them.
            return SubTip(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SubTip?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastShowTimestamp)
        parcel.writeInt(count)
    }
}
