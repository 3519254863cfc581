/*
 * Generic RecyclerView adapter that inflates the same layout for every row and leaves filling each
 * row to subclasses through onBindItem. After each bind it puts a type-0 BindClickListener on the
 * row's root view. That listener reads the public onItemClickListener, so the listener set here is
 * what row clicks reach. setData only stores the new list and sends no change notification.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.MultiListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BaseBindingAdapter<T, BD : ViewDataBinding>(val layoutResId: Int) :
    RecyclerView.Adapter<BaseDataBindingHolder<BD>>() {
    var onItemClickListener: MultiListener? = null
    var data: List<T>? = emptyList()
    // Same work as the property setter, which Java callers reach under this name.
    @JvmName("setItemClickListener")
    fun setOnItemClickListener(listener: MultiListener) {
        onItemClickListener = listener
    }

    final override fun getItemCount(): Int {
        // A null list counts as zero rows: data = null gives 0, and a three-item list gives 3.
        return if (data != null) data!!.size else 0
    }

    @JvmName("setDataList")
    fun setData(data: List<T>?) {
        this.data = data
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    final override fun onBindViewHolder(holder: BaseDataBindingHolder<BD>, position: Int) {
        // The subclass binds first, then the click listener is attached.
        onBindItem(holder, position)
        // A new listener replaces the old one on every bind and keeps the position from bind time.
        // Type 0 is BTN_ITEM, which sends the click to the onItemClickListener popup path.
        holder.itemView.setOnClickListener(BindClickListener(this, position, 0))
    }

    abstract fun onBindItem(holder: BaseDataBindingHolder<BD>, position: Int)
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<BD> {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
        return BaseDataBindingHolder<BD>(view)
    }
}
