package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity as ListItem

/**
 * @description 用于主页形成的空白的Item
 */
class HomeBlankBean : ListItem {
    /**
     * Every instance reports the same item type, 1001.
     */
    override val itemType: Int
        get() = 1001
}
