/*
 * Drives a subscription screen from a view model shared with its host activity: gear cards,
 * subscription rules, payment methods and a fading header. getDataBindingConfig must run before
 * initListeners, because it is the only place the lateinit activityViewModel is assigned.
 * initListeners then sets the card widths, attaches the rule adapter and registers the LiveData
 * observers and click and scroll listeners. The companion helpers take the fragment as an argument
 * and write straight into its bindings, so they are only valid once the views are bound.
 */
package app.subscribe

import account.viewmodel.CallbackAdapter
import ad.strategy.FeatureFlags
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.HomeContentBinding
import app.databinding.ItemSubNewBindingBase
import app.dialog.ClickCallback
import app.dialog.DispatchFunction
import app.dialog.UiCallbackDispatcher
import app.util2.DimenUtils
import app.util2.ScreenUtils
import app.video.ui.PayMethodAdapter
import android.view.View
import com.alrera.kalostv.R
import androidx.databinding.ViewDataBinding
import com.alrera.kalostv.pojo.UserPayment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.BR

class SubscribeFragment2 : BaseFragment<HomeContentBinding, BaseViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0

        // Fades the header in as the content scrolls
        @JvmStatic
        fun updateAlpha(start: Float, fragment: SubscribeFragment2, view: View, viewPortShift: Int) {
            // The ratio is clamped, so the alpha stays in 0..1. With start 300, a shift of 150
            // gives 0.5, a shift of -20 gives 0, and a shift of 450 gives 1.
            val tmpAlpha = (viewPortShift.toFloat() / start).coerceIn(0f, 1f)
            fragment.mBinding.headerBackground.alpha = tmpAlpha
        }

        /**
         * Pushes the tab state into every payment row, then switches the tag visibility and the
         * divider styling for that tab. Each branch changes only one tag, so the other tag keeps
         * whatever visibility it had before.
         */
        @JvmStatic
        fun onVipTabChanged(fragment: SubscribeFragment2, isVipTab: Boolean) {
            // -1 means no row is selected. If several rows are selected, only the last one's index
            // is kept and redrawn.
            var currentSelect = -1
            // The cast throws if the adapter holds anything other than UserPayment.
            fragment.paymentAdapter().data.forEachIndexed { index, item ->
                val payment = item as UserPayment
                // Only the selected row is redrawn, so unselected rows show their new isVipTab
                // value only the next time they bind.
                if (payment.selected) {
                    currentSelect = index
                }
                payment.isVipTab = isVipTab
            }
            if (currentSelect != -1) {
                fragment.paymentAdapter().notifyItemChanged(currentSelect)
            }
            if (isVipTab) {
                if (FeatureFlags.isVipTipEnabled()) {
                    fragment.binding?.premiumTag?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.premiumTag?.visibility = View.GONE
                }
                val params: ConstraintLayout.LayoutParams =
                    fragment.mBinding.dividerD.layoutParams as ConstraintLayout.LayoutParams
                // Constraining both the top and the bottom to the same view centres the divider
                // vertically on that view.
                params.topToTop = fragment.mBinding.dateText.id
                params.bottomToBottom = fragment.mBinding.dateText.id
                fragment.mBinding.dividerD.background = fragment.resources.getDrawable(R.drawable.rec_indicator_vip)
                // Assigning the params back is what applies the changed constraints.
                fragment.mBinding.dividerD.layoutParams = params
            } else {
                if (FeatureFlags.isVipTipEnabled()) {
                    fragment.binding?.vipTag?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.vipTag?.visibility = View.GONE
                }
                val params: ConstraintLayout.LayoutParams =
                    fragment.mBinding.dividerD.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = fragment.mBinding.hintText.id
                params.bottomToBottom = fragment.mBinding.hintText.id
                fragment.mBinding.dividerD.background = fragment.resources.getDrawable(R.drawable.rec_indicator_premium)
                fragment.mBinding.dividerD.layoutParams = params
            }
        }

        /**
         * Stores the new gear and decides whether the loading animation plays. It plays only for a
         * gear above level 3 whose isGoogleInit flag is set, and only when no error count of 1 or
         * more has been recorded.
         */
        @JvmStatic
        fun onGearChanged(fragment: SubscribeFragment2, it: SubscribeRechargeGearBean) {
            val subscribe = fragment.activityViewModel
            // Returns early on an equal gear, so setting the same value again does not re-notify
            // observers.
            if (subscribe.currentGearLive.value == it) return
            subscribe.currentGearLive.value = it
            // In this file alertShown is only ever set to true, so after the animation has played
            // once, every later change just hides it.
            if (fragment.alertShown) {
                fragment.mBinding.loadingAnim.clearAnimation()
                fragment.mBinding.loadingAnim.visibility = View.GONE
            } else {
                // A null level counts as 0 and hides the animation. Level 5 with isGoogleInit set
                // and no error code plays it; an error code of 2 hides it.
                val level = it.level ?: 0
                if (level > 3) {
                    val gearList = it
                    if (gearList.isGoogleInit.get()) {
                        if ((subscribe.errorCodeEvent.value ?: 0) >= 1) {
                            fragment.mBinding.loadingAnim.clearAnimation()
                            fragment.mBinding.loadingAnim.visibility = View.GONE
                        } else {
                            fragment.alertShown = true
                            fragment.mBinding.loadingAnim.visibility = View.VISIBLE
                            fragment.mBinding.loadingAnim.playAnimation()
                        }
                    } else {
                        fragment.mBinding.loadingAnim.clearAnimation()
                        fragment.mBinding.loadingAnim.visibility = View.GONE
                    }
                } else {
                    fragment.mBinding.loadingAnim.clearAnimation()
                    fragment.mBinding.loadingAnim.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun onRuleListChanged(fragment: SubscribeFragment2, it: List<SubscribeRechargeGearBean>) {
            // An empty list is ignored, which leaves both the selection and the rules as they
            // were.
            if (it.isNotEmpty()) {
                val host = fragment.activityViewModel
                // The first gear becomes the selection, and its level chooses the weekly rules
                // (above 3) or the regular ones.
                host.selectedGearLive.value = it[0]
                val level = host.selectedGearLive.value?.level ?: 0
                if (level > 3) {
                    val b =
                        fragment.binding.topList.adapter as SubscribeRuleAdapter
                    val activity = fragment.mActivity as? SubscribeActivity
                    b.setList(activity?.buildWeeklySubscriptionRules())
                } else {
                    val b =
                        fragment.binding.topList.adapter as SubscribeRuleAdapter
                    val activity = fragment.mActivity as? SubscribeActivity
                    b.setList(activity?.buildSubscriptionRules())
                }
            }
        }

    }

    /**
     * This adapter is also reached through binding.topList.adapter by onRuleListChanged.
     */
    val ruleAdapter : SubscribeRuleAdapter = SubscribeRuleAdapter()

    lateinit var activityViewModel: SubscribeViewModel2

    private val gearAdapter: GearAdapter by lazy { GearAdapter() }


    private val paymentAdapterLazy: PayMethodAdapter by lazy { PayMethodAdapter() }

    

    /**
     * These widths stay 0 until initListeners runs, so any card bound before then gets zero width.
     */
    var singleItemWidth: Int = 0
    var doubleItemWidth: Int = 0
    var multiItemWidth: Int = 0
    val itemHeight = DimenUtils.dipToPx(104.0f)

    /**
     * Once true, onGearChanged never starts the loading animation again.
     */
    var alertShown: Boolean = false

    /**
     * Gives the companion helpers access to the private lazy adapter.
     */
    fun paymentAdapter(): PayMethodAdapter {
        return paymentAdapterLazy
    }

    inner class GearAdapter : BaseQuickAdapter<SubscribeRechargeGearBean, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_sub_new) {
        override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SubscribeRechargeGearBean) {
            val params = (holder.dataBinding as ItemSubNewBindingBase?)?.rootLayout?.layoutParams
            // The width depends on the number of cards. On a 1080px screen at 3x density, one card
            // gets 1080-96=984, two get (1080-132)/2=474 each, and three or more get
            // (1080-177)/2=451 each, because of integer division.
            params?.width = if (data.size == 1) singleItemWidth else if (data.size == 2) doubleItemWidth else multiItemWidth
            params?.height = itemHeight
            (holder.dataBinding as ItemSubNewBindingBase?)?.rootLayout?.layoutParams = params
            (holder.dataBinding as ItemSubNewBindingBase?)?.gearBean = item
            (holder.dataBinding as ItemSubNewBindingBase?)?.executePendingBindings()
        }
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        // The lateinit field is read a few lines below, so a host that is not a SubscribeActivity
        // makes that read throw.
        if (requireActivity() is SubscribeActivity) {
            activityViewModel = ViewModelProvider(requireActivity()).get(
                SubscribeViewModel2::class.java
            )
        }
        // Binding variable ids
        return DataBindingConfig(R.layout.fragment_subscribe_new, 87)
            .addBindingParam(1, activityViewModel)
            .addBindingParam(BR.adapter, gearAdapter)
            .addBindingParam(15, ClickHandler())
    }

    inner class ClickHandler

    override fun initListeners() {
        // Weekly rules are shown first; onRuleListChanged can replace them once gears arrive.
        binding.topList.adapter = ruleAdapter
        ruleAdapter.onSelectionChange = { SubscribeFragmentCallback(this, 0).invoke(it) }
        ruleAdapter.setList((mActivity as? SubscribeActivity)?.buildWeeklySubscriptionRules())
        // All three widths subtract a fixed dp margin from the real screen width before dividing.
        singleItemWidth = (ScreenUtils.getRealWidth() - DimenUtils.dipToPx(32.0f))
        doubleItemWidth = ((ScreenUtils.getRealWidth() - DimenUtils.dipToPx(44.0f)) / 2)
        multiItemWidth = ((ScreenUtils.getRealWidth() - DimenUtils.dipToPx(59.0f)) / 2)
        val ref = activityViewModel
        val new = UiCallbackDispatcher(this, 6)
        val inner: LiveData<List<SubscribeRechargeGearBean>> = ref.filteredGears
        // Every observer uses the fragment as its lifecycle owner, so it receives values only
        // while the fragment is at least started.
        inner.observe(this, new)
        gearAdapter.setOnItemClickListener(CallbackAdapter(this, 6))
        val viewModel = activityViewModel
        val latte = DispatchFunction(this, 5)
        val coffeeBar = viewModel.subscribedState
        coffeeBar.observe(this, latte)
        val n = activityViewModel
        val paymentResultCallback = ClickCallback(this, 5)
        val tmp = n.paymentResultEvent
        tmp.observe(this, paymentResultCallback)
        val gearViewModel = activityViewModel
        val safeCallback = SubscribeFragmentCallback(this, 1)
        val positiveCallback = gearViewModel.selectedGearLive
        positiveCallback.observe(this) { safeCallback.invoke(it) }
        // 114dp is converted to pixels and passed as a Float.
        val scrollPositionToAlpha = DimenUtils.dipToPx(114.0f).toFloat()
        mBinding.scrollView.setOnScrollChangeListener(ScrollChangeListener(scrollPositionToAlpha, this))
    }


    override fun processLogic() {
    }

}
