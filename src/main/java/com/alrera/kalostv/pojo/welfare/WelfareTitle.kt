package com.alrera.kalostv.pojo.welfare

/**
 * A section header of the rewards list.
 */
class WelfareTitle(@JvmField var title: Int = 0)
