/*
 * Binds a check-in dialog to a CheckinDialogViewModel and a CheckinCallback handler. setVm and
 * setClick store them and set dirty bits 8 and 16, while onFieldChange sets bits 1, 2 and 4 when
 * the observed liveFlag, countEvent or liveCount LiveData change. executeBindings clears the flags
 * under a lock, re-registers the three observers, works out the container's enabled state and the
 * cover image's visibility from liveFlag and liveCount, and passes the values to
 * TextViewUtils.bindWelfareSign. Clicks go through three ClickCallback instances into onClick,
 * which reads welfareHandler at click time to show the rules, check in or show a reward ad, or
 * close.
 */
package app.databinding

import app.ui.util.ViewStyles

import ad.strategy.AdStrategy2
import analytics.EventLogger
import analytics.EventReporter
import analytics.PagePathTracker
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ServiceObserver
import app.ui.util.TextViewUtils
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.welfare.CheckinDialogFragment
import com.alrera.kalostv.ui.welfare.DismissAlertListener
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import app.clickable.DialogHelper
import welfare.CheckinDialogViewModel
import com.alrera.kalostv.BR

class WelfareCheckinBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : WelfareBaseBinding(
    component, root,
    os[6] as ImageView, os[9] as RecyclerView, os[3] as RelativeLayout,
    os[2] as TextView, os[1] as TextView, os[5] as TextView, os[4] as ImageView
), ClickCallback.ClickListener {

    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mCallbackHandler: ClickCallback
    @JvmField
    val mCallbackRule: ClickCallback
    @JvmField
    val mCallbackReward: ClickCallback

    init {
        closeImage.tag = null
        (os[0] as ConstraintLayout).tag = null
        container.tag = null
        tipText.tag = null
        subtitleText.tag = null
        priceText.tag = null
        coverImage.tag = null
        setRootTag(root)
        // These ids pick the branch in onClick: 1 for subtitleText, 2 for container, 3 for
        // closeImage.
        mCallbackHandler = ClickCallback(this, 3)
        mCallbackRule = ClickCallback(this, 1)
        mCallbackReward = ClickCallback(this, 2)
        invalidateAll()
    }

    override fun onClick(sourceView: Int) {
        when (sourceView) {
            1 -> {
                welfareHandler?.apply {
                    DialogHelper.showNoteDialog(
                        fragment.activity, fragment.getString(R.string.welfare_right_notes),
                        fragment.getString(R.string.checkin_rule),
                        fragment.getString(R.string.welfare_right_got), "CheckInTip",
                        DismissAlertListener()
                    )
                }
            }

            // Branch order decides the action: with no user it loads user info, liveFlag 0 calls
            // the check-in API, liveCount 1 does nothing, and any other state tries a reward ad.
            2 -> {
                welfareHandler?.apply {
                    val fragment = fragment
                    val actionParams = mapOf("popup_id" to 0)
                    val params = HashMap<String, Any>()
                    if (actionParams.isNotEmpty()) {
                        params["action_params"] = actionParams
                    }
                    params["event_name"] = "navigate"
                    params["current_page"] = "continuous_sign_in"
                    // The navigate event is reported before the user and state checks, so it is
                    // sent on every tap, including taps that do nothing else.
                    EventReporter.report(params)
                    EventLogger.logPopupActionClick(
                        "continuous_sign_in",
                        null,
                        emptyMap()
                    )

                    if (UserManager.user == null) {
                        val activity = fragment.requireActivity()
                        // The AppViewModel is scoped to the activity, so the refresh goes to the
                        // activity-scoped instance rather than one owned by the dialog.
                        val appViewModel = ViewModelProvider(activity).get(
                            AppViewModel::class.java
                        )
                        appViewModel.refreshUserInfo(1, false, false)
                    } else {
                        if (fragment.vm.liveFlag.value == 0) {
                            val viewModel = fragment.vm
                            val observable = ApiServices.getInstance().checkin()
                            // ServiceObserver is handed the view model and the value 4 and
                            // receives the API result. This binding doesn't read the response
                            // itself.
                            observable.subscribe(ServiceObserver(viewModel, 4))
                        } else if (fragment.vm.liveCount.value == 1) {
                            // 状态为 1 时不做处理
                        } else {
                            val placement = "sign_reward"
                            val adModId = "ca-app-pub-0000000000000000/0000000000"
                            // The ad is shown only if AdStrategy2 reports it ready for this id and
                            // key. Otherwise a toast shows the load-failure message.
                            if (AdStrategy2.isReady(adModId, "welfare_reward")) {

                                // The bean carries the page name of WelfareCenterFragment, the ad
                                // id, the placement and the SignSuccess scene into showUnlockAd.
                                val unlockBean = UnlockEpisodesAdBean()
                                unlockBean.currentPage =
                                    PagePathTracker.pageNameOf(WelfareCenterFragment::class.java)
                                unlockBean.adModId = adModId
                                unlockBean.placement = placement
                                unlockBean.scene =
                                    RewardAdScene.SignSuccess
                                AdStrategy2.showUnlockAd(
                                    fragment.requireActivity(),
                                    adModId,
                                    "welfare_reward", unlockBean
                                )

                            } else {
                                val toast = CustomToast(0)
                                toast.showMessage(
                                    DisplayTextUtils.getString(R.string.ad_failed_to_load)
                                )
                                toast.show()

                            }
                        }
                    }
                }
            }

            3 -> {
                welfareHandler?.apply {
                    EventLogger.logPopupClose(
                        "continuous_sign_in",
                        null,
                        emptyMap()
                    )
                    // dismissAllowingStateLoss closes the dialog even after its state has been
                    // saved, where dismiss would throw.
                    fragment.dismissAllowingStateLoss()
                }
            }

            else -> {}
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return (mDirtyFlags != 0L) ?: false
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copies and clears the flags under the lock, so changes arriving during this pass queue
        // another one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val welfareData = welfareData
        // These stay 0 when no bit in 0x2f is set. Every later use of them sits under a mask
        // contained in 0x2f, so the defaults are never written to views.
        var signCount = 0
        var liveFlagValue = 0
        var signResultValue = 0
        var signStatusValue = 0
        // 1 表示 liveFlag 的值为 0
        var unsigned = 0

        // 0x2f covers bits 1, 2, 4, 8 and 0x20. The handler bit 16 is left out because no view
        // state depends on it.
        if (dirtyFlags and 0x2fL != 0L) {
            var liveFlag: MutableLiveData<Int?>? = null
            var signResult: SingleLiveEvent<Int?>? = null
            var liveSignStatus: MutableLiveData<Int?>? = null
            if (welfareData != null) {
                liveFlag = welfareData.liveFlag
                signCount = welfareData.pendingCount
                signResult = welfareData.countEvent
                liveSignStatus = welfareData.liveCount
            }
            // Slots 0 to 2 match localFieldId in onFieldChange. Passing null when welfareData is
            // null drops the earlier observation.
            updateLiveDataRegistration(0, liveFlag)
            updateLiveDataRegistration(1, signResult)
            updateLiveDataRegistration(2, liveSignStatus)

            // safeUnbox turns a null value into 0, so an unset or absent LiveData behaves like
            // state 0.
            liveFlagValue = safeUnbox(liveFlag?.value)
            signResultValue = safeUnbox(signResult?.value)
            signStatusValue = safeUnbox(liveSignStatus?.value)

            // 0x2d is 0x2f without bit 2, so a countEvent change on its own refreshes only the
            // price text, not the container or the cover.
            if (dirtyFlags and 0x2dL != 0L) {
                unsigned = if (liveFlagValue == 0) 1 else 0
                if (unsigned != 0)
                    dirtyFlags = dirtyFlags or 0x80L
                else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
        }
        // The container ends up enabled when liveFlag is 0 or liveCount is 0. Example: liveFlag 1
        // with liveCount 1 sets 0x40, the liveCount test fails and unsigned is 0, so the container
        // stays disabled. liveFlag 0 forces it to true through unsigned.
        var containerEnabled = (dirtyFlags and 0x40L) != 0L && signStatusValue == 0
        if (dirtyFlags and 0x2dL != 0L) {
            if (unsigned != 0)
                containerEnabled = true
        } else {
            containerEnabled = false
        }
        // Listeners and backgrounds don't depend on data, so they are set only on the full rebind
        // that invalidateAll requests.
        if (dirtyFlags and 0x20L != 0L) {
            closeImage.setOnClickListener(mCallbackHandler)
            container.setOnClickListener(mCallbackReward)
            ViewStyles.setPressableBackground(
                container,
                0, 0, 0, 0, 0f, 100, 0, 0, 0, 0, -7901443, -11716097,
                GradientDrawable.Orientation.LEFT_RIGHT
            )
            ViewStyles.setPressableBackground(
                tipText,
                -872415232, 0, 0, 0, 0f, 10, 0, 0, 0, 0, 0, 0, null
            )
            subtitleText.setOnClickListener(mCallbackRule)
        }
        if (dirtyFlags and 0x2dL != 0L) {

            container.isEnabled = containerEnabled

            // With liveFlag 1 the cover shows only while liveCount is 0. Values other than 0 and 1
            // leave its visibility as it was.
            if (liveFlagValue == 0) {
                coverImage.visibility = View.GONE
            } else if (liveFlagValue == 1) {
                if (signStatusValue == 0) {
                    coverImage.visibility = View.VISIBLE
                } else {
                    coverImage.visibility = View.GONE
                }
            }
        }
        if (dirtyFlags and 0x2fL != 0L) {
            TextViewUtils.bindWelfareSign(
                priceText,
                signCount, liveFlagValue,
                signStatusValue, signResultValue
            )
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing into them, which also drops the -1 start
            // value. 0x20 sits inside both 0x2f and 0x2d, so one pass rebuilds every view.
            this.mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    // fieldId 为 0 表示整个被观察对象发生变化
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Each slot maps to its own bit: 0 to 1, 1 to 2 and 2 to 4. Returning true requests a
        // rebind, while other slots or non-zero field ids return false and change nothing.
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1L
                    }
                    return true
                }
            }

            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 2L
                    }
                    return true
                }
            }

            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 4L
                    }
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    override fun setVm(welfareData: CheckinDialogViewModel?) {
        this.welfareData = welfareData
        synchronized(this) {
            // Bit 8 is inside both masks, so a new view model re-registers the observers and
            // refreshes every data-driven view.
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        // 87 is the same variable id that setVariable routes to setVm.
        notifyPropertyChanged(BR.vm)
        requestRebind()
    }

    override fun setClick(welfareHandler: CheckinDialogFragment.CheckinCallback?) {
        this.welfareHandler = welfareHandler
        synchronized(this) {
            // Bit 16 is outside every mask in executeBindings. onClick reads welfareHandler on
            // each click, so storing it is enough.
            this.mDirtyFlags = this.mDirtyFlags or 16L
        }
        // 55 is the same variable id that setVariable routes to setClick.
        notifyPropertyChanged(BR.click)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Unknown ids return false without touching any state.
        if (BR.vm == variableId) {
            setVm(variable as CheckinDialogViewModel?)
        } else if (BR.click == variableId) {
            setClick(variable as CheckinDialogFragment.CheckinCallback?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * mapBindings fills an 11-slot array, and the private constructor reads slots 0 to 6 and slot
     * 9 from it by index.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(
            component, root, 11, null, sViewsWithIds
        )
    ) {

    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray =
            SparseIntArray().apply {
                // Each entry puts the view with that id at the given slot of the array that
                // mapBindings returns.
                put(R.id.llCheckin, 7)
                put(R.id.tvCheckin, 8)
                put(R.id.progressBar, 9)
                put(R.id.corner_mark, 10)
            }

    }

}
