package app.favorite

/**
 * onTick takes an Int, so it can carry at most about 24.8 days of milliseconds.
 */
interface DiscountListener {
    // 用来定义我们的监听接口
    fun onTick(millis:Int)

    fun onEnabledChanged(isEnable:Boolean)

    fun onFinish()

    fun onStateChanged(isShowDiscountPop:Boolean)

    /** The list's "add" entry was tapped: the host leads to the catalogue. */
    fun onDiscountClick() {}
}
