/*
 * Plain holder for a tab's id, name, type and oneTab flag.
 */
package com.alrera.kalostv.pojo

class HomeTab {
    var id = 0
    var name: String = ""
    var type = 0
    var oneTab = false
}
