/*
 * Carries a start sort value and an optional BatchUnlockBean list as a Parcelable. The parcel
 * holds startSort, a flag (0 for a null list, else 1), the size, then each bean in its own layout,
 * and CREATOR reads them back in that order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BatchUnlockDataBean(
    @SerializedName("start_sort")
    var startSort: Int=0,
    @SerializedName("list")
    var list: List<BatchUnlockBean>?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startSort)
        if (list == null) {
            parcel.writeInt(0)
            // Only the 0 flag follows, so CREATOR rebuilds a null list.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list!!.size)
        list!!.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatchUnlockDataBean> {
            override fun createFromParcel(parcel: Parcel): BatchUnlockDataBean {
                return BatchUnlockDataBean(
                    startSort = parcel.readInt(),
                    list = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = mutableListOf<BatchUnlockBean>()
                        (0 until size).forEach{
                            // Each bean consumes its full field layout, and an empty list
                            // round-trips as empty, not null.
                            list.add(BatchUnlockBean.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<BatchUnlockDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
