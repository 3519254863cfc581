package com.alrera.kalostv.pojo

/**
 * With no annotations, Gson maps id, type, amount and actionParams under these names.
 */
class SingleAdUploadBean {
    //唯一id
    var id: Int = 0

    //类型
    var type: Int = 0

    var amount: Long = 0

    // 额外参数
    var actionParams: String? = null
}
