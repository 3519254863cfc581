/*
 * Holds one user's account state, parsed by Gson from server JSON keys, and carries it between
 * Android components as a Parcelable. The companion object keeps one copy cached as JSON under
 * "kalos_user". saveDiskCache hands the user to UserManager.getUserInfo() and then stores it.
 * getDiskCache reads it back and falls back to a blank User when nothing is stored, parsing yields
 * null or an exception occurs. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, so adding a field means changing both and the constructor.
 */
package com.alrera.kalostv.pojo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SpUtils2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R
import java.text.SimpleDateFormat

/**
 * 用户信息模型类，存储用户的详细信息
 *
 * @property coins 用户金币数量
 * @property bonus 用户奖券数量
 * @property isThirdLogin 是否为第三方登录
 * @property loginType 登录类型（0 表示未绑定第三方账号）
 * @property nickname 用户昵称
 * @property id 用户ID
 * @property avatar 用户头像路径
 * @property isRecharge 是否充值
 * @property autoBuy 是否自动购买
 * @property isSub 订阅状态
 * @property avatarPlaceHolder 头像占位图资源ID
 */
class User(
    @SerializedName("coins")
    var coins: Int = 0,

    @SerializedName("bonus")
    var bonus: Int = 0,

    @SerializedName("is_third_login")
    var isThirdLogin: Int = 0,

    @SerializedName("login_type")
    var loginType: Int = 0,

    @SerializedName("nickname")
    var nickname: String? = null,

    @SerializedName("user_id")
    var id: Int = 0,

    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("is_recharge")
    var isRecharge: Int = 0,

    @SerializedName("is_auto")
    var autoBuy: Int = 0,

    @SerializedName("is_sub")
    var isSub: Int = 0,

    @Expose(deserialize = false, serialize = false)
    var avatarPlaceHolder: Int = 0,

    @SerializedName("deadlineDate")
    var deadlineDate: String? = null,

    @SerializedName("deadlineTime")
    var deadlineTime: Long = 0L,

    @SerializedName("discount")
    var discount: Float = 0f,

    @SerializedName("economizePrice")
    var economizePrice: Int = 0,

    @SerializedName("third_id")
    var thirdId: String? = "",

    @SerializedName("economizeMoney")
    var economizeMoney: Float = 0f,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("in_book")
    var inBook: String? = null,

    @SerializedName("cps")
    var cps: Int = 0,

    @SerializedName("discountStartTime")
    var discountStartTime: String? = null,

    @SerializedName("is_discount")
    var isDiscount: Int = 0,

    @SerializedName("channel")
    var channel: String? = null,

    @SerializedName("link_id")
    var linkId: Int = 0,

    @SerializedName("day_unlock_times")
    var dayUnlockTimes: Int = 0,

    @SerializedName("watch_num")
    var watchNum: String? = null,

    @SerializedName("link_attribution")
    var linkAttribution: Int = 0,

    @SerializedName("is_test")
    var isTest: Int = 0,

    @SerializedName("country_code")
    var countryCode: Int = 0,

    @SerializedName("ab_config")
    var abConfig: Map<String, Any>? = null,

    @SerializedName("email")
    var email: Int = 0,

    @SerializedName("is_promo_user")
    var isPromoUser: Int = 0,

) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()

        /**
         * 从本地缓存中获取用户信息
         * @return 用户信息对象，若缓存不存在或解析失败则返回新实例
         */
        fun getDiskCache(): User {
            return try {
                // A missing entry skips parsing and falls through to the blank User below.
                val string = SpUtils2.getInstance().getString("kalos_user")
                if (string != null) {
                    val user = JsonUtils2.fromJson2<User>(string, User::class.java)
                    Log.d("get_user_toJson", string)
                    // A null parse result also becomes a blank User, so callers always receive a
                    // non-null object.
                    return user ?: User()
                }
                User()
            } catch (e: Exception) {
                e.printStackTrace()
                // On any exception the stored entry is removed, so the next call finds no entry
                // instead of parsing the same text again.
                SpUtils2.getInstance().remove2("kalos_user")
                User()
            }
        }

        /**
         * 将用户信息保存到本地缓存
         * @param user 要保存的用户信息对象
         */
        fun saveDiskCache(user: User?) {
            // Observers of UserManager.getUserInfo() get the new user before it is written to
            // storage. The JSON is built twice, once for storage and once for the log.
            UserManager.getUserInfo().postValue(user)
            SpUtils2.getInstance().put("kalos_user", JsonUtils2.toJson2(user))
            Log.d("save_user_toJson",JsonUtils2.toJson2(user))
        }

        /**
         * 保存登录令牌到本地缓存
         * @param token 登录令牌字符串
         */
        fun saveToken(token: String?) {
            // The token is stored under its own key, apart from the cached user JSON, so
            // saveDiskCache and getDiskCache never touch it.
            SpUtils2.getInstance().put("login_token", token)
        }
    }

    /**
     * 检查用户是否拥有折扣
     * @return 如果用户有折扣则返回true，否则返回false
     */
    fun hadDiscount(): Boolean {
        // Only deadlineDate is checked here. isDiscount, discount and deadlineTime play no part.
        return !DisplayTextUtils.isEmpty(deadlineDate)
    }

    /**
     * 检查用户是否已绑定第三方账号
     * @return 如果用户已绑定第三方账号则返回true，否则返回false
     */
    fun hasBindThirdpartAccount(): Boolean {
        // Any non-zero loginType counts as bound, whatever its value.
        return loginType != 0
    }

    /**
     * 获取用户名称
     * @param context 上下文环境
     * @return 用户昵称或默认的"游客"字符串
     */
    fun userName(context: Context): String? {
        // Both conditions must hold for the visitor label. Nickname "" with loginType 0 gives the
        // visitor string, but nickname "" with loginType 2 returns "", and a null nickname there
        // returns null.
        return if (nickname.isNullOrEmpty() && loginType == 0) {
            context.getString(R.string.visitor)
        } else {
            this.nickname
        }
    }

    /**
     * 获取格式化的折扣截止日期字符串
     * @return 以"dd/MM/yyyy"格式表示的折扣截止日期字符串
     */
    fun getDeadlineTimeStr(): String {
        // deadlineTime is taken as seconds and scaled to milliseconds. For example, 86400 becomes
        // 86400000 ms, which formats as "02/01/1970" when the device's default time zone is UTC. A
        // new formatter is built on each call.
        return SimpleDateFormat("dd/MM/yyyy").format(deadlineTime * 1000)
    }

    // 从Parcel重建对象，读取顺序与 writeToParcel 的写入顺序一致
    class Creator : Parcelable.Creator<User> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                coins = parcel.readInt(),
                bonus = parcel.readInt(),
                isThirdLogin = parcel.readInt(),
                loginType = parcel.readInt(),
                nickname = parcel.readString(),
                id = parcel.readInt(),
                avatar = parcel.readString(),
                isRecharge = parcel.readInt(),
                autoBuy = parcel.readInt(),
                isSub = parcel.readInt(),
                avatarPlaceHolder = parcel.readInt(),
                deadlineDate = parcel.readString(),
                deadlineTime = parcel.readLong(),
                discount = parcel.readFloat(),
                economizePrice = parcel.readInt(),
                thirdId = parcel.readString(),
                economizeMoney = parcel.readFloat(),
                createdAt = parcel.readString(),
                inBook = parcel.readString(),
                cps = parcel.readInt(),
                discountStartTime = parcel.readString(),
                isDiscount = parcel.readInt(),
                channel = parcel.readString(),
                linkId = parcel.readInt(),
                dayUnlockTimes = parcel.readInt(),
                watchNum = parcel.readString(),
                linkAttribution = parcel.readInt(),
                isTest = parcel.readInt(),
                countryCode = parcel.readInt(),
                // 0 表示 abConfig 为 null，否则后跟条目数及各键值对
                abConfig = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Keys are read as nullable strings because readString can return null.
                    // LinkedHashMap keeps the entries in the order they were written.
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        // readValue needs a class loader to rebuild values written by writeValue,
                        // so User's own loader is passed.
                        map[parcel.readString()] = parcel.readValue(User::class.java.classLoader)
                    }
                    // The map is cast to the declared key and value types without any runtime
                    // check of its contents.
                    map as Map<String, Any>
                },
                email = parcel.readInt(),
                isPromoUser = parcel.readInt()
            )
        }

        /**
         * Creates the typed array Android needs when unparcelling arrays of User.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0

    /**
     * 将User对象写入Parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write here pairs with the read at the same position in Creator.createFromParcel.
        // Inserting, removing or reordering a line on only one side shifts every later field.
        dest.writeInt(coins)
        dest.writeInt(bonus)
        dest.writeInt(isThirdLogin)
        dest.writeInt(loginType)
        dest.writeString(nickname)
        dest.writeInt(id)
        dest.writeString(avatar)
        dest.writeInt(isRecharge)
        dest.writeInt(autoBuy)
        dest.writeInt(isSub)
        // avatarPlaceHolder goes into the parcel like any other field, whatever its Gson
        // annotation says.
        dest.writeInt(avatarPlaceHolder)
        dest.writeString(deadlineDate)
        dest.writeLong(deadlineTime)
        dest.writeFloat(discount)
        dest.writeInt(economizePrice)
        dest.writeString(thirdId)
        dest.writeFloat(economizeMoney)
        dest.writeString(createdAt)
        dest.writeString(inBook)
        dest.writeInt(cps)
        dest.writeString(discountStartTime)
        dest.writeInt(isDiscount)
        dest.writeString(channel)
        dest.writeInt(linkId)
        dest.writeInt(dayUnlockTimes)
        dest.writeString(watchNum)
        dest.writeInt(linkAttribution)
        dest.writeInt(isTest)
        dest.writeInt(countryCode)
        // abConfig is a var, so it is copied into a local value to let the null check smart-cast.
        val data = abConfig
        if (data == null) {
            // Flag 0 marks a null map. Flag 1 is followed by the entry count and then the
            // key/value pairs, in the order the reader expects.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach { (key, value) ->
                dest.writeString(key)
                // writeValue accepts only types Parcel knows how to write, so every value in
                // abConfig must be one of them or this call throws.
                dest.writeValue(value)
            }
        }
        // email and isPromoUser come after the variable-length map, so the reader must consume the
        // whole map before reaching them.
        dest.writeInt(email)
        dest.writeInt(isPromoUser)
    }
}
