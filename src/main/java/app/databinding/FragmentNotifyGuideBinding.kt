/*
 * Binds a guide screen whose clickable titleView opens system settings so the user can change the
 * app's permissions. The public constructor collects six views with mapBindings, and the private
 * one hands them to the base class by index. invalidateAll then sets bit 4 so the first
 * executeBindings attaches the click listener. A click reaches onClick through the ClickCallback,
 * which reads bindingProxy at that moment and launches an intent through the fragment's
 * permissionLauncher.
 */
package app.databinding

import app.update.AdLoadCallback
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.history.PurchaseHistoryViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment
import com.alrera.kalostv.utils.AppUtils
import device.DeviceHelper

class FragmentNotifyGuideBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : NotifyGuideBinding(component, root, os[1] as TextView, os[3] as ImageView, os[5] as ImageView, os[2] as NestedScrollView, os[4] as TextView),
    ClickCallback.ClickListener {

    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mCallback: ClickCallback

    init {
        titleView.tag = null
        (os[0] as ConstraintLayout).tag = null
        setRootTag(root)
        // This binding has one listener, so onClick ignores the id passed here.
        mCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun onClick(sourceView: Int) {
        // Nothing happens when no proxy has been set, so clicks before setVariable(15, ...) do
        // nothing.
        bindingProxy?.apply {
            AdLoadCallback.preload()
            DeviceHelper.getInstance()
            // 三星机型直接打开系统设置页
            val isSamsung = Build.MANUFACTURER.equals(
                "samsung",
                ignoreCase = true
            )
            // Matching ignores case, so any casing of this manufacturer string opens the general
            // settings page instead of the app details page.
            if (isSamsung) {
                Intent(Settings.ACTION_SETTINGS).also {
                    fragment.permissionLauncher.launch(it)
                }
            } else {
                val permissionLauncher=fragment.permissionLauncher
                permissionLauncher.launch(
                    Intent().apply {
                        // 启动本应用的应用详情界面
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // fromParts builds a package-scheme URI for this app, which the details
                        // settings action uses to pick which app to show.
                        data = Uri.fromParts("package", AppUtils.getApp().packageName, null)
                    },
                )
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return (mDirtyFlags != 0L) ?: false

        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copies and clears the flags under the lock, so any change made during this pass sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Only the bit set by invalidateAll rebinds the listener. A new proxy needs no rebinding
        // because onClick reads bindingProxy on each click.
        if (dirtyFlags and 4L != 0L) {
            titleView.setOnClickListener(mCallback)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 87 is accepted and returns true, but the value isn't stored.
        if (87 == variableId) {
            variable as PurchaseHistoryViewModel?
        } else if (15 == variableId) {
            bindingProxy = variable as NotifyGuideFragment.NotifyGuideBindingProxy?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
            }
            notifyPropertyChanged(15)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(
            component,
            root,
            6,
            null,
            sViewsWithIds
        )
    ) {
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray =
            SparseIntArray().apply {
                put(R.id.nestedScrollView, 2)
                put(R.id.image_guide, 3)
                put(R.id.notify_guide_bg, 4)
                put(R.id.ivBack, 5)
            }
    }


}
