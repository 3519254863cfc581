/*
 * Fragment for a notification-permission guide screen. Its activity-result launcher calls
 * checkPermission on return, which shows a long toast asking to retry if NotifyChecker still
 * reports notifications as not accessed. initListeners picks a manufacturer-specific icon and
 * focuses the root view so its key listener receives keys. It also attaches scroll and click
 * handlers built with this fragment and 6.
 */
package com.alrera.kalostv.ui.welfare

import android.content.Intent
import android.os.Build

import androidx.activity.result.ActivityResultLauncher

import app.callbacks.ClickDispatcher
import app.callbacks.AdRevenueHandler
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.NotifyGuideBinding
import device.DeviceHelper
import app.util2.CustomToast
import app.util2.NotifyChecker
import welfare.NotifyGuideKeyListener
import app.history.PurchaseHistoryViewModel

import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig

class NotifyGuideFragment:BaseFragment<NotifyGuideBinding,PurchaseHistoryViewModel>() {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        fun checkPermission(notifyGuideFragment: NotifyGuideFragment) {
            if (!NotifyChecker.checkNotifyState(notifyGuideFragment.mActivity).isAccessed) {
                val toast = CustomToast(0)
                toast.showLong(
                    notifyGuideFragment.getString(R.string.failed_to_enable_permission_please_try_again)
                )
                toast.show()
            }
        }
    }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED; every launch returns into checkPermission.
     */
    val permissionLauncher:ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){ checkPermission(this) }
    override fun getDataBindingConfig(): DataBindingConfig {
        // Adds a NotifyGuideBindingProxy to the binding so the layout can reach this fragment.
        return DataBindingConfig(R.layout.fragment_notify_guide, 87).addBindingParam(
            15, NotifyGuideBindingProxy()
        )
    }

    override fun initListeners() {
        DeviceHelper.getInstance()
        // The case-insensitive match means "Samsung" and "SAMSUNG" both get the notify_guide_sum
        // icon.
        if ("samsung".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            )
        ) {
            binding.iconView.setImageResource(R.drawable.notify_guide_sum)
        } else {
            binding.iconView.setImageResource(R.drawable.notify_guide)
        }
        view?.run {
            // requestFocus needs focusable-in-touch-mode on touch devices, and the key listener
            // only gets keys while the view holds focus.
            this.isFocusableInTouchMode = true
            this.requestFocus()
            this.setOnKeyListener(NotifyGuideKeyListener(this@NotifyGuideFragment))
        }
        binding.scrollView.setOnScrollChangeListener(AdRevenueHandler(this, 6))
        binding.coverView.setOnClickListener(ClickDispatcher(this, 6))
    }

    override fun processLogic() {
    }
    inner class NotifyGuideBindingProxy{
        @JvmField val fragment: NotifyGuideFragment = this@NotifyGuideFragment

    }
}
