/*
 * Holds one video entry: its id, the current and next episode content, shelf state, display text,
 * image URL, tags and video count, with Gson names on some fields. setValue copies the shelf state
 * from an episode response. writeToParcel and createFromParcel must keep the same field order,
 * with an int flag before each nullable object and the tag list.
 */
package com.alrera.kalostv.pojo.foryou

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.pojo.video.EpisodesContent

data class ForYouVideoBean(

	@field:SerializedName("video_id")
	var videoId: Int = 0,

	@field:SerializedName("video_episodes")
	var videoEpisodes: EpisodesContent? = null,

	var nextVideoEpisodes: EpisodesContent? = null,

	var shelfNum: Int = -1,

	@field:SerializedName("video_name")
	var videoName: String = "",

	@field:SerializedName("description")
	var description: String = "",

	@field:SerializedName("img_url")
	var imgUrl: String = "",

	var isShelf: Boolean = false,
	var isAd: Boolean = false,

	@field:SerializedName("tagList")
	var tags: List<ForYouTagBean>? = null,

	@field:SerializedName("video_num")
	var videoNum: Int = 0
):Parcelable{
	companion object CREATOR : Parcelable.Creator<ForYouVideoBean> {
		override fun createFromParcel(parcel: Parcel): ForYouVideoBean {
			return ForYouVideoBean(
				parcel.readInt(),
				if (parcel.readInt()==0) null else EpisodesContent.createFromParcel(parcel),
				if (parcel.readInt()==0) null else EpisodesContent.createFromParcel(parcel),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt()!=0,
				parcel.readInt()!=0,
				if (parcel.readInt()==0) null else arrayListOf<ForYouTagBean>().apply {
					val size=parcel.readInt()
					for (i in 0 until size) add(ForYouTagBean.createFromParcel(parcel))
				},
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<ForYouVideoBean?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int = 0

	/**
	 * This returns only videoEpisodes; nextVideoEpisodes is never returned here.
	 */
	fun getCurrentEpisodes():EpisodesContent?{
		return videoEpisodes
	}
	/**
	 * isShelf becomes true only when response.isShelf is exactly 1. For example, a value of 2
	 * gives false.
	 */
	fun setValue(response: EpisodesContent) {
		shelfNum=response.shelfNum
		isShelf=response.isShelf==1
	}

	/**
	 * Each write below has a matching read in createFromParcel. Adding or moving a field in one
	 * place means changing the other in the same way.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(videoId)
		if (videoEpisodes==null)parcel.writeInt(0) else {
			parcel.writeInt(1)
			videoEpisodes!!.writeToParcel(parcel,flags)
		}
		if (nextVideoEpisodes==null)parcel.writeInt(0) else {
			parcel.writeInt(1)
			nextVideoEpisodes!!.writeToParcel(parcel, flags)
		}
		parcel.writeInt(shelfNum)
		parcel.writeString(videoName)
		parcel.writeString(description)
		parcel.writeString(imgUrl)
		parcel.writeInt(if (isShelf)1 else 0)
		parcel.writeInt(if (isAd)1 else 0)
		if (tags == null)parcel.writeInt(0)else tags!!.run{
			parcel.writeInt(1)
			parcel.writeInt(size)
			for (i in this)i.writeToParcel(parcel, flags)
		}
		parcel.writeInt(videoNum)
	}
}
