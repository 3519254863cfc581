/*
 * Binds the gift-code redeem screen: six PasteEditText code boxes, a submit TextView and an
 * included toolbar binding. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and restyles
 * the submit view from the view model's redeemSuccess value. Clicks on the submit view come back
 * through a ClickCallback to onClick, which joins the boxes into one code, logs an event and sends
 * the redeem request.
 */
package app.databinding

import app.ui.util.ViewStyles
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.common.ExchangeCodeViewModel
import app.ui.common.ExchangeCodeObserver
import app.ui.util.BindingAdapters
import analytics.EventLogger
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.widget.PasteEditText
import com.alrera.kalostv.BR

/**
 * The private constructor takes typed views from the ogs slot array built by mapBindings. Slots 4
 * to 9 are the six code boxes, slot 2 is the included toolbar binding and slot 11 is the tips
 * text.
 */
class ExchangeCodeBinding private constructor(l: DataBindingComponent?, view: View, ogs: Array<Any?>) : ActivityExchargeCodeBindingBase(l, view, ogs[4] as PasteEditText, ogs[5] as PasteEditText, ogs[6] as PasteEditText, ogs[7] as PasteEditText, ogs[8] as PasteEditText, ogs[9] as PasteEditText, ogs[2] as ProfileHeaderBinding, ogs[11] as TextView), ClickCallback.ClickListener {
    /**
     * Pending-change bits are 0x1 for the included binding, 0x2 for the redeemSuccess LiveData,
     * 0x4 for the view model, 0x8 for the exchange handler and 0x10 for a full invalidate. It is
     * read and written only inside synchronized(this).
     */
    var mDirtyFlags: Long
    val mSubmitCallback: ClickCallback?
    val submitText: TextView
    override fun setLifecycleOwner(lf: LifecycleOwner?) {
        super.setLifecycleOwner(lf)
        // The included binding gets the same lifecycle owner, so any LiveData it observes follows
        // this screen.
        pasteButtonBinding!!.setLifecycleOwner(lf)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs that
        // binding too.
        return pasteButtonBinding!!.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough because it falls inside both the 0x10 and 0x16 masks in
            // executeBindings. The next pass therefore sets the subtitle and restyles the submit
            // view.
            mDirtyFlags = 0x10L
        }
        pasteButtonBinding!!.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePasteButtonBinding(`object` as ProfileHeaderBinding?, fieldId)
            }
            1 -> {
                // Id 1 matches the updateLiveDataRegistration(1, ...) call in executeBindings.
                return onChangeViewModelRedeemSuccess(`object` as MutableLiveData<*>?, fieldId)
            }
            else -> return false
        }
    }

    private fun onChangePasteButtonBinding(PasteButtonBinding: ProfileHeaderBinding?, fieldId: Int): Boolean {
        // 0 is the id that stands for all fields
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelRedeemSuccess(viewModelRedeemSuccess: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x2 is inside the 0x16 mask, so a new redeemSuccess value reruns the submit styling.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            55 -> setExchangeHandler(variable as ExchangeCodeActivity.ExchangeCodeClickProxy?)
            BR.viewModel -> setViewModel(variable as ExchangeCodeViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    fun setViewModel(viewModel: ExchangeCodeViewModel?) {
        this.viewModelHandler = viewModel
        synchronized(this) {
            // 0x4 is inside the 0x16 mask, so the next pass reads redeemSuccess from the new model
            // and moves the LiveData observation to it.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    fun setExchangeHandler(handler: ExchangeCodeActivity.ExchangeCodeClickProxy?) {
        this.exchangeHandler = handler
        synchronized(this) {
            // 0x8 is in no mask that executeBindings tests. onClick reads exchangeHandler only
            // when a click arrives.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(55)
        super.requestRebind()
    }

    override fun executeBindings() {
        var redeemSuccessGetValue: Boolean
        var textColor: Int
        var backgroundColor: Int
        var mDirtyFlags: Long
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change made during binding
            // sets fresh bits for the next pass.
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var viewModelRedeemSuccess: MutableLiveData<Boolean>? = null
        val vm = viewModelHandler
        if (mDirtyFlags and 0x16L != 0L) {
            if (vm != null) {
                viewModelRedeemSuccess = vm.redeemSuccess
            }
            // With no model this passes null, which drops any earlier LiveData observer. safeUnbox
            // then turns a missing model, LiveData or value into false.
            updateLiveDataRegistration(1, viewModelRedeemSuccess)
            redeemSuccessGetValue = ViewDataBinding.safeUnbox(if (viewModelRedeemSuccess != null) viewModelRedeemSuccess.value else null)
            if (mDirtyFlags and 0x16L != 0L) {
                mDirtyFlags = if (redeemSuccessGetValue) {
                    mDirtyFlags or 0x140L
                } else {
                    mDirtyFlags or 0xa0L
                }
            }
            // With redeemSuccess true, the text is -1, the background is -7901443 and the view
            // takes clicks. With false, the text is -6447701, the background comes from
            // search_tab_bg_color and the view ignores clicks.
            if (redeemSuccessGetValue) {
                textColor = -1
            } else {
                textColor = -6447701
            }
            if (redeemSuccessGetValue) {
                backgroundColor = -7901443
            } else {
                backgroundColor = ViewDataBinding.getColorFromResource(submitText, R.color.search_tab_bg_color)
            }
        } else {
            textColor = 0
            backgroundColor = 0
            redeemSuccessGetValue = false
        }
        if (mDirtyFlags and 0x10L != 0L) {
            pasteButtonBinding!!.setSubtitle(root.resources.getString(R.string.gift_code))
        }
        if (mDirtyFlags and 0x16L != 0L) {
            submitText.setTextColor(textColor)
            ViewStyles.setPressableBackground(submitText, backgroundColor, 0, 0, 0, 0f, 100, 0, 0, 0, 0, 0, 0, null)
            submitText.setOnClickListener(mSubmitCallback)
            submitText.isClickable = redeemSuccessGetValue
        }
        // This runs after the subtitle is set above, so the included binding shows it in the same
        // pass.
        ViewDataBinding.executeBindingsOn(pasteButtonBinding)
    }

    override fun onClick(which: Int) {
        val handler = exchangeHandler
        if (handler != null) {
                // A null instance throws here.
                val activity = handler.instance!!
                val text = activity.editTexts
                // The boxes are joined in editTexts order, so boxes holding "1" through "6" give
                // "123456".
                val code = text.joinToString(separator = "") { editText -> editText?.text.toString() }
                val map = mutableMapOf(Pair("gift_code", code))

                    // The event is logged even when no view model is bound and no request is sent.
                    EventLogger.logEventWithOptions("redeem_button_click"
                        , ExchangeCodeActivity::class.java, map)

                    val model = viewModelHandler
                    if (model != null) {
                        // The request goes out only when both the handler and the view model are
                        // set. The observer receives the model and the code.
                        ApiServices.getInstance().redeemCode(code).subscribe(ExchangeCodeObserver(model, code))
                        return
                    }
        }
    }

    init {
        // All bits are set here, but invalidateAll below then replaces them with 0x10.
        mDirtyFlags = -1
        (ogs[0] as ConstraintLayout).tag = null
        submitText = ogs[1] as TextView
        submitText.tag = null
        if (pasteButtonBinding != null) {
            setContainedBinding(pasteButtonBinding)
        }
        setRootTag(view)
        // The callback is created before invalidateAll so the first pass has a listener to attach.
        // Its id 1 reaches onClick as which, and onClick does not check it.
        mSubmitCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    companion object {
        val includedLayouts: Any?
        val sViewsWithIds: SparseIntArray

        init {
            // There are twelve slots in total, and the toolbar layout is included as slot 2 under
            // the root view in slot 0.
            includedLayouts = BindingIncludes.create(12)
            BindingIncludes.setIncludes(includedLayouts!!, 0, arrayOf("include_toolbar"), intArrayOf(2), intArrayOf(R.layout.include_toolbar))
            // The views listed here are found by id rather than by binding tag, and they fill
            // slots 3 to 11.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.exchange_code_background, 3)
            sViewsWithIds.put(R.id.et1, 4)
            sViewsWithIds.put(R.id.et2, 5)
            sViewsWithIds.put(R.id.et3, 6)
            sViewsWithIds.put(R.id.et4, 7)
            sViewsWithIds.put(R.id.et5, 8)
            sViewsWithIds.put(R.id.et6, 9)
            sViewsWithIds.put(R.id.tvTips, 10)
            sViewsWithIds.put(R.id.tvExchangeCodeTips, 11)
        }
    }
    constructor(l: DataBindingComponent?, view: View):this(l,view,BindingIncludes.mapBindings(l,view,12,  includedLayouts,
            sViewsWithIds)){}
}
