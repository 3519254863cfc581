package app.video.ui

import com.chad.library.adapter.base.BaseQuickAdapter as AdapterHost
import app.databinding.PayMethodItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.UserPayment

class PayMethodAdapter : AdapterHost(R.layout.item_pay_method){
    /**
     * Items must be UserPayment and holders the app's BaseDataBindingHolder, otherwise the casts
     * throw. A null binding leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        val payment = item as UserPayment
        with(helper as BaseDataBindingHolder){
            var binding = (dataBinding as PayMethodItemBinding?)
            binding?.payment = payment
            binding?.executePendingBindings()
        }

    }
}
