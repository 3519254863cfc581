/*
 * Adapts one class to act as both a one-argument function and a LiveData Observer, with onChanged
 * forwarding to invoke so a single instance can serve either role. The kind chosen at construction
 * selects a branch that casts owner and value to fixed types and updates UI, view models or shared
 * config. Most branches return Unit, but kinds 10, 13 and 17 return whatever the owner's call
 * returns. Unlisted kinds do nothing, and a kind paired with the wrong owner or value type fails
 * with a ClassCastException.
 */
package app.dialog

import analytics2.AppConfig
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.clickable.DialogHelper
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.JobBean
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.UserSubscribeInfoBean
import com.alrera.kalostv.ui.subscribe.SubManageFragment
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.CheckinDialogFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import app.ui.common.JobSelectDialog
import app.ui.common.MultiListener
import app.ui.common.ThirdLoginDialog
import app.databinding.HomeContentBinding
import command.ItemClickEvent
import app.home.CategoriesFragment
import app.history2.MineFragment
import payment.PayItemClickListener
import app.subscribe.SubscribeFragment2
import app.util2.DeepLinkRouter
import app.util2.NotifyPopupHelper
import app.util2.CustomToast
import app.video.ui.RankingFragment
import com.alrera.kalostv.widget.pickerview.adapter.ArrayWheelAdapter
import welfare.LoginViewModel

/**
 * owner is the object each branch acts on; value arrives per call or per LiveData emission.
 */
class ClickCallback(val owner: Any, val kind: Int) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                owner as ThirdLoginDialog
                // The cast only checks that the value is a View; the dialog is dismissed
                // regardless of which view was clicked.
                value as View
                owner.dismissAllowingStateLoss()
                return Unit
            }
            3 -> {
                // A null or empty list leaves the wheel and the selected job untouched.
                value as MutableList<*>?
                if (!value.isNullOrEmpty()) {
                    owner as JobSelectDialog
                    owner.binding?.wheelView?.adapter = ArrayWheelAdapter(value)
                    owner.binding?.wheelView?.setOnItemSelectedListener(MultiListener(0, owner, value))
                    // Finds the item matching the saved job name, e.g. saved "B" with items A, B,
                    // C gives 1; a null saved name matches the first item whose name is null.
                    val tab = value.indexOfFirst { item ->
                        owner.viewModel?.profileSet?.value?.jobName == (item as JobBean?)?.name
                    }
                    // No match (-1) falls back to index 0, and the same index is used for both the
                    // job and the wheel position so they agree.
                    owner.job = value[if (tab == -1) 0 else tab] as JobBean?
                    owner.binding?.wheelView?.currentItem = if (tab == -1) 0 else tab
                }
                return Unit
            }
            4 -> {
                value as Boolean
                if (value) {
                    // Only a true value opens the notification settings.
                    NotifyPopupHelper.openNotificationSettings(owner as AppCompatActivity)
                }
                return Unit
            }
            5 -> {
                value as UserPaymentResult?
                owner as SubscribeFragment2
                with(owner.binding as HomeContentBinding) {
                    // A null result or an empty list hides the payment list entirely.
                    if (value == null || value.list.isNullOrEmpty()) {
                        bottomList.visibility = View.GONE
                    } else {
                        bottomList.visibility = View.VISIBLE
                        // Every payment is reset first, and each one whose payType equals
                        // defaultSelectType is selected; with types [1, 2, 2] and default 2,
                        // indices 1 and 2 are selected and selectedPayIndex ends at 2.
                        value.list?.forEachIndexed { index, payment ->
                            payment.isVipTab = owner.activityViewModel.subscribedState.value ?: false
                            payment.selected = false
                            if (payment.payType == value.defaultSelectType) {
                                payment.selected = true
                                owner.activityViewModel.selectedPayIndex = index
                            }
                        }
                        // The click listener receives the whole payment result so it can act on
                        // other entries.
                        owner.paymentAdapter().setOnItemClickListener(
                            PayItemClickListener(1, value, owner)
                        )
                        bottomList.adapter = owner.paymentAdapter()
                        // The adapter receives a new mutable list rather than the result's own
                        // list.
                        owner.paymentAdapter().setNewInstance(value.list?.toMutableList<Any>())
                    }
                }
                return Unit
            }
            6 -> {
                value as UserSubscribeInfoBean?
                owner as SubManageFragment
                // The subscription info is handed to the dialog callback, which receives it when
                // the user responds.
                DialogHelper.showConfirmDialog(
                    owner,
                    owner.getString(R.string.confirm),
                    owner.getString(R.string.confirm_to_cancel),
                    owner.getString(R.string.think_again),
                    owner.getString(R.string.confirm),
                    "cancelSubscription",
                    SubManageFragment.SubscriptionDialogCallback(owner, value)
                )
                return Unit
            }
            7 -> {
                value as Boolean?
                owner as LoginViewModel
                // The emitted value is ignored; every emission triggers the status post.
                owner.postStatusLevel()
                return Unit
            }
            8 -> {
                value as Boolean?
                owner as CheckinDialogFragment
                owner.binding?.tipText?.visibility = View.GONE
                return Unit
            }
            10 -> {
                value as Boolean
                // The scroll-to-top result is returned to the caller.
                return (owner as CategoriesFragment).onScrollToTopEvent(owner, value)
            }
            13 -> {
                // A null index returns null without calling the fragment.
                return (value as Int?)?.let { (owner as RankingFragment).onSelectTabEvent(it) }
            }
            14 -> {
                value as ItemClickEvent?
                owner as VideoDetailActivity
                (value?.item as? DiscoverBean)?.let { data ->
                    val bundle = Bundle()
                    bundle.putInt("video_id", data.getId())
                    val event = HashMap<String, Any>()
                    event["video_id"] = data.getId()
                    // The same recommend id 24 goes into both the analytics event and the bundle
                    // extras, so they stay consistent.
                    event["module_recommend_id"] = 24
                    bundle.putString("recommend_type", "module")
                    bundle.putInt("recommend_id", 24)
                    // Shared global state: the shelf-add call in ActionClickListener passes this
                    // same AppConfig.userName, so it changes for later callers too.
                    AppConfig.userName = "module_recommend"
                    val intent = Intent(owner, VideoPlayerActivity::class.java)
                    intent.putExtras(bundle)
                    owner.startActivity(intent, VideoPlayerActivity::class.java, event)
                }
                return Unit
            }
            15 -> {
                value as String
                // The owner acts as a collector, appending every emitted string.
                owner as ArrayList<String>
                owner.add(value)
                return Unit
            }
            16 -> {
                value as Boolean?
                owner as MineFragment
                // Dismisses when the VIP dialog is either showing or still attached, covering a
                // dialog added but not yet shown.
                if (owner.vipDialog?.isDialogShowing() == true || owner.vipDialog?.isAdded == true) {
                    owner.vipDialog?.dismissAllowingStateLoss()
                }
                return Unit
            }
            17 -> {
                // The value is ignored and the owner function's result is returned.
                return (owner as Function0<*>).invoke()
            }
            18 -> {
                value as Int
                owner as EpisodePopupDialog
                // The integer is passed through unchanged; with no listener set, nothing happens.
                owner.episodeSelectListener?.invoke(value)
                return Unit
            }
            else -> {
                // Kinds such as 0, 1, 9, 11 and 12 end here and have no effect.
                return Unit
            }
        }
    }
}
