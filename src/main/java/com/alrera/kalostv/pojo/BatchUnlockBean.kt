/*
 * Holds one batch-unlock option with price sums and thresholds, read by Gson under the
 * SerializedName keys, and passes it around as a Parcelable. writeToParcel writes the eight ints
 * and then the ObservableBoolean, and CREATOR reads them back in that same order, so adding or
 * moving a field means changing both sides together.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName

data class BatchUnlockBean(
    val rate: Int = 0,
    var threshold: Int = 0,
    @SerializedName("video_id")
    var videoid: Int=0,
    var id: Int=0,
    @SerializedName("original_price_sum")
    var originalPriceSum: Int=0,
    @SerializedName("discount_price_sum")
    var discountPriceSum: Int=0,
    @SerializedName("threshold_value")
    var thresholdValue: Int=0,
    @SerializedName("is_selectable")
    @JvmField
    var isSelectable: Int=0,
    @JvmField
    var isSelected: ObservableBoolean= ObservableBoolean(),
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rate)
        parcel.writeInt(threshold)
        parcel.writeInt(videoid)
        parcel.writeInt(id)
        parcel.writeInt(originalPriceSum)
        parcel.writeInt(discountPriceSum)
        parcel.writeInt(thresholdValue)
        parcel.writeInt(isSelectable)
        // isSelected is written as a nested Parcelable, and createFromParcel's !! throws if it
        // reads back null.
        parcel.writeParcelable(isSelected, flags)
    }

    override fun describeContents(): Int {
        // No file descriptors are carried, so the content flags are 0.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatchUnlockBean> {
            override fun createFromParcel(parcel: Parcel): BatchUnlockBean {
                // Named arguments only label the fields, because each readInt consumes the next
                // slot in write order.
                return BatchUnlockBean(
                    rate = parcel.readInt(),
                    threshold = parcel.readInt(),
                    videoid = parcel.readInt(),
                    id = parcel.readInt(),
                    originalPriceSum = parcel.readInt(),
                    discountPriceSum = parcel.readInt(),
                    thresholdValue = parcel.readInt(),
                    isSelectable = parcel.readInt(),
                    isSelected = parcel.readParcelable<ObservableBoolean>(BatchUnlockBean::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<BatchUnlockBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
