package com.alrera.kalostv.widget

import android.content.Context
import ad.AdLoadCallback
import com.alrera.kalostv.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

open class CategoryBookTitleView(context: Context?) : SimplePagerTitleView(context) {
    /**
     * Selection changes are no-ops. Text color and background come only from the leave and enter
     * callbacks below.
     */
    override fun ILLllIiili(index: Int, totalCount: Int) {}
    override fun zenmeRel1L1(index: Int, totalCount: Int) {}

    // Blends the text color by the given fraction and shows the unselected tab background
    override fun ILIilLLlIi1L(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(AdLoadCallback.evaluateColor(leavePercent, this.iILiL1iiLL, this.IILlLlLI))
        // The background switches at once while the text color is blended by the fraction.
        setBackgroundResource(R.drawable.shape_category_tab_bg)
    }

    // Blends the text color the other way and shows the selected tab background
    override fun iII1lliI1LL1(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(AdLoadCallback.evaluateColor(enterPercent, this.IILlLlLI, this.iILiL1iiLL))
        setBackgroundResource(R.drawable.shape_category_tab_bg_selected)
    }
}
