/*
 * Shows the welfare list as two row types, a top row (type 11) and task rows (type 12), each bound
 * through data binding. For task rows, convert hides the background view on the last row. It then
 * shows a looping Lottie animation sized 33 by 38 dp when status is 0, or a static 20 by 20 dp
 * drawable otherwise, and binds the row as layout variable 37. DiffCallback matches WelfareItem
 * rows by id and treats them as unchanged while status is equal, so a status change rebinds that
 * row through convert. Taps on tvAction are reported as child clicks.
 */
package welfare

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import android.view.View
import com.airbnb.lottie.LottieDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ItemWelfareItemBindingBase
import app.util2.DimenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.pojo.MultiItemEntity

/**
 * 福利列表适配器
 * 支持顶部项和任务项两种类型的展示
 */
class WelfareAdapter: BaseMultiItemQuickAdapter<MultiItemEntity, BaseDataBindingHolder<androidx.databinding.ViewDataBinding>>(null) {
    init {
        // 注册列表项类型（顶部项、任务项）
        addItemType(11, R.layout.item_welfare_top)
        addItemType(12, R.layout.item_welfare_item)
        // 注册操作按钮点击事件
        addChildClickViewIds(R.id.tvAction)
        // 设置 DiffUtil，使用自定义的 DiffCallback 优化列表更新效率
        setDiffCallback(DiffCallback())
    }

    /**
     * 绑定布局数据到 ViewHolder
     * @param holder 基于 DataBinding 的 ViewHolder
     * @param item 渲染的 Bean 数据对象
     */
    override fun convert(holder: BaseDataBindingHolder<androidx.databinding.ViewDataBinding>, item: MultiItemEntity) {
        // The "as" casts throw ClassCastException if the holder or item is of another type, so
        // every row must be a MultiItemEntity in a data-binding holder.
        val bindingHolder = holder as BaseDataBindingHolder<*>
        val bean = item as MultiItemEntity
        // Rows of type 11 get nothing set here and show only what their layout provides.
        if (bean.itemType == 12) {
            // 列表最后一项隐藏该视图
            if (bean == data[data.size - 1]) {
                val binding = bindingHolder.dataBinding as ItemWelfareItemBindingBase? //获取 DataBinding 对象
                binding?.backgroundView?.visibility = View.INVISIBLE
            } else {
                (bindingHolder.dataBinding as ItemWelfareItemBindingBase?)?.backgroundView?.visibility = View.VISIBLE
            }

            
            // Rows that are not WelfareItem, or have any status other than 0, take the static-icon
            // branch.
            if (bean is WelfareItem && bean.status == 0) {
                // 状态为 0 时显示 lottie 动画
                val binding = bindingHolder.dataBinding as ItemWelfareItemBindingBase?
                binding?.animationView?.setImageAssetsFolder("ls/images")
                binding?.animationView?.setAnimation("ls/welfare_icon.json")
                // Lottie loops without end.
                binding?.animationView?.setRepeatCount(LottieDrawable.INFINITE)
                binding?.animationView?.playAnimation()

                // 更新动画视图的宽高和边距
                val params =
                    ((bindingHolder.dataBinding as ItemWelfareItemBindingBase?)?.animationView?.layoutParams as? ConstraintLayout.LayoutParams?).apply {
                        this?.width = DimenUtils.dipToPx(33f)
                        this?.height = DimenUtils.dipToPx(38f)
                        this?.marginStart = -DimenUtils.dipToPx(5f)
                    }

                val binding2 = bindingHolder.dataBinding as ItemWelfareItemBindingBase?
                binding2?.animationView?.layoutParams = params

                val binding3 = bindingHolder.dataBinding as ItemWelfareItemBindingBase?
                binding3?.animationView?.setPaddingRelative(0, 0, -DimenUtils.dipToPx(5f), DimenUtils.dipToPx(3f))
            } else {
                // 其他情况显示静态图标
                val params =
                    ((bindingHolder.dataBinding as ItemWelfareItemBindingBase?)?.animationView?.layoutParams as? ConstraintLayout.LayoutParams?).apply {
                        this?.width = DimenUtils.dipToPx(20f)
                        this?.height = DimenUtils.dipToPx(20f)
                        this?.marginStart = DimenUtils.dipToPx(5f)
                    }

                val binding2 = bindingHolder.dataBinding as ItemWelfareItemBindingBase?
                binding2?.animationView?.layoutParams = params

                val binding3 = bindingHolder.dataBinding as ItemWelfareItemBindingBase?
                binding3?.animationView?.setPaddingRelative(0, 0, 0, 0)

                val binding4 = bindingHolder.dataBinding as ItemWelfareItemBindingBase?
                binding4?.animationView?.setImageResource(R.drawable.checkin_2)
            }
            
            (bindingHolder.dataBinding as ItemWelfareItemBindingBase?)?.setVariable(37, bean) // 将 bean 绑定到布局变量
        }
    }

    /**
     * DiffUtil 回调类，用于高效刷新列表
     */
    class DiffCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
        // 比较 id
        override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            // Only two WelfareItem rows are compared by id; any other pair, such as two top rows,
            // always counts as the same item.
            return if (oldItem is WelfareItem && newItem is WelfareItem) {
                oldItem.id == newItem.id
            } else {
                true
            }
        }

        // 比较状态
        override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            if (oldItem is WelfareItem && newItem is WelfareItem) {
                return oldItem.status == newItem.status
            }
            // Non-WelfareItem pairs always count as unchanged, so they are never rebound by a
            // diff. A WelfareItem change in any field other than status is also not redrawn.
            return true
        }
    }
}
