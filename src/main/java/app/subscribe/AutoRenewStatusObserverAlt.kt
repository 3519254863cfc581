/*
 * Keeps the statusText of a subscription item in step with the bean's isAutoRenewing flag, as a
 * data-binding property-change callback. When auto-renew is on, the text is underlined, shows the
 * cancel label and gets a WelfareClickListener built from 0, the adapter and the holder; when off,
 * only the underline and text change, to the non-continuous label. The adapter supplies the
 * Context for both strings.
 */
package app.subscribe

import android.graphics.Paint
import android.util.Log
import androidx.databinding.Observable
import app.databinding.UserSubscribeItemBinding
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.UserSubscribeInfoBean

internal class AutoRenewStatusObserverAlt(
    private val subscribeInfo: UserSubscribeInfoBean,

    private val holder: BaseDataBindingHolder<*>,
    val host: SubscribeManageAdapter
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(
        observable: Observable,
        i: Int
    ) {
        Log.d("onPropertyChanged", "onPropertyChanged")
        // Setting the underline with or and clearing it with and of the inverted flag changes only
        // that bit, so the view's other paint flags survive every toggle.
        if (subscribeInfo.isAutoRenewing.get()) {
            (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.setOnClickListener(
                WelfareClickListener(
                    0,
                    host,
                    holder
                )
            )
            (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.paintFlags =
                (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
            (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.text =
                host.context.getString(R.string.cancel_subscription)
        } else {
            (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.paintFlags =
                (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.paintFlags!! and Paint.UNDERLINE_TEXT_FLAG.inv()
            (holder.dataBinding as UserSubscribeItemBinding?)?.statusText?.text =
                host.context.getString(R.string.in_non_continuous_subscription)
        }
    }

}
