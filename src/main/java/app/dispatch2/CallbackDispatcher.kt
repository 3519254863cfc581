package app.dispatch2

import actions.Action
import com.chad.library.adapter.base.BaseQuickAdapter as RecyclerAdapter
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import bus.EventBundle
import bus.EventCallback
import bus.EventObserver
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.home.LiteHomeViewModel
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.EpisodeRechargeWall
import com.alrera.kalostv.ui.voucher.VoucherFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.ToastUtils
import foryou.ForYouTagAdapter
import foryou.TagClickListener
import foryou.TagSelectListener
import handlers.CallHandler
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import popup.DismissListener
import receivers.CallReceiver
import resources.ResourceStrings
import tagbar.TagBarAdapter
import targets.CallTarget
import viewmodels.SignalViewModel
import vouchermodel.VoucherListModel

/**
 * One callback object for many listener types; [kind] selects the behaviour
 * and [target] is the object the callback forwards to.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ActivityResultCallback<Any?>,
    DismissListener, EventObserver,
    Action,
    OnItemChildClickListener, EventCallback {

    /**
     * The value's type depends on kind. Kind 4 ignores the value and always posts 1. Kind 16
     * expects an EventBundle. Every kind not listed here falls through to the TagBarAdapter
     * branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                (target as SignalViewModel).signal.postValue(1)
            }
            16 -> {
                val bundle = value as EventBundle
                (target as LiteHomeViewModel).eventPayload.postValue(bundle.payload)
            }
            22 -> {
                val bean = value as ForYouTagBean?
                val listener: TagClickListener? = (target as ForYouTagAdapter).tagClickListener
                if (listener != null) {
                    // This runs only when a listener is set. A null bean then throws a
                    // NullPointerException instead of being passed on.
                    listener.invoke(bean!!)
                }
            }
            else -> {
                val bean = value as ForYouTagBean?
                val listener: TagSelectListener? = (target as TagBarAdapter).tagSelectListener
                if (listener != null) {
                    listener.invoke(bean!!)
                }
            }
        }
    }

    /**
     * Kind 21 reacts only to clicks on R.id.ivVip. Every other kind hands the click to
     * LiteVideoHistoryFragment.
     */
    override fun onItemChildClick(adapter: RecyclerAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            21 -> {
                if (view.id == R.id.ivVip) {
                    val window = target as EpisodeRechargePopupWindow
                    val callback: EpisodeRechargeWall.Callback? = window.callback
                    if (callback != null) {
                        // getOrNull turns an out-of-range position into a null bean, so onVipClick
                        // then receives a null level.
                        val bean = window.subAdapter.data.getOrNull(position) as SubscribeRechargeGearBean?
                        callback.onVipClick(bean?.level)
                    }
                }
            }
            else -> {
                LiteVideoHistoryFragment.handleItemChildClick(target as LiteVideoHistoryFragment, adapter, view, position)
            }
        }
    }

    fun onRefresh() {
        when (kind) {
            15 -> {
                LiteHomeFragment.onRefreshTriggered(target as LiteHomeFragment)
            }
            else -> {
                (VoucherFragment.getListModel((target as VoucherFragment.RefreshHandler).`this$0`) as VoucherListModel)
                    .reload()
            }
        }
    }

    override fun call() {
        when (kind) {
            23 -> {
                (target as CallHandler).handleCall()
            }
            25 -> {
                (target as CallReceiver).receiveCall()
            }
            else -> {
                (target as CallTarget).onCall()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        // Only an explicit true opens the image picker. False or null shows the permission toast.
        val granted = result as Boolean?
        if (granted == true) {
            val launcher: ActivityResultLauncher<String>? =
                (target as ProfileSettingFragment).imageLauncher
            if (launcher != null) {
                // This opens the picker filtered to any image MIME type.
                launcher.launch("image/*")
            }
            return
        }
        ToastUtils.show(ResourceStrings.getString(R.string.please_check_the_permission), 0)
    }

    override fun onDismiss() {
        when (kind) {
            // Kind 3 only sets result code 230 on TopupActivity. Every other kind delegates to
            // WelfareCenterFragment.
            3 -> {
                (target as TopupActivity).setResult(230)
            }
            else -> {
                WelfareCenterFragment.handleDismiss(target as WelfareCenterFragment)
            }
        }
    }
}
