/*
 * Shows subscription rule texts through a single binder for SubscribeRuleBean items, each inflated
 * from item_subscribe_rule. One rule, picked by id against the list size, gets its trailing text
 * turned into a tappable span built with ClickableLinkSpan; the rest show their content as plain
 * text.
 */
package app.subscribe

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractTextBinding
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.alrera.kalostv.R

class SubscribeRuleAdapter : BaseBinderAdapter(null) {

    var onSelectionChange: ((Boolean) -> Unit)? = null

    init {
        addItemBinder(
            SubscribeRuleBean::class.java,
            RuleItemBinder()
        )
    }

    inner class RuleItemBinder : QuickDataBindingItemBinder<SubscribeRuleBean,
            AbstractTextBinding>() {
        override fun onCreateDataBinding(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewType: Int
        ): AbstractTextBinding {
            return DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_subscribe_rule,
                viewGroup,
                false,
                null
            )
        }

        override fun convert(
            holder: QuickDataBindingItemBinder.BinderDataBindingHolder<AbstractTextBinding>,
            t: SubscribeRuleBean
        ) {
            val subBinding = holder.dataBinding
            // Applies the bean to the layout now, before the name text is set by hand below.
            subBinding.setViewModel(t)
            subBinding.executePendingBindings()
            val size = this@SubscribeRuleAdapter.itemCount
            // Picks which rule id gets the link: with exactly 5 items it is id 5, otherwise id 6;
            // a 7-item list links the rule whose id is 6.
            val index = if (size == 5) 5 else 6
            val tvName = subBinding.nameView
            val id = t.id
            val string = t.content
            if (id == index) {
                // Makes the trailing subscription-manager text clickable.
                val spannableString = SpannableString(string)
                // The span covers the last N characters, N being the length of the
                // subscription_manager2 string, so content must end with that text for the link to
                // land on it.
                spannableString.setSpan(
                    ClickableLinkSpan(this@SubscribeRuleAdapter),
                    spannableString.length - tvName.context.getString(R.string.subscription_manager2).length,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Without LinkMovementMethod the TextView would not pass taps on to the clickable
                // span.
                tvName.movementMethod = LinkMovementMethod.getInstance()
                tvName.text = spannableString
                // Returns early so the plain-text assignment below does not replace the spannable.
                return
            }
            tvName.text = string

        }
    }
}
