package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The "pay_data" of a home offer (NewUserDiscountBean); nothing reads its fields.
 */
class CommonPayDataBean() : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<CommonPayDataBean> {
        override fun createFromParcel(parcel: Parcel): CommonPayDataBean = CommonPayDataBean()

        override fun newArray(size: Int): Array<CommonPayDataBean?> = arrayOfNulls(size)
    }
}
