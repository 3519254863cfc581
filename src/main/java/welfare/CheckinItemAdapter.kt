/*
 * Binds check-in rows in a RecyclerView adapter that uses layout task_item_checkin for item type 1
 * and task_item_new_checkin for type 2. It passes each CheckinItemBean into its row's data binding
 * and applies it at once.
 */
package welfare

import com.alrera.kalostv.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.CheckinItemBean

class CheckinItemAdapter :
    BaseMultiItemQuickAdapter<CheckinItemBean, BaseDataBindingHolder<*>>(null) {
    init {
        addItemType(1, R.layout.task_item_checkin)
        addItemType(2, R.layout.task_item_new_checkin)
    }

    override fun convert(holder: BaseDataBindingHolder<*>, item: CheckinItemBean) {
        holder.dataBinding?.setVariable(37, item)
        holder.dataBinding?.executePendingBindings()
    }
}
