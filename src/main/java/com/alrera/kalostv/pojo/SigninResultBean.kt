/*
 * Carries two sign-in bonus amounts read by Gson. It moves them between Android components as a
 * Parcelable, writing and reading two ints in the same order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class SigninResultBean(
    @field:SerializedName(
        value = "bonus"
    ) var bonus: Int = 0,
    @field:SerializedName(
        value = "sub_bonus"
    ) var subBonus: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bonus)
        parcel.writeInt(subBonus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SigninResultBean> {
        override fun createFromParcel(parcel: Parcel): SigninResultBean {
            // Arguments are evaluated left to right, so bonus takes the first int written and
            // subBonus the second.
            return SigninResultBean(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SigninResultBean?> {
            return arrayOfNulls(size)
        }
    }


}
