/*
 * Pairs a name with an integer id, read from the JSON keys "name" and "id" by Gson. It is sent
 * through Android Parcels by writing the string and then the int.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JobBean(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("id")
    var id: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobBean> = object : Parcelable.Creator<JobBean> {
            override fun createFromParcel(parcel: Parcel): JobBean {
                // Reads in the order writeToParcel wrote, name then id; the !! throws if the
                // string read back is null.
                return JobBean(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<JobBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
