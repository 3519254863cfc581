/*
 * Carries app and device details (version, API base, language, model, system version, brand,
 * theme) that Gson can map from JSON, with the hyphenated keys bound through SerializedName, and
 * that can pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a Parcel is read back strictly
 * in the sequence it was written.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebInfoBean(
    var versionCode: Int? = 0,
    var versionName: String? = "",
    var apiVersion: String? = "",
    var packageName: String? = "",
    var baseApi: String? = "",
    var language: String? = "",
    @SerializedName("model-name") var modelName: String? = "",
    @SerializedName("system-version") var systemVersion: String? = "",
    @SerializedName("brand-name") var brandName: String? = "",
    var theme: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // versionCode is nullable, so it is written as a presence flag followed by the value only
        // when one exists; for example, 42 becomes the ints 1 and 42, while null becomes a single
        // 0.
        if (versionCode == null) {
            parcel.writeInt(0) // Write 0 if the value is null
        } else {
            parcel.writeInt(1) // Write 1 if the value is not null
            parcel.writeInt(versionCode!!)
        }
        // writeString accepts null, so the string fields need no flag, but their order here must
        // match the reads in createFromParcel.
        parcel.writeString(versionName)
        parcel.writeString(apiVersion)
        parcel.writeString(packageName)
        parcel.writeString(baseApi)
        parcel.writeString(language)
        parcel.writeString(modelName)
        parcel.writeString(systemVersion)
        parcel.writeString(brandName)
        parcel.writeString(theme)
    }


    companion object CREATOR : Parcelable.Creator<WebInfoBean> {
        override fun createFromParcel(parcel: Parcel): WebInfoBean {
            return WebInfoBean(
                versionCode = if (parcel.readInt() == 0) null else parcel.readInt(), // Handle null for versionCode
                versionName = parcel.readString(),
                apiVersion = parcel.readString(),
                packageName = parcel.readString(),
                baseApi = parcel.readString(),
                language = parcel.readString(),
                modelName = parcel.readString(),
                systemVersion = parcel.readString(),
                brandName = parcel.readString(),
                theme = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<WebInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
