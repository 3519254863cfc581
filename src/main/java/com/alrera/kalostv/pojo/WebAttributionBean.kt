/*
 * Carries web attribution data for a link. Gson fills it from JSON, and it is passed around as a
 * Parcelable whose write and read order must match field for field. getDeeplinkUrl builds an app
 * deep link from the video id and language, and toString gives a short log form.
 */
package com.alrera.kalostv.pojo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Parcel layout is three ints, one string, one int and one string, in constructor order.
 */
class WebAttributionBean(
    @SerializedName("link_id")
    var linkId: Int = 0,
    @SerializedName("video_id")
    var videoId: Int = 0,
    @SerializedName("episodes_id")
    var episodesId: Int = 0,
    @SerializedName("language")
    var language: String = "",
    @SerializedName("start_charge")
    var startCharge: Int = 0,
    @SerializedName("referral")
    var referral: String = ""
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<WebAttributionBean> = object : Parcelable.Creator<WebAttributionBean>{
            override fun createFromParcel(source: Parcel): WebAttributionBean {
                // language and referral are non-null, so writeToParcel never writes null; the
                // elvis fallback only satisfies the nullable return type of readString.
                return WebAttributionBean(
                    linkId = source.readInt(),
                    videoId = source.readInt(),
                    episodesId = source.readInt(),
                    language = source.readString()?:"",
                    startCharge = source.readInt(),
                    referral = source.readString()?:""
                )
            }

            override fun newArray(size: Int): Array<WebAttributionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        // startCharge and referral are left out of this text.
        return "link_id:$linkId-video_id:$videoId-episodes_id:$episodesId-language:$language"
    }

    fun getDeeplinkUrl(): Uri {
        return Uri.parse("kalostv://kalostv_main?video_id=$videoId&language=$language")
    }

    // 写入 Parcel 的顺序必须和 createFromParcel 中读取的顺序一致
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(linkId)
            writeInt(videoId)
            writeInt(episodesId)
            writeString(language)
            writeInt(startCharge)
            writeString(referral)
        }
    }
}
