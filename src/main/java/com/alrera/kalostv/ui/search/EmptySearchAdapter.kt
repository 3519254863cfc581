/*
 * Fills empty_search_item rows by casting each untyped item to DiscoverBean and setting it on the
 * row's DiscoverImageBinding, with LoadMoreModule adding load-more paging.
 */
package com.alrera.kalostv.ui.search

import app.databinding.DiscoverImageBinding
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.DiscoverBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import androidx.databinding.ViewDataBinding

class EmptySearchAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>(R.layout.empty_search_item), LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Any) {
        val dataBindingHolder = holder
        // Any item that is not a DiscoverBean throws ClassCastException here.
        val bean = item as DiscoverBean
        // A null binding skips the row; a binding of another type throws on this cast.
        val binding = dataBindingHolder.dataBinding as DiscoverImageBinding?
        binding?.setBean(bean)
        // Applies the bean immediately so the row shows it before the next frame.
        binding?.executePendingBindings()
    }
}
