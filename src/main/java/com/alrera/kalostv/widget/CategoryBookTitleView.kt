package com.alrera.kalostv.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import com.alrera.kalostv.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

open class CategoryBookTitleView(context: Context?) : SimplePagerTitleView(context) {
    /**
     * Selection changes are no-ops. Text color and background come only from the leave and enter
     * callbacks below.
     */
    override fun onSelected(index: Int, totalCount: Int) {}
    override fun onDeselected(index: Int, totalCount: Int) {}

    // Blends the text color by the given fraction and shows the unselected tab background
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, this.selectedColor, this.normalColor))
        // The background switches at once while the text color is blended by the fraction.
        setBackgroundResource(R.drawable.shape_category_tab_bg)
    }

    // Blends the text color the other way and shows the selected tab background
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, this.normalColor, this.selectedColor))
        setBackgroundResource(R.drawable.shape_category_tab_bg_selected)
    }
}
