/*
 * Holds nullable attribution fields, each defaulting to null, and isWebSign checks only webSign.
 */
package com.alrera.kalostv.pojo

data class AttrCheckResultBean(
    var videoId:Int? = null,
    var linkId:Int? = null,
    var episodesId:Int? = null,
    var campaign:String? = null,
    var language:String? = null,
    var shareCode:String? = null,
    var adId:String? = null,
    var webSign:String? = null,
    var channel:String? = null,
    var method:String? = null,
){
    // A web sign starts with "a3c" and ends with "d2s"
    fun isWebSign():Boolean{
        // A null webSign makes both safe calls yield null, so the comparisons give false.
        return webSign?.startsWith("a3c")==true && webSign?.endsWith("d2s")==true
    }
}
