package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable

import app.util2.JsonUtils2

import com.google.gson.annotations.SerializedName

/**
 * One group (tab) of a series' episode list (get_episodes_list): its title, e.g. "1-30", and its
 * episodes.
 */
class EpisodeInfoBean(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("lists")
    var lists: List<EpisodesContent>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JsonUtils2.toJson2(this))
    }

    companion object CREATOR : Parcelable.Creator<EpisodeInfoBean> {
        override fun createFromParcel(parcel: Parcel): EpisodeInfoBean =
            JsonUtils2.fromJson2(parcel.readString(), EpisodeInfoBean::class.java)

        override fun newArray(size: Int): Array<EpisodeInfoBean?> = arrayOfNulls(size)
    }
}
