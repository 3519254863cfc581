/*
 * Multi-item entry with no data whose item type is always LAYOUT_SECTION_BLANK.
 */
package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity

/**
 * @description 用于主页形成的空白的Item
 */
class HomeBlankBean : MultiItemEntity {
    override val itemType: Int
        get() = LayoutType.LAYOUT_SECTION_BLANK
}
