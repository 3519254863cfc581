/*
 * Holds one user's experiment settings as twenty nullable UserExperimentItemBean entries, filled
 * by Gson from JSON keys given in each SerializedName annotation and passed between Android
 * components as a Parcelable. On the way out, writeToParcel writes each entry in turn, and the
 * nested Creator rebuilds the bean by reading them back in exactly the same sequence. The two
 * member orders are the only thing that ties the wire format together, so any field added, removed
 * or moved must be changed identically in both places. The item type serialises itself through its
 * own writeToParcel and CREATOR.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin also emits a no-argument constructor,
 * and a key missing from the JSON leaves its field null. Kotlin names do not always match the JSON
 * keys (newNavigationBar is read from bottom_tab_order), so the annotation string, not the
 * property name, must match the server payload.
 */
data class UserExperimentBean(
    @SerializedName("adv_task_center")
    var taskAdBounsType: UserExperimentItemBean? = null,
    @SerializedName("video_blurry")
    var videoBlurry: UserExperimentItemBean? = null,
    @SerializedName("welfare_ad_task_double")
    var welfareAdTask: UserExperimentItemBean? = null,
    @SerializedName("topup_welfare_retention")
    var topupWelfareRetention: UserExperimentItemBean? = null,
    @SerializedName("vip_retention_style")
    var vipRetentionStyle: UserExperimentItemBean? = null,
    @SerializedName("paywall_blur_style")
    var paywallBlurStyle: UserExperimentItemBean? = null,
    @SerializedName("paywall_blur_enabled")
    var paywallBlur: UserExperimentItemBean? = null,
    @SerializedName("task_guide_enabled")
    var taskGuideEnabled: UserExperimentItemBean? = null,
    @SerializedName("highlight_recommend")
    var playHighlightsStyle: UserExperimentItemBean? = null,
    @SerializedName("improve_vip_perception_enabled")
    var improveVipPerceptionEnabled: UserExperimentItemBean? = null,
    @SerializedName("free_video_unlock")
    var freeVideoUnlock: UserExperimentItemBean? = null,
    @SerializedName("firefly_alert")
    var fireflyAlert: UserExperimentItemBean? = null,
    @SerializedName("sign_task_240")
    var signTask240: UserExperimentItemBean? = null,
    @SerializedName("paywall_gears_250")
    var paywallGears250: UserExperimentItemBean? = null,
    @SerializedName("resolution_switch")
    var resolutionSwitch: UserExperimentItemBean? = null,
    @SerializedName("home_tab_style")
    var homeTabStyle: UserExperimentItemBean? = null,
    @SerializedName("desktop_check_in")
    var desktopCheckIn: UserExperimentItemBean? = null,
    @SerializedName("remove_banner")
    var removeBanner: UserExperimentItemBean? = null,
    @SerializedName("bottom_tab_order")
    var newNavigationBar: UserExperimentItemBean? = null,
    @SerializedName("new_subscription_page")
    var subscribeNewTab: UserExperimentItemBean? = null
) : Parcelable {
    // Zero means the parcel carries no special objects such as file descriptors; the nested items
    // are written inline rather than as separate parcelables.
    override fun describeContents(): Int {
        return 0
    }

    // Each field is written as a presence flag (0 = null, 1 = present) followed by its data.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The properties are public vars, so Kotlin cannot smart-cast them after the null test and
        // each write below uses !! instead.
        if (taskAdBounsType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The item writes its own fields straight into the same parcel with no length prefix,
            // so the reader must know where it ends by running the item's CREATOR.
            taskAdBounsType!!.writeToParcel(dest, flags)
        }
        if (videoBlurry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoBlurry!!.writeToParcel(dest, flags)
        }
        if (welfareAdTask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            welfareAdTask!!.writeToParcel(dest, flags)
        }
        if (topupWelfareRetention == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            topupWelfareRetention!!.writeToParcel(dest, flags)
        }
        if (vipRetentionStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vipRetentionStyle!!.writeToParcel(dest, flags)
        }
        if (paywallBlurStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paywallBlurStyle!!.writeToParcel(dest, flags)
        }
        // paywallBlur and paywallBlurStyle are separate keys with separate flags; swapping these
        // two blocks would silently cross their values on read because both have the same type.
        if (paywallBlur == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paywallBlur!!.writeToParcel(dest, flags)
        }
        if (taskGuideEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            taskGuideEnabled!!.writeToParcel(dest, flags)
        }
        if (playHighlightsStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playHighlightsStyle!!.writeToParcel(dest, flags)
        }
        if (improveVipPerceptionEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            improveVipPerceptionEnabled!!.writeToParcel(dest, flags)
        }
        if (freeVideoUnlock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            freeVideoUnlock!!.writeToParcel(dest, flags)
        }
        if (fireflyAlert == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fireflyAlert!!.writeToParcel(dest, flags)
        }
        if (signTask240 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            signTask240!!.writeToParcel(dest, flags)
        }
        if (paywallGears250 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paywallGears250!!.writeToParcel(dest, flags)
        }
        if (resolutionSwitch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            resolutionSwitch!!.writeToParcel(dest, flags)
        }
        if (homeTabStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            homeTabStyle!!.writeToParcel(dest, flags)
        }
        if (desktopCheckIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            desktopCheckIn!!.writeToParcel(dest, flags)
        }
        if (removeBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            removeBanner!!.writeToParcel(dest, flags)
        }
        // The last two entries are still written in the same order the Creator reads them.
        if (newNavigationBar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            newNavigationBar!!.writeToParcel(dest, flags)
        }
        // After this block the parcel holds exactly twenty flag ints plus the data of each
        // non-null item. For example, a bean with only videoBlurry set writes 0, then 1 followed
        // by videoBlurry's data, then eighteen more 0s.
        if (subscribeNewTab == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscribeNewTab!!.writeToParcel(dest, flags)
        }
    }

    // Kept as a named nested class so that the companion can expose a single instance of it as
    // CREATOR.
    class Creator : Parcelable.Creator<UserExperimentBean> {
        /**
         * Reading must start at the position where writeToParcel began; each readInt consumes one
         * presence flag and, when it is non-zero, the item CREATOR consumes that item's data
         * before the next flag is read.
         */
        override fun createFromParcel(parcel: Parcel): UserExperimentBean {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // reads happen in this written order; it matches writeToParcel. With the one-field
            // example, the first flag reads 0 and gives null, the second reads 1 and parses
            // videoBlurry, and the remaining eighteen read 0. Any non-zero flag, not only 1, is
            // treated as present.
            return UserExperimentBean(
                taskAdBounsType = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                videoBlurry = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                welfareAdTask = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                topupWelfareRetention = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                vipRetentionStyle = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                paywallBlurStyle = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                paywallBlur = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                taskGuideEnabled = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                playHighlightsStyle = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                improveVipPerceptionEnabled = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                freeVideoUnlock = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                fireflyAlert = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                signTask240 = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                paywallGears250 = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                resolutionSwitch = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                homeTabStyle = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                desktopCheckIn = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                removeBanner = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                newNavigationBar = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
                subscribeNewTab = if (parcel.readInt() == 0) null else UserExperimentItemBean.CREATOR.createFromParcel(
                    parcel
                ),
            )
        }

        /**
         * Used by Parcel when reading typed arrays of this class; the slots start as null and are
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<UserExperimentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field on UserExperimentBean, which is where
         * Android's Parcelable machinery looks for it; without it the value would be reachable
         * only through the Companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserExperimentBean> = Creator()
    }
}
