/*
 * Keeps the tvVipDays text of a subscription row in step with the bean's isAutoRenewing flag, as a
 * data-binding property-change callback. On each change it restyles the row: with auto-renew on,
 * the text becomes an underlined cancel label whose click goes to an ActionClickListener built
 * from 1, the adapter and the holder; with it off, the underline is cleared and the non-continuous
 * label is shown.
 */
package app.subscribe

import android.graphics.Paint
import android.util.Log
import androidx.databinding.Observable
import app.databinding.SubscribeInfoBinding
import app.dialog.ActionClickListener
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.UserSubscribeInfoBean

internal class AutoRenewStatusObserver(
    private val subscribeInfo: UserSubscribeInfoBean,
    private val holder: BaseDataBindingHolder<*>,
    val host: SubscribeManageAdapter
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(
        observable: Observable,
        i: Int
    ) {
        Log.d("onPropertyChanged", "onPropertyChanged")
        // Reads the flag itself rather than the observable or property id passed in, so every
        // notification re-applies the current state.
        if (subscribeInfo.isAutoRenewing.get()) {
            (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.setOnClickListener(ActionClickListener(1, host, holder))
            (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.paintFlags =
                (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
            (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.text =
                host.context.getString(R.string.cancel_subscription)
        } else {
            (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.paintFlags =
                (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.paintFlags!! and Paint.UNDERLINE_TEXT_FLAG.inv()
            (holder.dataBinding as SubscribeInfoBinding?)?.tvVipDays?.text =
                host.context.getString(R.string.in_non_continuous_subscription)
        }
    }

}
