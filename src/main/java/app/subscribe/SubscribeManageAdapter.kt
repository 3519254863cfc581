package app.subscribe

import androidx.databinding.ViewDataBinding
import app.databinding.SubscribeInfoBinding
import app.databinding.UserSubscribeItemBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.UserSubscribeInfoBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * The user's subscriptions on the manage page: plain rows (item type 1) and VIP cards (type 2,
 * level above 3). Their cancel button hands the bean to the page, which asks to confirm.
 */
class SubscribeManageAdapter :
    BaseMultiItemQuickAdapter<UserSubscribeInfoBean, BaseDataBindingHolder<ViewDataBinding>>(null) {

    private var cancelCallback: ((UserSubscribeInfoBean?) -> Unit)? = null
    private var videoId: Int? = null
    private var episodeId: Int? = null

    init {
        addItemType(1, R.layout.item_subscribe_manage)
        addItemType(2, R.layout.item_manage_vip_big)
    }

    fun setCancelCallback(callback: (UserSubscribeInfoBean?) -> Unit) {
        cancelCallback = callback
    }

    fun setVideoId(id: Int?) {
        videoId = id
    }

    fun setEpisodeId(id: Int?) {
        episodeId = id
    }

    fun handleCancelClick(bean: UserSubscribeInfoBean?) {
        cancelCallback?.invoke(bean)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: UserSubscribeInfoBean) {
        when (val binding = holder.dataBinding) {
            is UserSubscribeItemBinding -> {
                binding.setSubscribeInfo(item)
                binding.actionText.setOnClickListener(WelfareClickListener(0, this, holder))
            }
            is SubscribeInfoBinding -> {
                binding.setUserSubscribeInfo(item)
                binding.tvButton.setOnClickListener(ItemClickHandler(0, this, holder))
            }
        }
        holder.dataBinding?.executePendingBindings()
    }
}
