/*
 * Builds full-width banner layout params pinned to the parent's top. Their height and top margin
 * depend on the AdLoadCallback feature flag.
 */
package app.util2

import ad.strategy.FeatureFlags
import analytics2.AppConfig
import androidx.constraintlayout.widget.ConstraintLayout

object LayoutParamsFactory {
    fun createBannerLayoutParams(): ConstraintLayout.LayoutParams {
        val dp50: Int
        if (FeatureFlags.AdLoadCallback.isEnabled()) {
            // With the flag on, the height is adDelay minus 90dp plus 12dp and the top margin is
            // 0. With it off, the height is adDelay minus 50dp minus lastIndex, and lastIndex
            // becomes the top margin.
            dp50 = AppConfig.adDelay - DimenUtils.dipToPx(90.toFloat()) + DimenUtils.dipToPx(12.toFloat())
        } else {
            dp50 =
                AppConfig.adDelay - DimenUtils.dipToPx(50.toFloat()) - AppConfig.lastIndex
        }
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, dp50
        )
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        if (FeatureFlags.AdLoadCallback.isEnabled()) {
            params.topMargin = 0
        } else {
            params.topMargin = AppConfig.lastIndex
        }
        return params
    }
}
