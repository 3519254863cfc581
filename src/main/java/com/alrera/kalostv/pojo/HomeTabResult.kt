/*
 * Holds the tab list and selected id, and compares two results tab by tab.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class HomeTabResult {
    @SerializedName("select_id")
    var selectId = 0
    var data: List<HomeTab>? = null
    /**
     * True only when selectId matches and both lists are non-null, equal in size and equal in id,
     * name and type at each position; oneTab is ignored, and two null lists count as different.
     */
    fun isSame(other: HomeTabResult): Boolean {
        if (selectId != other.selectId) {
            return false
        }
        val data2 = other.data
        if (data2 == null || data == null) {
            return false
        }
        if (data2.size != data!!.size) {
            return false
        } else {
            var index = 0
            for (data in data!!) {
                if (data.id != data2[index].id) {
                    return false
                }
                if (data.name != data2[index].name) {
                    return false
                }
                if (data.type != data2[index].type) {
                    return false
                }
                index++
            }
        }
        return true
    }
}
