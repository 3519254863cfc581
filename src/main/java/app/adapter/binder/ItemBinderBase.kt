/*
 * Abstract base for item binders: subclasses bind one item into a holder and build a data-binding
 * holder per view type, with a settable context and two lazily created, unsynchronized item lists.
 */
package app.adapter.binder

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open abstract class ItemBinderBase<T, VH : BaseViewHolder> {
    var context: Context? = null
    val items by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }
    val pendingItems by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

    abstract fun bindItem(holder: VH, item: T)

    abstract fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickDataBindingItemBinder.BinderDataBindingHolder<*>
}
