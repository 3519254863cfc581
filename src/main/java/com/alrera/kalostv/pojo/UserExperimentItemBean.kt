package com.alrera.kalostv.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The Parcel code is generated from the constructor properties, so adding a property updates it.
 */
@Parcelize
/**
 * 用户实验项目数据类
 *
 * 用于存储用户实验相关的配置信息
 *
 * @property switch 实验开关，默认为0
 * @property style 实验样式，默认为null
 */
data class UserExperimentItemBean(
    @SerializedName("switch")
    val switch: Int = 0,

    @SerializedName("style")
    val style: Int? = null,

): Parcelable
