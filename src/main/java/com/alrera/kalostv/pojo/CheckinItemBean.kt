package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * One day of the check-in calendar (sign_data). today and type are set by WelfareViewModel.
 */
class CheckinItemBean(
    @SerializedName("day")
    var day: Int = 0,
    @SerializedName("bonus")
    var bonus: Int = 0,
    @JvmField
    @SerializedName("is_sign")
    var isSign: Int = 0,
    var today: Int = 0,
    var type: Int = 0
) : Parcelable, MultiItemEntity {

    /** The check-in grid's layout type (1 or 2), as set by WelfareViewModel. */
    override val itemType: Int
        get() = type

    /** "Today" for the current day, else "Day N". */
    val dayText: String
        get() = if (day == today) AppUtils.getApp().getString(R.string.dialog_checkin_today)
        else String.format(AppUtils.getApp().getString(R.string.dialog_checkin_day), day)

    val newDayText: String
        get() = dayText

    /** Signed days are grey, the others dark. */
    val dayColor: Int
        get() = if (isSign == 1) -4473925 else -13421773

    val dialogDayColor: Int
        get() = if (day == today) -1 else dayColor

    val bonusColor: Int
        get() = if (isSign == 1) -4473925 else -7901443

    fun getIcon(isSign: Int, dialog: Boolean): Int {
        return if (isSign == 1) {
            if (dialog) R.drawable.check_suc_2 else R.drawable.check_suc_1
        } else {
            R.drawable.checkin_2
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(bonus)
        parcel.writeInt(isSign)
        parcel.writeInt(today)
        parcel.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckinItemBean> = object : Parcelable.Creator<CheckinItemBean> {
            override fun createFromParcel(parcel: Parcel): CheckinItemBean = CheckinItemBean(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<CheckinItemBean?> = arrayOfNulls(size)
        }
    }
}
