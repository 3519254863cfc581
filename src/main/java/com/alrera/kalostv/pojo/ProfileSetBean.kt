/*
 * Holds a user's profile settings as mapped from JSON by Gson, and passes them between Android
 * components through a hand-written Parcelable. writeToParcel and CREATOR use the same field
 * order, with four ints and five nullable strings interleaved, so a change to one must be mirrored
 * in the other.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileSetBean(
    @SerializedName("sex_type")
    var sexType: Int = 0,
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("job")
    var job: Int = 0,
    @SerializedName("job_name")
    var jobName: String? = "",
    @SerializedName("birthday")
    var birthday: String? = "",
    @SerializedName("country_code")
    var countryCode: Int = 0,
    @SerializedName("country_name")
    var countryName: String? = "",
    @SerializedName("nickname")
    var nickname: String? = "",
    @SerializedName("avatar")
    var avatar: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSetBean> {
            // Strings are read with no null assertion, so a nullable field written as null comes
            // back null.
            override fun createFromParcel(parcel: Parcel) = ProfileSetBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Called by Parcel to create a correctly sized array of this type.
            override fun newArray(size: Int) = arrayOfNulls<ProfileSetBean?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Must match the argument order in createFromParcel one for one; a single mismatch shifts
     * every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sexType)
        parcel.writeInt(userId)
        parcel.writeInt(job)
        parcel.writeString(jobName)
        parcel.writeString(birthday)
        parcel.writeInt(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
    }
}
