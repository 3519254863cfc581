/*
 * Boolean callback for LiteHomeFragment: mode 0 forwards the flag to updateHeaderState and sets
 * the floating header's alpha inversely, while any other mode leaves header state untouched.
 */
package com.alrera.kalostv.lite.home

class HomeViewAlphaToggle(
    private val owner: LiteHomeFragment,
    private val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        when (mode) {
            0 -> {
                val homeTabRouter = LiteHomeFragment.defaultTabIndex
                owner.updateHeaderState(show)
                // A true flag gives alpha 0 and false gives alpha 1; if floatingHeader is null,
                // the safe call skips it.
                if (!show) {
                    owner.floatingHeader?.alpha = 1.0f
                } else {
                    owner.floatingHeader?.alpha = 0.0f
                }
            }
            else -> {
                val isFeedbackEnabled = owner.sharedHomeModel
                if (isFeedbackEnabled != null) {
                    show.javaClass
                }
            }
        }
    }
}
