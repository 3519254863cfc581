package databinding

import app.ui.util.ViewStyles

import app.databinding.*
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import analytics.EventLogger
import analytics.PagePathTracker
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.ToastUtils
import analytics2.AppConfig
import mine.MineFragment

/**
 * Grace-period banner. Dirty bits: 0x1 itemState, 0x2 full invalidate.
 */
class LayoutSubscriptionGracePeriodBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    ItemHeaderBinding(
        root, bindings[1] as View?, bindings[3] as TextView?, bindings[2] as TextView?,
        component
    ), ClickCallback.ClickListener {
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mCallback1: ClickCallback

    @JvmOverloads
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds)
    ) {
    }

    init {
        headerView!!.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        subtitleView!!.setTag(null)
        setRootTag(root)
        // listeners
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        //callback1
        val itemState_ = itemState
        // With no handler bound, the click does nothing.
        if (itemState_ != null) {
            val fragment_ = itemState_.fragment
            try {
                // Opens the Google Play subscription management page for the current product
                val goodId: String? = fragment_.subscribeViewModel?.userSubscribeInfo?.good_id
                val url = "https://play.google.com/store/account/subscriptions?sku=$goodId&package=com.alrera.kalostv"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Limits resolution to the Play Store app. If it is missing, startActivity throws
                // and the catch shows the error toast.
                intent.setPackage("com.android.vending")
                fragment_.startActivity(intent)
                // Logged only after startActivity returns, so failed launches are not counted. A
                // null good_id is logged as "".
                EventLogger.logEvent(
                    PagePathTracker.pageNameOf(MineFragment::class.java), "click_grace_period_banner",
                    mapOf(
                        "good_id" to (fragment_.subscribeViewModel?.userSubscribeInfo?.good_id ?: "")
                    )
                )
                return
            } catch (e: Exception) {
                ToastUtils.showToast(fragment_.getString(R.string.update_error))
                return
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val appConfig_isDarkMode: Boolean
        var headerViewAndroidColorColor = 0
        // Dark mode is read only on a full invalidate. Toggling AppConfig.isDarkMode does not
        // recolor until invalidateAll runs again.
        if (dirtyFlags and 0x2L != 0L) {
            appConfig_isDarkMode = AppConfig.isDarkMode

            if (dirtyFlags and 0x2L != 0L) {
                dirtyFlags = if (appConfig_isDarkMode) {
                    dirtyFlags or 0x8L
                } else {
                    dirtyFlags or 0x4L
                }
            }

            // ARGB ints: -0xe0e0dc is 0xFF1F1F24 (opaque dark), -0x1 is 0xFFFFFFFF (opaque white).
            headerViewAndroidColorColor = if (appConfig_isDarkMode) {
                -0xe0e0dc
            } else {
                -0x1
            }
        }
        if (dirtyFlags and 0x2L != 0L) {
            ViewStyles.setPressableBackground(
                headerView!!, headerViewAndroidColorColor, 0, 0, 0, 0f,
                8, 0, 0, 0, 0, 0, 0, null
            )
        }
        // itemState is read at click time, so the listener is attached once per full invalidate,
        // not on handler changes.
        if (dirtyFlags and 0x2L != 0L) {
            subtitleView!!.setOnClickListener(mCallback1)
        }
    }

    /**
     * Only variable id 15 is accepted; any other id returns false without marking anything dirty.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val variableSet = true
        if (15 == variableId) {
            setItemState(variable as MineFragment.ClickHandler?)
        } else {
            return false
        }
        return variableSet
    }

    /**
     * Sets bit 0x1, which executeBindings never tests. The new handler takes effect on the next
     * click without rebinding views.
     */
    override fun setItemState(itemState: MineFragment.ClickHandler?) {
        this.itemState = itemState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_countdown, 3)
            sViewsWithIds.put(R.id.tv_grace_title, 4)
            sViewsWithIds.put(R.id.tv_grace_tips, 5)
        }
    }
}
