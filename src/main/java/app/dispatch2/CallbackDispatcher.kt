/*
 * Routes activity results, dialog dismissals, command calls, refreshes and adapter child clicks to
 * fragments, activities and view models, with the constructor's kind code picking the receiving
 * method. Each branch casts target to the type it expects, so a dispatcher built with a target
 * that does not match its kind throws ClassCastException. No state is kept beyond the two
 * constructor fields.
 */
package app.dispatch2

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.dialog.queue.OnDismissListener
import app.history.PurchaseHistoryViewModel
import app.history2.MineViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import command.ActionSource
import zenmeRel.ForYouTagViewModel

/**
 * One callback object for many listener types; [kind] selects the behaviour
 * and [target] is the object the callback forwards to.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ActivityResultCallback<Any?>,
    OnDismissListener,
    ActionSource,
    OnItemChildClickListener {

    /**
     * Every kind hands the click to LiteVideoHistoryFragment.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                (target as LiteVideoHistoryFragment).onItemChildClicked(adapter, view, position)
            }
        }
    }

    fun onRefresh() {
        // Only kind 15 does anything here; every other kind returns without effect.
        when (kind) {
            15 -> {
                (target as LiteHomeFragment).refreshData()
            }
        }
    }

    override fun call() {
        // Kinds 23, 25 and 26 each start a load on their own view model; any other kind is a
        // no-op.
        when (kind) {
            23 -> {
                (target as ForYouTagViewModel).loadTagVideos()
            }
            25 -> {
                (target as PurchaseHistoryViewModel).loadPurchaseHistory()
            }
            26 -> {
                (target as MineViewModel).fetchData()
            }
        }
    }

    /**
     * Ignores kind: every result is read as a permission answer and sent to
     * ProfileSettingFragment.
     */
    override fun onActivityResult(result: Any?) {
        // A null result counts as a denial, because only true passes the check below.
        val granted = result as Boolean?
        if (granted == true) {
            val launcher: ActivityResultLauncher<String>? =
                (target as ProfileSettingFragment).documentLauncher
            // If the launcher is not set, the grant is consumed silently, with no picker and no
            // toast.
            if (launcher != null) {
                // The MIME filter limits the picker to image documents.
                launcher.launch("image/*")
            }
            return
        }
        ToastUtils.show(AppUtils.getApp().getString(R.string.please_check_the_permission), 0)
    }

    override fun onDismiss() {
        // Kind 3 only sets a result code on the activity; every other kind, including unrecognised
        // ones, goes to the welfare fragment's static handler.
        when (kind) {
            3 -> {
                (target as TopupActivity).setResult(230)
            }
            else -> {
                WelfareCenterFragment.handleDismiss(target as WelfareCenterFragment)
            }
        }
    }
}
