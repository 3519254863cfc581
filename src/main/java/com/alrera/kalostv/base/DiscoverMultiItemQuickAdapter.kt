package com.alrera.kalostv.base

import androidx.databinding.ViewDataBinding
import com.alrera.kalostv.pojo.MultiItemEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Multi-type list adapter of the home and category lists: each item type has its own layout
 * (addItemType), and each row is a data-binding holder bound to that layout.
 */
abstract class DiscoverMultiItemQuickAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseDataBindingHolder<ViewDataBinding>>(null)
