/*
 * Binds the item view to its data-binding object once, when the holder is constructed, and exposes
 * it as dataBinding.
 */
package com.alrera.kalostv.base

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseDataBindingHolder<BD : androidx.databinding.ViewDataBinding>(view: android.view.View) : BaseViewHolder(view) {
    val dataBinding: BD? = DataBindingUtil.bind(view)
}
