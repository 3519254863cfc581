/*
 * Holds ad and playback settings that Gson fills from the JSON keys named in the annotations, and
 * lets them travel between Android components as a Parcelable. Every parameter has a default, so
 * Kotlin also gives the class a no-argument constructor, and a key missing from the JSON keeps its
 * default. Writing and reading use one fixed field order. Each nullable field is preceded by a 0/1
 * presence flag, and the secondary constructor must consume fields in exactly the order
 * writeToParcel produces them.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppOpenAdConfig(
    @SerializedName("task_center_banner") var taskCenterBanner: Int = 1,
    @SerializedName("player_float") var playerFloat: Int = 0,
    @SerializedName("task_play_interval") var taskPlayInterval: Int = 0,
    @SerializedName("unlock_play_interval") var unlockPlayInterval: Int = 0,
    @SerializedName("auto_add_shelf_num") var autoAddShelf: Int = 0,
    @SerializedName("fb_adv_config") var fbAdvConfig: FbAdvConfig? = null, //fb广告位
    @SerializedName("fb_adv_upload") var fbAdvUpload: Int = 0,
    @SerializedName("applovin_adv_config") var alAdvConfig: FbAdvConfig? = null, //applovin广告位
    @SerializedName("adv_play_interval") var playerAdInterval: Int? = 5, //播放器内广告频率间隔
    @SerializedName("ad_platform_type") var adPlatformType: Int? = 0,
    @SerializedName("cold_boot_adv") var coldBootAdv: Int? = 0,
    @SerializedName("hot_start_config") var hotStartConfig: HotStartConfig? = null,
    @SerializedName("third_login_bonus") var thirdLoginBonus: Int = 30,
    @SerializedName("player_exit_recommend_num") var playerExitRecommendNum: Int = 3,
    @SerializedName("safety_net_adv") var safetyNetAdv: String = "T803201G04",
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field; if either side changes order alone, every later read
     * lands on the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            FbAdvConfig.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            FbAdvConfig.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else HotStartConfig.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Writes in declaration order so the parcel layout stays aligned with the constructor's reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(taskCenterBanner)
        dest.writeInt(playerFloat)
        dest.writeInt(taskPlayInterval)
        dest.writeInt(unlockPlayInterval)
        dest.writeInt(autoAddShelf)
        // The presence flag lets the reader tell null apart from an empty nested config.
        if (fbAdvConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fbAdvConfig!!.writeToParcel(dest, flags)
        }
        dest.writeInt(fbAdvUpload)
        if (alAdvConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alAdvConfig!!.writeToParcel(dest, flags)
        }
        if (playerAdInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(playerAdInterval!!)
        }
        if (adPlatformType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adPlatformType!!)
        }
        if (coldBootAdv == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coldBootAdv!!)
        }
        if (hotStartConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hotStartConfig!!.writeToParcel(dest, flags)
        }
        // Non-null Int fields are written directly, with no flag.
        dest.writeInt(thirdLoginBonus)
        dest.writeInt(playerExitRecommendNum)
        // The string goes last, matching the final readString in the constructor.
        dest.writeString(safetyNetAdv)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances; newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<AppOpenAdConfig> {
        override fun createFromParcel(parcel: Parcel): AppOpenAdConfig {
            return AppOpenAdConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppOpenAdConfig?> {
            return arrayOfNulls(size)
        }
    }

}
