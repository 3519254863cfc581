/*
 * Gson-mapped tab holding a nullable id and name.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class TabBean(@SerializedName("id")var id:Int?= null,
                   @SerializedName("name")var name:String?= null
)
