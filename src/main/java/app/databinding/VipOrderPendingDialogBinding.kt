package app.databinding
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import analytics.EventLogger
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.ToastUtils
import app.dialog.PendingOrderDialog

/**
 * Binding for the pending-order dialog row. Click source 1 is the body text and source 2 is the
 * close icon.
 */
class VipOrderPendingDialogBinding : SingleTextBinding, ClickCallback.ClickListener {
    var dirtyFlags: Long = -1
    val ivClose: ImageView
    val closeListener: ClickCallback?
    val textView: ClickCallback?

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        *ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS)
    )

    /**
     * Slot 1 is handed to the superclass and becomes mTvBody. Slots 3 and 4 come from VIEW_IDS.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        vararg bindings: Any?
    ) : super(
        bindingComponent,
        root,
        bindings[1] as TextView
    ) {
        bindings[4] as TextView
        bindings[3] as TextView
        val mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null
        ivClose = bindings[2] as ImageView
        ivClose.tag = null
        mTvBody.tag = null
        setRootTag(root)
        closeListener = ClickCallback(this, 2)
        textView = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Only bit 0x2, set by invalidateAll, wires listeners and the background. Bit 0x1 from
     * setVariable changes no views, since clicks read item at click time.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            ivClose.setOnClickListener(closeListener)
            mTvBody.setOnClickListener(textView)
            ViewStyles.setPressableBackground(
                mTvBody,
                -7901443,
                0,
                0,
                0,
                0f,
                24,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 15 is handled. Other ids return false so the caller can tell they were not
     * consumed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 15: item variable id
        if (15 == variableId) {
            item = variable as PendingOrderDialog.Marker?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(15)
            requestRebind()
        } else {
            return false
        }
        return true
    }

    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // The dialog is dismissed before logging, and its goodId, videoId and episodesId are
            // still read afterwards for the close event.
            2 -> {
                val item: PendingOrderDialog.Marker? = this.item
                if (item != null) {
                    val dialog = item.dialog
                    dialog.dismissAllowingStateLoss()
                    val paramsArray =
                        arrayOf<Pair<String?, Any?>>(
                            Pair<String?, Any?>("good_id", dialog.goodId),
                            Pair<String?, Any?>("video_id", dialog.videoId),
                            Pair<String?, Any?>("episode_id", dialog.episodesId)
                        )
                    val params: Map<String?, Any?> =
                        mapOf(*paramsArray)
                    EventLogger.logPopupClose("pending_vip_dialog", null, params as Map<String, Any?>)
                }
            }
            // Opens the Play Store subscription page for this goodId. If the Play Store app is
            // missing, startActivity throws and the catch branch runs.
            1 -> {
                val askDialogItem: PendingOrderDialog.Marker? = this.item
                if (askDialogItem != null) {
                    val askDialog = askDialogItem.dialog
                    try {
                        // goodId is concatenated into the query string without URL encoding.
                        val uri: Uri? = Uri.parse(
                            ("https://play.google.com/store/account/subscriptions?sku="
                                    + askDialog.goodId) + "&package=com.alrera.kalostv"
                        )
                        // setPackage limits the intent to the Play Store app, so no browser
                        // fallback is offered.
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending")
                        askDialog.startActivity(intent)
                        // The callback gets true only after startActivity returned without
                        // throwing.
                        val callback: ((Boolean) -> Unit)? = askDialog.callback
                        if (callback != null) {
                            callback!!.invoke(true)
                        }
                        val paramsArray =
                            arrayOf<Pair<String?, Any?>>(
                                Pair<String?, Any?>("good_id", askDialog.goodId),
                                Pair<String?, Any?>("video_id", askDialog.videoId),
                                Pair<String?, Any?>("episode_id", askDialog.episodesId)
                            )
                        val params: Map<String?, Any?> =
                            mapOf(*paramsArray)
                        // Both an action-click and a close event are logged, because this path
                        // also closes the dialog.
                        EventLogger.logPopupActionClick("pending_vip_dialog", null, params as Map<String, Any?>)
                        val paramsArray2 =
                            arrayOf<Pair<String?, Any?>>(
                                Pair<String?, Any?>("good_id", askDialog.goodId),
                                Pair<String?, Any?>("video_id", askDialog.videoId),
                                Pair<String?, Any?>("episode_id", askDialog.episodesId)
                            )
                        val params2: Map<String?, Any?> =
                            mapOf(*paramsArray2)
                        EventLogger.logPopupClose("pending_vip_dialog", null, params2 as Map<String, Any?>)
                        askDialog.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        // On failure the callback is not invoked and no events are logged. The
                        // dialog is still dismissed.
                        ToastUtils.showToast(askDialog.getString(R.string.update_error))
                        askDialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Title and content views map to slots 3 and 4. They are cast in the constructor but not kept.
     */
    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray()

        init {
            VIEW_IDS.put(R.id.tvTitle, 3)
            VIEW_IDS.put(R.id.tvContent, 4)
        }
    }
}
