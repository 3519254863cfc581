/*
 * Gson-mapped account record for switching accounts, holding avatar, login style, nickname,
 * third-party id, user id and token; its Parcelable form carries only one marker int.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SwitchAccountBean():Parcelable {
    @JvmField
    @SerializedName("avatar")
    var avatar: String? = null

    @JvmField
    @SerializedName("login_style")
    var loginStyle: Int = 0

    @SerializedName("nickname")
    var nickname: String? = null

    @JvmField
    @SerializedName("third_id")
    var thirdId: String? = null

    @SerializedName("website_user_id")
    var websiteUserId: Int = 0

    @JvmField
    @SerializedName("website_user_token")
    var websiteUserToken: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchAccountBean> = object : Parcelable.Creator<SwitchAccountBean> {
            override fun createFromParcel(source: Parcel): SwitchAccountBean {
                // Reads the int that writeToParcel wrote, then returns a new bean with every field
                // at its default value.
                source.readInt()
                return SwitchAccountBean()
            }

            override fun newArray(size: Int): Array<SwitchAccountBean?> = arrayOfNulls(size)
        }
    }
}
