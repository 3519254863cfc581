/*
 * Shows a one-week check-in dialog. The factory packs the day list, the last sign day, an ad bonus
 * and a sign flag into the arguments. initViews copies them into an activity-scoped view model and
 * binds the list to a four-column grid whose seventh cell spans two columns. The streak subtitle
 * is rebuilt whenever the view model's liveFlag changes, and a check-in request goes out only when
 * the sign flag is true and liveFlag is 0.
 */
package com.alrera.kalostv.ui.welfare

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ads.UnlockAdManager
import app.clickable.BaseDialogFragment
import app.databinding.WelfareBaseBinding
import app.dialog.ClickCallback
import app.dialog.DispatchFunction
import app.dialog.ObserverCallback
import app.font.FontLoader

import app.ui.common.LambdaDispatcher
import app.ui.common.ServiceObserver
import analytics.EventLogger
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.CheckinItemBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
import welfare.CheckinDialogViewModel

class CheckinDialogFragment : BaseDialogFragment<WelfareBaseBinding>() {
    @JvmField
    var callback: LambdaDispatcher? = null
    lateinit var vm: CheckinDialogViewModel
    @JvmField
    var adapter: CheckinAdapter? = null

    override fun getLayoutId(): Int = R.layout.dialog_checkin

    override fun initViews() {
        // The view model is scoped to the activity, so it and its item list outlive this dialog.
        // Any fragment of the same activity that asks for it gets the same instance.
        vm = ViewModelProvider(requireActivity()).get(CheckinDialogViewModel::class.java)
        binding.setClick(CheckinCallback())
        binding.setVm(vm)

        // With no arguments, both the bonus and the pending count fall back to 0.
        vm.countEvent.value = arguments?.getInt("ad_bonus") ?: 0
        vm.pendingCount = arguments?.getInt("last_sign_day") ?: 0
        // This is null when there are no arguments, and the later check then treats it like false.
        val shouldSign = arguments?.getBoolean("should_sign")
        // The list is cleared first because the activity-scoped list may still hold days from an
        // earlier showing.
        vm.items.clear()
        vm.items.addAll(arguments?.getParcelableArrayList<CheckinItemBean>("list") ?: arrayListOf<CheckinItemBean>())
        adapter = CheckinAdapter()

        val layoutManager = GridLayoutManager(requireActivity(), 4)
        layoutManager.spanSizeLookup =  (object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 6 takes two of four columns, so the second row is positions 4 and 5
                // plus the wide cell: 1 + 1 + 2 = 4.
                return if (position==6) 2 else 1
            }
        })
        // The adapter receives the view model's own list as its data.
        adapter?.setNewInstance(vm.items as MutableList<CheckinItemBean>)
        // The subtitle is drawn once here, and again each time liveFlag emits.
        updateStreakText()
        binding.let {
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.adapter = adapter
        }
        EventLogger.logPopupWithTarget(WelfareCenterFragment::class.java, "continuous_sign_in", emptyMap())

        vm.liveFlag.observe(this@CheckinDialogFragment) { updateStreakText() }
        vm.toastEvent.observe(this@CheckinDialogFragment, ClickCallback(this, 8))
        UnlockAdManager.unlockLoading.observe(this@CheckinDialogFragment, ObserverCallback(this, 5))

        // The request is sent only for an unsigned state (liveFlag 0), and its result is handed to
        // ServiceObserver together with the view model.
        if (shouldSign == true && vm.liveFlag.value == 0) {
            ApiServices.getInstance().checkin().subscribe(ServiceObserver(vm, 4))
        }


    }
    fun updateStreakText() {
        // A finished week shows 7 only when liveFlag is 1. For example, pendingCount 14 gives 7
        // with flag 1 and 0 otherwise, while pendingCount 9 gives 2 either way.
        val streakInt: Int = if (vm.pendingCount > 0 && vm.pendingCount % 7 == 0 && vm.liveFlag.value == 1) {
            7
        } else {
            vm.pendingCount % 7
        }
        val subTitle = getString(R.string.streak_days, streakInt)
        val spannableString = SpannableStringBuilder(subTitle)
        // The first place the number text appears in the formatted string is where the span
        // starts. If the number isn't found, the subtitle is set unstyled.
        val start = subTitle.indexOf(streakInt.toString())
        if (-1 != start) {
            // Bold the day count inside the subtitle
            spannableString.setSpan(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28, TypefaceSpan can take a Typeface directly. Older versions go
                    // through CustomTypefaceSpan with a font loaded by FontLoader.
                    TypefaceSpan(AppUtils.getApp().resources.getFont(R.font.montserrat_bold))
                } else {
                    CustomTypefaceSpan(Typeface.create(FontLoader.loadFont(R.font.montserrat_bold,
                        AppUtils.getApp()), Typeface.NORMAL))
                },
                start,
                streakInt.toString().length + start,
                33
            )
        }
        binding.subtitleText.setText(spannableString)
    }
    /**
     * Holds the outer fragment so the layout's click binding can reach it.
     */
    inner class CheckinCallback { @JvmField val fragment: CheckinDialogFragment = this@CheckinDialogFragment }

    object CheckinDialogFactory {
        @JvmStatic
        fun newInstance(signedToday: Boolean, lastSignDay: Int,adBonus:Int, items: MutableList<CheckinItemBean>): CheckinDialogFragment {
            val dialog = CheckinDialogFragment()
            val arrayListOf = arrayListOf<CheckinItemBean>()
            arrayListOf.addAll(items)
            dialog.arguments = Bundle().apply {
                putParcelableArrayList("list",  arrayListOf)
                putInt("last_sign_day", lastSignDay)
                putInt("ad_bonus", adBonus)
                putBoolean("should_sign",signedToday)
            }
            return dialog
        }
    }

    fun setCallback(function: ((Int) -> Unit)?) {
        // The cast only succeeds when the function passed in is a LambdaDispatcher, while null
        // passes through unchanged.
        this.callback = function as LambdaDispatcher?
    }
    inner class CheckinAdapter() : BaseQuickAdapter<CheckinItemBean, BaseDataBindingHolder<ViewDataBinding>>(0) {
        val viewTypeNormal = 1
        val viewTypeMax = 2

        // Only one week of days is shown
        override fun getItemCount(): Int {
            // Data beyond seven entries is never shown.
            if (data.size > 7) {
                return 7
            }
            return data.size
        }

        // The seventh day uses the larger layout
        override fun getItemViewType(position: Int): Int {
            // This must agree with the span lookup in initViews, which also widens position 6.
            return if (position == 6) viewTypeMax else viewTypeNormal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<ViewDataBinding> {
            // The wide seventh cell inflates its own layout. Every other day uses the normal item
            // layout.
            if (viewType == viewTypeMax) {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                    R.layout.item_dialog_checkin_max, parent, false)
                val root = binding.root
                return BaseDataBindingHolder(root)
            }
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                R.layout.item_dialog_checkin, parent, false)
            val root = binding.root
            return BaseDataBindingHolder(root)
        }

        override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: CheckinItemBean) {
            // The item is bound under the layout's variable id, and the pending bindings are run
            // at once so a recycled view shows the new day immediately.
            holder.dataBinding?.setVariable(37, item)
            holder.dataBinding?.executePendingBindings()
        }
    }
    /**
     * Wraps a lambda as a LiveData Observer.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

        override fun onChanged(argument: T) {
            function.invoke(argument)
        }
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }
            // Equality and the hash both follow the wrapped function, so two wrappers around the
            // same function count as the same observer.
            return function == other.functionDelegate
        }
        override fun getFunctionDelegate(): Function<*> = function
        override fun hashCode(): Int {
            return function.hashCode()
        }

    }
}
