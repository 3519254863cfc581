package payment

import android.view.View
import app.subscribe.SubscribeFragment2
import com.alrera.kalostv.pojo.UserPaymentResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Click on a payment method row of the subscribe page: the tapped method becomes the only
 * selected one and its index is kept as the page's selectedPayIndex.
 */
class PayItemClickListener(
    val kind: Int,
    val result: UserPaymentResult,
    val fragment: SubscribeFragment2
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = result.list ?: return
        list.forEachIndexed { index, payment -> payment.selected = index == position }
        fragment.activityViewModel.selectedPayIndex = position
        adapter.notifyDataSetChanged()
    }
}
