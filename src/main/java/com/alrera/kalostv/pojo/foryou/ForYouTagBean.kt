/*
 * Holds one tag (id, name, level, power) with Gson names for the JSON fields, and passes it
 * through an Android Parcel as four values in a fixed order.
 */
package com.alrera.kalostv.pojo.foryou

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ForYouTagBean(
	@field:SerializedName("id")
	var id: Int = 0,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("level")
	var level: Int = 0,

	@field:SerializedName("power")
	var power: Int = 0
):Parcelable{
	companion object CREATOR : Parcelable.Creator<ForYouTagBean> {
		override fun createFromParcel(parcel: Parcel): ForYouTagBean {
			return ForYouTagBean(
				parcel.readInt(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<ForYouTagBean?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The order id, name, level, power must match the reads in createFromParcel, or the values
		// land in the wrong fields.
		parcel.writeInt(id)
		parcel.writeString(name)
		parcel.writeInt(level)
		parcel.writeInt(power)
	}
}
