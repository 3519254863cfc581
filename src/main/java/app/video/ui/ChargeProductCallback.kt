/*
 * Function object whose mode picks the action: 0 returns a charge product's first-retention flag,
 * 1 asks the app view model to cache ads, and any other value does nothing and returns Unit.
 */
package app.video.ui

import com.alrera.kalostv.App
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.utils.AppUtils

class ChargeProductCallback(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                p1 as ChargeProductBean
                p1.isFirstRetention
            }

            1 -> {
                p1 as Void?
                try {
                    (AppUtils.getApp() as App).let {
                        it.appViewModel?.cacheAds()
                    }
                } catch (e: Exception) {

                }
                Unit
            }

            else -> {
                p1 as Void?
                Unit
            }
        }
    }
}
