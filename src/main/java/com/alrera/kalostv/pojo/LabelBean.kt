/*
 * Models a named label with a language code, an optional id, created_at and updated_at strings and
 * a selection flag, and flattens it into a Parcel field by field.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LabelBean(
    var language: Int = 0, var id: Int? = null,
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("name")
    var label: String = "",
    var isSelect: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(language)
        // The id is copied to a local because a mutable property cannot be smart-cast to Int after
        // the null check.
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            // presence marker followed by the value
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(updatedAt)
        dest.writeString(createdAt)
        dest.writeString(label)
        // No boolean is written here, so true is stored as 1 and false as 0.
        dest.writeInt(if (isSelect) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelBean> = object : Parcelable.Creator<LabelBean> {
            override fun createFromParcel(parcel: Parcel): LabelBean {
                // Must read in exactly the write order. The id slot is a single 0 for null, or 1
                // followed by the value, so id 7 is written as 1, 7. Any non-zero last int reads
                // back as true.
                return LabelBean(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LabelBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
