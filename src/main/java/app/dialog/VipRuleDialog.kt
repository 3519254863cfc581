/*
 * Builds a numbered list of subscription rules from string resources and shows it in a recycler
 * view inside a dialog. The "type" argument picks the set: below 4 gives six general rules, 6
 * gives three day-VIP rules, and anything else gives six weekly rules, where 5 picks a different
 * period text. Each rule becomes a SubscribeRuleBean rendered by the nested adapter's binder,
 * which makes the tail of rule 6 clickable. The footer closes the dialog and reports false to
 * onResultListener.
 */
package app.dialog

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import app.clickable.BaseDialogFragment
import app.util2.LocaleUtils
import app.databinding.AbstractTextBinding
import app.databinding.RecyclerBinding3
import app.locale.LocaleManager
import app.subscribe.SubscribeRuleBean
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils

class VipRuleDialog : BaseDialogFragment<RecyclerBinding3>() {

    val ruleAdapter = RuleAdapter()
    var onResultListener: ((success: Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_vip_rule

    override fun initViews() {
        // With no arguments the type defaults to 4, which selects the weekly set; a bundle without
        // the key gives 0, which selects the general set.
        val type = arguments?.getInt("type") ?: 4
        val beans = mutableListOf<SubscribeRuleBean>()
        val locale = LocaleManager.resolveLocale(AppUtils.getApp())
        // The formatted rule texts receive an empty separator for Traditional Chinese and a single
        // space for any other locale.
        val space = if (locale == LocaleUtils.getTraditionalChineseLocale()) "" else " "
        if (type < 4) {
            val p1 = getString(R.string.during_the_validity_period)
            val p2 = getString(R.string.the_bous_obtained_by)
            val p3 = getString(R.string.subscription_period).format(space)
            val p4 = getString(R.string.subscription_payment).format(space)
            val p5 = getString(R.string.subscription_renewal).format(space)
            val p6 = getString(R.string.cancellation_you_may_cancel).format(space)
            beans.add(SubscribeRuleBean(1, "1. ", p1))
            beans.add(SubscribeRuleBean(2, "2. ", p2))
            beans.add(SubscribeRuleBean(3, "3. ", p3))
            beans.add(SubscribeRuleBean(4, "4. ", p4))
            beans.add(SubscribeRuleBean(5, "5. ", p5))
            beans.add(SubscribeRuleBean(6, "6. ", p6))
        } else if (type == 6) {
            val p1 = getString(R.string.day_vip_rule1)
            beans.add(SubscribeRuleBean(1, "1. ", p1))
            val p2 = getString(R.string.day_vip_rule2)
            beans.add(SubscribeRuleBean(2, "2. ", p2))
            val p3 = getString(R.string.day_vip_rule3)
            beans.add(SubscribeRuleBean(3, "3. ", p3))
        } else {
            val p1 = getString(R.string.weekly_subscription_rule1)
            val p2 = getString(R.string.weekly_subscription_rule2)
            // Type 5 uses subscription_period2, and every other value reaching this branch uses
            // subscription_period1.
            val p3 = if (type == 5) getString(R.string.subscription_period2).format(space) else getString(R.string.subscription_period1).format(space)
            val p4 = getString(R.string.subscription_payment).format(space)
            val p5 = getString(R.string.subscription_renewal).format(space)
            val p6 = getString(R.string.subscription_cancel1).format(space)
            beans.add(SubscribeRuleBean(1, "1. ", p1))
            beans.add(SubscribeRuleBean(2, "2. ", p2))
            beans.add(SubscribeRuleBean(3, "3. ", p3))
            beans.add(SubscribeRuleBean(4, "4. ", p4))
            beans.add(SubscribeRuleBean(5, "5. ", p5))
            beans.add(SubscribeRuleBean(6, "6. ", p6))
        }
        ruleAdapter.setList(beans)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ruleAdapter
        }
        binding.footerView.setOnClickListener {
            // The dialog is dismissed first, then false goes to the listener if one is set.
            dismissAllowingStateLoss()
            onResultListener?.invoke(false)
        }
    }

    inner class RuleAdapter :
        BaseBinderAdapter(null) {
        init {
            // Only SubscribeRuleBean items have a binder registered here.
            addItemBinder(SubscribeRuleBean::class.java, RuleBinder())
        }

        inner class RuleBinder : QuickDataBindingItemBinder<Any, ViewDataBinding>() {
            override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
                return DataBindingUtil.inflate<AbstractTextBinding>(layoutInflater, R.layout.item_subscribe_rule, parent, false, null)
            }

            override fun convert(holder: QuickDataBindingItemBinder.BinderDataBindingHolder<ViewDataBinding>, data: Any) {
                val item = data as SubscribeRuleBean
                (holder.dataBinding as AbstractTextBinding).setViewModel(item)
                // Pending bindings run now, so any text the layout binds to nameView is applied
                // before the text set below, not after it.
                val binding = holder.dataBinding as AbstractTextBinding
                binding.executePendingBindings()
                val contentView = binding.nameView
                val id = item.id
                val content = item.content
                // Only rule 6, the cancellation rule of each six-rule set, gets a link span.
                if (id == 6) {
                    val ssb = SpannableString(content)
                    // The span covers as many trailing characters as subscription_manager2 has:
                    // with 120 and 10 characters, it covers 110 to 120. This relies on the rule
                    // text ending with that string.
                    val span = ssb.length - getString(R.string.subscription_manager2).length
                    ssb.setSpan(ColorLinkSpan(this@VipRuleDialog), span, ssb.length, 33)
                    // LinkMovementMethod passes taps on the TextView to the clickable span.
                    contentView.movementMethod = LinkMovementMethod.getInstance()
                    contentView.text = ssb
                } else {
                    contentView.text = content
                }
            }
        }
    }
}
