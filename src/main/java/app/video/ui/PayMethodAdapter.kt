/*
 * Binds each list entry, read as a UserPayment, into a row inflated from item_pay_method through
 * PaymentItemBinding.
 */
package app.video.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.PaymentItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.UserPayment

class PayMethodAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<PaymentItemBinding>>(R.layout.item_pay_method){
    override fun convert(helper: BaseDataBindingHolder<PaymentItemBinding>, item: Any) {
        // Items are typed Any, so an entry that is not a UserPayment throws ClassCastException
        // here.
        val payment = item as UserPayment
        with(helper){
            var binding = (dataBinding as PaymentItemBinding?)
            binding?.payment = payment
            // Running pending bindings now makes the row show this payment during the bind, not on
            // a later frame.
            binding?.executePendingBindings()
        }

    }
}
