package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

//标签属性
data class TagListBean(@SerializedName(value = "id")var id: Int=0, @SerializedName(value = "name")var name: String?)
