/*
 * Holds the result of buying an episode: the coins and voucher spent and the coins and bonus left.
 * Gson fills it from JSON using the serialized names, and it is passed between Android components
 * as a Parcelable. writeToParcel writes the five fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any change to one must be
 * matched in the other.
 */
package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuyEpisodeBean(
    @SerializedName("is_auto") var isAuto: Int? = 0,
    @SerializedName("consume_coin") var consumeCoin: Int = 0,
    @SerializedName("consume_voucher") var consumeVoucher: Int? = 0,
    @SerializedName("residue_coin") var residueCoin: Int = 0,
    @SerializedName("residue_bonus") var residueBonus: Int = 0

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        parcel.apply {

            // Nullable ints are written as a presence flag followed by the value
            val auto = isAuto
            if (auto == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(auto)
            }
            writeInt(consumeCoin)
            val voucher = consumeVoucher
            if (voucher == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(voucher)
            }
            writeInt(residueCoin)
            writeInt(residueBonus)

        }
    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<BuyEpisodeBean> {
        override fun createFromParcel(parcel: Parcel): BuyEpisodeBean {
            // Reads mirror writeToParcel, and a 0 flag gives null without reading a value: for
            // example, the ints 1,1,5,0,20,3 give isAuto 1, consumeCoin 5, consumeVoucher null,
            // residueCoin 20 and residueBonus 3.
            return BuyEpisodeBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BuyEpisodeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyEpisodeBean> = Creator()
    }


}
