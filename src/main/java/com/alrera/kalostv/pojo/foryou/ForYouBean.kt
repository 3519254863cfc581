/*
 * Holds a count and a list of video entries, with Gson names for the JSON fields, and moves them
 * through an Android Parcel. createFromParcel must read in the exact order writeToParcel writes:
 * count, then the videos list, then isFirst. Each video entry is written and read by
 * ForYouVideoBean's own parcel methods.
 */
package com.alrera.kalostv.pojo.foryou

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ForYouBean(

	@field:SerializedName("count")
	var count: Int = 0,

	@field:SerializedName("videos")
	var videos: List<ForYouVideoBean>? = listOf(),

	var isFirst: Boolean = true
):Parcelable{
	companion object CREATOR : Parcelable.Creator<ForYouBean> {
		override fun createFromParcel(parcel: Parcel): ForYouBean {
			return ForYouBean(
				parcel.readInt(),
				if (parcel.readInt()==0) null else arrayListOf<ForYouVideoBean>().apply {
					val size=parcel.readInt()
					for (i in 0 until size) add(ForYouVideoBean.createFromParcel(parcel))
				},
				parcel.readInt()!=0
			)
		}

		override fun newArray(size: Int): Array<ForYouBean?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(count)
		// 0 marks a null list; otherwise 1, the size and the items follow
		if (videos == null) parcel.writeInt(0) else videos!!.run {
			parcel.writeInt(1)
			parcel.writeInt(size)
			for (i in this) i.writeToParcel(parcel,flags)
		}
		parcel.writeInt(if (isFirst)1 else 0)

	}
}
