package com.alrera.kalostv.pojo

/**
 * The user info handed to web pages (JsApi.userInfo).
 */
class UserWebBean {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var balance: Int = 0
    var voucher: Int = 0
    var loginStyle: Int = 0
    var token: String? = null
}
