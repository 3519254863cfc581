/*
 * Binds ranked hot video items in two layouts chosen by item type, taking each row's rank from the
 * item's position in the adapter data. The older layout shows the rank number on one of four
 * backgrounds. The newer one sizes the cover, mask and row by rank and shows a badge image for the
 * top three. Tag taps go through tagClickHandler to the function stored in tagState.
 */
package app.video.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import command.ActionTrigger
import command.CommandAction
import app.databinding.ItemHomeHotVideoBindingBase
import app.databinding.ItemHomeHotVideoOldBindingBase
import app.font.FontLoader
import app.util2.DimenUtils
import app.util2.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.foryou.ForYouTagBean

class HotVideoAdapter :
    BaseMultiItemQuickAdapter<HotVideoBean, BaseDataBindingHolder<androidx.databinding.ViewDataBinding>>(null) {

    init {
        DimenUtils.dipToPx(24f)
        DimenUtils.dipToPx(56f)
    }

    /** Opens a tapped tag's page; the ranking screen sets it. */
    var tagState: ((Any?) -> Any?)? = null

    /**
     * Reads tagState only when a tag is tapped, so it can be assigned after the adapter is built;
     * while it is null, taps do nothing.
     */
    val tagClickHandler: ActionTrigger<ForYouTagBean> =
        ActionTrigger(CommandAction<ForYouTagBean> {
            tagState?.invoke(it)
        })

    /**
     * Registers tv1 for child click callbacks and maps each layout type constant to the layout
     * resource the base adapter inflates for that type.
     */
    init {
        addChildClickViewIds(R.id.tv1)
        addItemType(LayoutType.LAYOUT_HOT_VIDEO_OLD, R.layout.item_home_hot_video_old)
        addItemType(LayoutType.LAYOUT_HOT_VIDEO_NEW, R.layout.item_home_hot_video)
    }

    lateinit var paint: Paint
    /**
     * Set by the first newer-layout bind so the paint and the list's clipping are set up only
     * once; paint is assigned at that point.
     */
    var styled: Boolean = false

    override fun convert(holder: BaseDataBindingHolder<androidx.databinding.ViewDataBinding>, item: HotVideoBean) {
        val holderLi = holder as BaseDataBindingHolder<*>
        // Position in the adapter's data, used as the zero-based rank: position 0 is rank 1.
        val position = getItemPosition(item)
        when (item.itemType) {
            0 -> {
                val binding = holderLi.dataBinding
                if (binding is ItemHomeHotVideoOldBindingBase) {
                    val linearBackground: Int = when (position) {
                        0 -> R.drawable.vc_hot_sub_1
                        1 -> R.drawable.vc_hot_sub_2
                        2 -> R.drawable.vc_hot_sub_3
                        else -> R.drawable.vc_hot_sub_4
                    }
                    binding.title.setBackgroundResource(linearBackground)
                    binding.title.text = (position + 1).toString()
                    // Two-digit ranks get a smaller font: position 9 shows 10 at 11sp, position 8
                    // shows 9 at 13sp.
                    binding.title.textSize = if (position + 1 > 9) 11f else 13f
                    binding.hotVideo = item
                    binding.executePendingBindings()
                }
            }
            1 -> {
                val binding = holderLi.dataBinding as ItemHomeHotVideoBindingBase?
                if (!styled) {
                    styled = true
                    ScreenUtils.getWidth()
                    DimenUtils.dipToPx(130f)
                    paint = Paint().also {
                        it.textSize = DimenUtils.dipToPx(11f).toFloat()
                        binding?.coverImage?.context?.let { context ->
                            it.typeface = Typeface.create(
                                FontLoader.getFont(
                                    R.font.montserrat_medium,
                                    context
                                ), Typeface.NORMAL)
                        }
                    }
                    // Turning clipping off on the list lets items draw outside their own bounds
                    // and over the list's padding.
                    recyclerView?.clipChildren = false
                    recyclerView?.clipToPadding = false
                }
                // The first three ranks get a larger cover: 103 by 144 dp, against 84 by 118 dp
                // for the rest.
                val isTopThree = position < 3
                val coverWidth = if (isTopThree) DimenUtils.dipToPx(103f) else DimenUtils.dipToPx(84f)
                val coverHeight = if (isTopThree) DimenUtils.dipToPx(144f) else DimenUtils.dipToPx(118f)
                binding?.coverImage?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.width = coverWidth
                    layoutParams.height = coverHeight
                    it.layoutParams = layoutParams
                }

                val minMaskHeight = DimenUtils.dipToPx(134f)
                // The mask is the cover height plus 16 dp, but at least 134 dp: 160 dp for the top
                // three and 134 dp for the rest, while every row is set to 134 dp.
                val maskHeight =
                    Math.max(coverHeight + DimenUtils.dipToPx(16f), minMaskHeight)
                binding?.maskLayout?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = maskHeight
                    it.layoutParams = layoutParams
                }
                (holder.itemView.layoutParams as ViewGroup.LayoutParams?)?.let {
                    it.height = DimenUtils.dipToPx(134f)

                    if (it is ViewGroup.MarginLayoutParams){
                        // Top margins are 10 dp for ranks 1 to 3, 8 dp for rank 4 and none after
                        // that, set only when the row uses margin layout params.
                        val top = if (isTopThree) DimenUtils.dipToPx(10f) else if (position == 3) DimenUtils.dipToPx(8f) else 0
                        it.topMargin = top
                    }
                    holder.itemView.layoutParams = it
                }

                if (isTopThree) {
                    binding?.playIcon?.visibility = View.VISIBLE
                    binding?.titleView?.visibility = View.GONE
                    // Only positions 0 to 2 reach here, so the else branch is position 2.
                    val background: Int = when (position) {
                        0 -> R.drawable.icon_ranks_top1
                        1 -> R.drawable.icon_ranks_top2
                        else -> R.drawable.icon_ranks_top3
                    }
                    binding?.playIcon?.setImageResource(background)
                } else {
                    binding?.playIcon?.visibility = View.GONE
                    binding?.titleView?.visibility = View.VISIBLE
                    binding?.titleView?.text = (position + 1).toString()
                }
                binding?.countView?.text = item.description
                binding?.handler = tagClickHandler
                binding?.hotVideo = item
                binding?.executePendingBindings()
            }
        }
    }
}
