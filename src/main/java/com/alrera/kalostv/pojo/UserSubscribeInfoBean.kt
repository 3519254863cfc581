/*
 * Holds one subscription or coin-package record and derives display values from it: the list item
 * type, a subtitle and a bubble text from the level and deadline, and a bonus total from bonus,
 * supply and coin. Most fields are nullable and default to 0 or an empty string. The record moves
 * between Android components as a Parcelable. writeToParcel writes each nullable number as a 0/1
 * presence flag followed by its value, and Creator.createFromParcel reads the fields back in the
 * same order, so any field change must be made in both places. equals and hashCode are written by
 * hand over the same nineteen properties.
 */
package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity

import app.util2.DateUtils2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.databinding.ObservableBoolean

import com.alrera.kalostv.R

/**
 * pay_type and supply are the only non-null Int properties, so they are parcelled without a
 * presence flag. isAutoRenewing is mutable and is included in equals, hashCode and the parcel.
 */
data class UserSubscribeInfoBean(
    val id: Int? = 0,
    val user_id: Int? = 0,
    val good_id: String? = "",
    val recharge_gear_id: Int? = 0,
    val recharge_gear_template_id: Int? = 0,
    val started_date: String? = "",
    val deadline_date: String? = "",
    val level: Int? = 0,
    val created_at: String? = "",
    val updated_at: String? = "",
    val deadline_timestamp: Long? = 0,
    var isAutoRenewing: ObservableBoolean = ObservableBoolean(),
    var daily_bonus: Int? = 0,
    var coin: Int? = 0,
    var bonus: Int? = 0,
    var gift: Int? = 0,
    var status: Int? = 0,
    var pay_type: Int = 1,
    var supply: Int = 0
) : Parcelable, MultiItemEntity {
    // Levels above 3 are VIP subscriptions, the rest are coin packages
    override val itemType: Int
        get() {
        // A null level counts as 0. For example, level 5 gives type 2, while level 3 or null gives
        // type 1.
        return if ((this.level ?: 0) > 3) 2 else 1
    }

    // deadline_timestamp is in seconds
    fun getExpiration_date(): String {
        this.deadline_timestamp?.let {
            // The timestamp is multiplied by 1000 to get milliseconds for formatDate. The
            // multiplication is done in Long, so 1700000000 becomes 1700000000000 without
            // overflow. A null timestamp falls through and returns an empty string.
            return DateUtils2.formatDate(it * 1000)
        }
        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The fields are compared in declaration order, and the first mismatch returns false.
        // Anything that is not a UserSubscribeInfoBean is unequal.
        if (other is UserSubscribeInfoBean) {
            if (this.id != other.id) {
                return false
            }

            if (this.user_id != other.user_id) {
                return false
            }

            if (this.good_id != other.good_id) {
                return false
            }

            if (this.recharge_gear_id != other.recharge_gear_id) {
                return false
            }

            if (this.recharge_gear_template_id != other.recharge_gear_template_id) {
                return false
            }

            if (this.started_date != other.started_date) {
                return false
            }

            if (this.deadline_date != other.deadline_date) {
                return false
            }

            if (this.level != other.level) {
                return false
            }

            if (this.created_at != other.created_at) {
                return false
            }

            if (this.updated_at != other.updated_at) {
                return false
            }

            if (this.deadline_timestamp != other.deadline_timestamp) {
                return false
            }

            if (this.isAutoRenewing != other.isAutoRenewing) {
                return false
            }

            if (this.daily_bonus != other.daily_bonus) {
                return false
            }

            if (this.coin != other.coin) {
                return false
            }

            if (this.bonus != other.bonus) {
                return false
            }

            if (this.gift != other.gift) {
                return false
            }

            if (this.status != other.status) {
                return false
            }

            if (this.pay_type != other.pay_type) {
                return false
            }

            if (this.supply != other.supply) {
                return false
            }
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // This folds the same fields in the same order as equals, using a multiplier of 31 and
        // treating null as 0. Instances that equals accepts therefore produce the same hash, which
        // keeps them consistent as keys in sets and maps.
        return (((((((((((((((((31 * (id?.hashCode() ?: 0) +
                (user_id?.hashCode() ?: 0)) * 31 +
                (good_id?.hashCode() ?: 0)) * 31 +
                (recharge_gear_id?.hashCode() ?: 0)) * 31 +
                (recharge_gear_template_id?.hashCode() ?: 0)) * 31 +
                (started_date?.hashCode() ?: 0)) * 31 +
                (deadline_date?.hashCode() ?: 0)) * 31 +
                (level?.hashCode() ?: 0)) * 31 +
                (created_at?.hashCode() ?: 0)) * 31 +
                (updated_at?.hashCode() ?: 0)) * 31 +
                (deadline_timestamp?.hashCode() ?: 0)) * 31 +
                isAutoRenewing.hashCode()) * 31 +
                (daily_bonus?.hashCode() ?: 0)) * 31 +
                (coin?.hashCode() ?: 0)) * 31 +
                (bonus?.hashCode() ?: 0)) * 31 +
                (gift?.hashCode() ?: 0)) * 31 +
                (status?.hashCode() ?: 0)) * 31 +
                pay_type.hashCode()) * 31 +
                supply.hashCode()
    }

    // supply is a percentage of coin added on top of bonus
    fun realBonus(): Int {
        // Null bonus or coin count as 0, and the percentage part is truncated by toInt. For
        // example, bonus 50, coin 15 and supply 10 give 50 + (0.1 × 15 = 1.5 → 1) = 51.
        return (bonus ?: 0) + (supply * 0.01 * (coin ?: 0)).toInt()
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel contents hold no file descriptors.
        return 0
    }

    fun subTitle(context: Context): String {
        // Only levels 4, 5, 1, 2 and 7 have a subtitle. Levels 4 and 5 are the VIP kinds that
        // itemType maps to 2. Any other level, including 3, 6 and null, returns an empty string.
        if (this.level == 4) {
            return context.getString(R.string.weekly_vip)
        } else if (this.level == 5) {
            return context.getString(R.string.month_vip)
        } else if (this.level == 1) {
            return context.getString(R.string.weekly_coins_packages)
        } else if (this.level == 2) {
            return context.getString(R.string.monthly_coins_packages)
        } else if (this.level == 7) {
            return context.getString(R.string.yearly_coins_packages)
        } else {
            return ""
        }
    }

    override fun toString(): String {
        return "UserSubscribeInfoBean(id=$id, user_id=$user_id, good_id=$good_id, recharge_gear_id=$recharge_gear_id, recharge_gear_template_id=$recharge_gear_template_id, started_date=$started_date, deadline_date=$deadline_date, level=$level, created_at=$created_at, updated_at=$updated_at, deadline_timestamp=$deadline_timestamp, isAutoRenewing=$isAutoRenewing, daily_bonus=$daily_bonus, coin=$coin, bonus=$bonus, gift=$gift, status=$status, pay_type=$pay_type, supply=$supply)"
    }

    fun vipBubbleText(context: Context): SpannableStringBuilder {
        // Only an exact 0 gives empty text. A null timestamp passes this check, and
        // getExpiration_date then supplies an empty string as the format argument.
        if (this.deadline_timestamp == 0L) {
            return SpannableStringBuilder("")
        }
        // The expires resource is formatted with the date string produced by getExpiration_date.
        return SpannableStringBuilder(context.getString(R.string.expires, getExpiration_date()))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int or Long is written as 0 when null, or as 1 followed by the value.
        // createFromParcel reads the flag first to decide whether a value follows.
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.id)
        }
        if (this.user_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.user_id)
        }
        // Strings are written directly because writeString accepts null and readString returns it,
        // so no flag is needed.
        dest.writeString(this.good_id)
        if (this.recharge_gear_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.recharge_gear_id)
        }
        if (this.recharge_gear_template_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.recharge_gear_template_id)
        }
        dest.writeString(this.started_date)
        dest.writeString(this.deadline_date)
        if (this.level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.level)
        }
        dest.writeString(this.created_at)
        dest.writeString(this.updated_at)
        if (this.deadline_timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.deadline_timestamp)
        }
        // The ObservableBoolean is written as a Parcelable together with its class name. The
        // reader looks it up with this class's loader.
        dest.writeParcelable(this.isAutoRenewing, flags)

        if (this.daily_bonus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.daily_bonus ?: 0)
        }
        if (this.coin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.coin ?: 0)
        }
        if (this.bonus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.bonus ?: 0)
        }
        if (this.gift == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.gift ?: 0)
        }
        if (this.status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.status ?: 0)
        }

        // These two are written last and read last, as plain ints.
        dest.writeInt(this.pay_type)
        dest.writeInt(this.supply)
    }

    class Creator : Parcelable.Creator<UserSubscribeInfoBean> {
        override fun createFromParcel(parcel: Parcel): UserSubscribeInfoBean {
            // Kotlin evaluates arguments left to right and evaluates each condition before its
            // branch. Each flag read therefore happens before its value read, which matches the
            // order used in writeToParcel. The arguments are passed by position, so their order
            // must follow the constructor.
            return UserSubscribeInfoBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable<ObservableBoolean>(UserSubscribeInfoBean::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns a typed array with every slot null, which the framework fills when it unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<UserSubscribeInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSubscribeInfoBean> = Creator()
    }
}
