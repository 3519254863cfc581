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
 * level above 3). Their status label, while the store renews, is the cancel action: it hands the bean to the
 * page, which asks to confirm.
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

    private fun watchRenewal(item: UserSubscribeInfoBean, observer: androidx.databinding.Observable.OnPropertyChangedCallback) {
        item.isAutoRenewing.addOnPropertyChangedCallback(observer)
        observer.onPropertyChanged(item.isAutoRenewing, 0)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: UserSubscribeInfoBean) {
        when (val binding = holder.dataBinding) {
            // The status label turns into the cancel action while the store renews the subscription.
            is UserSubscribeItemBinding -> {
                binding.setSubscribeInfo(item)
                watchRenewal(item, AutoRenewStatusObserverAlt(item, holder, this))
            }
            is SubscribeInfoBinding -> {
                binding.setUserSubscribeInfo(item)
                watchRenewal(item, AutoRenewStatusObserver(item, holder, this))
            }
        }
        holder.dataBinding?.executePendingBindings()
    }
}
