/*
 * Serializable routing request made of a target, a page-cover flag and an optional payload map,
 * with hand-written hashing and tab-separated toString.
 */
package com.alrera.kalostv.pojo

import java.io.Serializable

data class SyncRouterData(
    var target:String? = null,
    var pageCover:Boolean = false,
    var payload:Map<String,Any>?=null
) : Serializable{
    /**
     * A null target or payload hashes to 0, so with both null and pageCover false the result is
     * (0+1237)*31 = 38347.
     */
    override fun hashCode(): Int {
        var result = target.hashCode() * 31
        result = (result + pageCover.hashCode()) * 31
        return result + payload.hashCode()
    }

    companion object{
        private const val serialVersionUID = 6071856962911292821L
    }

    override fun toString(): String {
        return StringBuffer()
            .append("target:")
            .append(target)
            .append("\t")
            .append("pageCover:")
            .append(pageCover)
            .append("\t")
            .append("payload:")
            .append(payload)
            .toString()
    }
}
