/*
 * Holds one new-user discount offer, parsed from JSON through the Gson key on each constructor
 * parameter, and lets it pass between Android components as a Parcelable. Every parameter has a
 * default, so a bean can be built from any subset of values. realPrice has no key annotation, so
 * Gson matches it by its own name. writeToParcel and the Parcel constructor handle the eighteen
 * values in one fixed order, and only that order ties them together: a field added, removed or
 * moved in one must be changed the same way in the other.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NewUserDiscountBean(
    /**
     * 目标类型
     */
    @SerializedName("target_type")
    var targetType:Int = 0,

    /**
     * 书籍的URL地址
     */
    @SerializedName("book_url")
    var bookUrl: String? = "",

    /***
     * 支付方式
     */
    @SerializedName("pay_type")
    var payType: Int = 0,

    /**
     * 商品id
     */
    @SerializedName("payId")
    var payId: String? = "",

    /**
     * 书籍ID
     */
    @SerializedName("book_id")
    var bookId:Int = 0,

    /***
     * 章节ID
     */
    @SerializedName("chapter_id")
    var chapterId:Int = 0,

    /***
     * 书籍名
     */
    @SerializedName("book_name")
    var bookName: String? = "",

    /***
     * 迷你礼包描述
     */
    @SerializedName("content")
    var content: String? = "",

    /****
     * 礼包真实价格
     */
    var realPrice: String? = "",

    /***
     * 类型
     */
    @SerializedName("type")
    var type:Int = 0,

    /***
     * 背景图片
     */
    @SerializedName("backImg")
    var backImg: String? = "",

    /***
     * 描述
     */
    @SerializedName("describe")
    var describe: String? = "",

    /***
     * 按钮类型
     */
    @SerializedName("button")
    var button: String? = "show",

    /***
     * 动作类型
     */
    @SerializedName("target")
    var target: String? = "",

    /***
     * 跳转目标需要的数据
     */
    @SerializedName("target_data")
    var targetData: Map<String, Any>? = null,

    /***
     * 支付数据
     */
    @SerializedName("pay_data")
    var payData: CommonPayDataBean? = null,

    @SerializedName("icon")
    var icon: String? = null,

    /***
     * 是否弹窗
     */
    @SerializedName("is_pop")
    var isPop:Boolean = false
) : Parcelable {

    /**
     * Rebuilds a bean by reading the values in exactly the order writeToParcel wrote them; reading
     * one value of the wrong type shifts every value after it. The map comes back as a HashMap,
     * whatever kind of map was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readHashMap(NewUserDiscountBean::class.java.classLoader) as Map<String, Any>?,
        parcel.readParcelable(CommonPayDataBean::class.java.classLoader),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(targetType)
        dest.writeString(bookUrl)
        dest.writeInt(payType)
        dest.writeString(payId)
        dest.writeInt(bookId)
        dest.writeInt(chapterId)
        dest.writeString(bookName)
        dest.writeString(content)
        dest.writeString(realPrice)
        dest.writeInt(type)
        dest.writeString(backImg)
        dest.writeString(describe)
        dest.writeString(button)
        dest.writeString(target)
        // Map values must be types Parcel can write, or writing fails at runtime; a null map reads
        // back as null.
        dest.writeMap(targetData)
        dest.writeParcelable(payData, flags)
        dest.writeString(icon)
        // isPop is stored as one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte(if (isPop) 1 else 0)


    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels the bean.
     */
    companion object CREATOR : Parcelable.Creator<NewUserDiscountBean> {
        override fun createFromParcel(parcel: Parcel): NewUserDiscountBean {
            return NewUserDiscountBean(parcel)
        }

        override fun newArray(size: Int): Array<NewUserDiscountBean?> {
            return arrayOfNulls(size)
        }
    }
}
