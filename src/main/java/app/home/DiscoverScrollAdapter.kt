/*
 * Binds DiscoverBean items into cards whose name view shows a 1-based rank. The first three ranks
 * each get their own background and shadow colour, and every later rank shares one style.
 * DiscoverDiffCallback computes list changes, and each bind posts an ObserverCallback to the mask
 * layout before flushing pending bindings.
 */
package app.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import app.databinding.DiscoverCardBindingBase
import ui.loadmore.DiscoverDiffCallback
import app.tasks.ObserverCallback
import app.util2.DimenUtils
import app.util2.DisplayUtils

class DiscoverScrollAdapter :
    BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<DiscoverCardBindingBase>>(R.layout.item_discover_scroll_2_item) {

    /**
     * Screen width in pixels minus 114dp converted by DimenUtils.dipToPx, computed once when the
     * adapter is constructed.
     */
    val itemWidth = DisplayUtils.getScreenWidth().toFloat() - DimenUtils.dipToPx(114f)

    init {
        setDiffCallback(DiscoverDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<DiscoverCardBindingBase>, item: DiscoverBean) {
        val holder = holder as BaseDataBindingHolder<DiscoverCardBindingBase>
        item as DiscoverBean
        holder.dataBinding?.setBean(item)
        val binding = holder.dataBinding

        binding?.let {
            // bindingAdapterPosition is 0-based, so position 0 shows "1"; the rank comes from the
            // position at bind time, not from the bean.
            val rank = (holder.bindingAdapterPosition + 1).toString()
            it.nameView.text = rank
            when (holder.bindingAdapterPosition) {
                0 -> {
                    it.nameView.setBackgroundResource(R.drawable.center_fade_shadow_1)
                    it.nameView.setShadowLayer(10f, 1f, 1f, 0xFFFF1185.toInt())
                }
                1 -> {
                    it.nameView.setBackgroundResource(R.drawable.center_fade_shadow_2)
                    it.nameView.setShadowLayer(10f, 1f, 1f, 0xFF29ADFF.toInt())
                }
                2 -> {
                    it.nameView.setBackgroundResource(R.drawable.center_fade_shadow_3)
                    it.nameView.setShadowLayer(10f, 1f, 1f, 0xFFFF8522.toInt())
                }
                else -> {
                    it.nameView.setBackgroundResource(R.drawable.center_fade_shadow)
                    it.nameView.setShadowLayer(10f, 1f, 1f, 0xFF6F74A4.toInt())
                }
            }

            // Posting makes ObserverCallback run on a later UI-thread message after this bind
            // returns, while executePendingBindings applies setBean now instead of on the next
            // frame.
            it.maskLayout?.post(ObserverCallback(23, holder, this))
            it.executePendingBindings()
        }
    }
}
