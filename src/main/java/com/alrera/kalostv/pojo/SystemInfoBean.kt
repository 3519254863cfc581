package com.alrera.kalostv.pojo

/**
 * The app's name and version on the about page.
 */
class SystemInfoBean {
    var appName: String? = null
    var appVersion: String? = null
    var appVersionCode: String? = null
}
