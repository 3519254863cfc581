/*
 * Binds the rating popup. One pass wires four click targets and sets two images, and later clicks
 * are routed by their ClickCallback id into onClick. Each click reports a choice number through
 * ratingPopupUpload, may open the store or a feedback web page, and then dismisses the dialog
 * reached through the rate callback. Nothing is observed, so binding work follows only from
 * invalidateAll.
 */
package app.databinding

import app.dispatch2.MultiEventDispatcher

import app.ui.util.ViewStyles

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.rate.GoodRateDialog
import app.ui.rate.RatingUploadObserver
import analytics.EventLogger
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.ui.web.WebViewActivity

/**
 * Data binding for the rating popup. Slots 0 to 5 of ogs are views with bindings, and 6 to 8 come
 * from sViewsWithIds. Each ClickCallback id is routed back through onClick.
 */
class RatingPopupBinding private constructor(l: DataBindingComponent?, view: View, ogs: Array<Any?>) : DialogGoodRateBindingBase(l, view, ogs[2] as ImageView, ogs[5] as ImageView, ogs[0] as ConstraintLayout, ogs[3] as TextView), ClickCallback.ClickListener {
    /**
     * The bits are 0x1 when the rate callback is set and 0x2 for a full invalidate. They are
     * guarded by synchronized(this).
     */
    var mDirtyFlags:Long
    val ivBackground: ImageView
    val tvGoodRate: TextView
    val mCallback2: ClickCallback?
    val mCallback3: ClickCallback?
    val mCallback4: ClickCallback?
    val mCallback1: ClickCallback?
    init {
        mDirtyFlags = -1
        // The layout's binding tags are cleared once each view has been captured.
        titleView!!.tag = null
        coverImage!!.tag = null
        ivBackground = ogs[1] as ImageView
        ivBackground.tag = null
        tvGoodRate = ogs[4] as TextView
        tvGoodRate.tag = null
        contentLayout!!.tag = null
        bookNameView!!.tag = null
        setRootTag(view)
        // Each callback carries the id that onClick switches on.
        mCallback4 = ClickCallback(this, 4)
        mCallback2 = ClickCallback(this, 2)
        mCallback3 = ClickCallback(this, 3)
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // There are no included bindings, so the bits alone decide the result.
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No LiveData or observable fields are registered here, so no field change ever needs a
        // rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            55 -> setCornerMark(variable as GoodRateDialog.RateCallback?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setCornerMark(cornerMark: GoodRateDialog.RateCallback?) {
        // Sets only bit 0x1, which executeBindings never checks. No rewiring is needed because
        // onClick reads rateCallback at click time.
        mRateCallback = cornerMark
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(55)
        super.requestRebind()
    }

    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // Only the first pass or an invalidated pass wires the listeners and images, and later
        // passes do nothing.
        if (mDirtyFlags and 0x2L != 0L) {
            MultiEventDispatcher.applyBlurredIcon(coverImage, R.drawable.good_rate, coverImage, true)
            contentLayout!!.setOnClickListener(mCallback4)
            MultiEventDispatcher.applyBlurredIcon(ivBackground,R.drawable.bg_video_info, ivBackground, false)
            tvGoodRate.setOnClickListener(mCallback3)
            bookNameView!!.setOnClickListener(mCallback2)
            titleView!!.setOnClickListener(mCallback1)
            ViewStyles.setPressableBackground(bookNameView, -7901443, 0, 0, 0, 0f, 24, 0, 0, 0, 0, 0, 0, null)
        }
    }

    /**
     * which is the id given to each ClickCallback: 1 titleView, 2 bookNameView, 3 tvGoodRate, 4
     * contentLayout. When rateCallback is null, a click does nothing and the dialog stays open.
     */
    override fun onClick(which: Int) {
        var callback: GoodRateDialog.RateCallback?
        when (which) {
            1 -> {
                // Title and content clicks both report 3 and only close the dialog.
                callback = mRateCallback
                if (callback != null) {
                    val dialog = callback.dialog
                    // reading the lateinit view model fails if it is not initialized yet
                    dialog.viewModel
                    // The upload result goes to RatingUploadObserver, and the dismissal does not
                    // wait for it.
                    ApiServices.getInstance().ratingPopupUpload(3).subscribe(RatingUploadObserver())
                    dialog.dismissAllowingStateLoss()
                    return
                }
            }
            2 ->{
                callback = mRateCallback
                if (callback != null) {
                    val dialog = callback.dialog
                    dialog.viewModel
                    // The store button reports 1, tries the store app first and then falls back to
                    // the web store page.
                    ApiServices.getInstance().ratingPopupUpload(1).subscribe(RatingUploadObserver())
                    try {
                        with(Intent(Intent.ACTION_VIEW).apply {
                            // setPackage limits the intent to the store app, so resolveActivity
                            // returns null when that app is not installed.
                            data = Uri.parse("market://details?id=${dialog.requireContext().packageName}")
                            setPackage("com.android.vending")
                        }) {
                            if (resolveActivity(dialog.requireContext().packageManager) != null)
                                dialog.requireContext().startActivity(this)
                            else
                                with(Intent(Intent.ACTION_VIEW).apply {
                                    // This fallback names no package, so any app that handles the
                                    // link can take it. If nothing resolves, no page opens but the
                                    // dialog still closes.
                                    data = Uri.parse("https://play.google.com/store/apps/details?id=${dialog.requireContext().packageName}")
                                }) {
                                    if (resolveActivity(dialog.requireContext().packageManager) != null)
                                        dialog.requireContext().startActivity(this)
                                }
                        }
                    }catch (_: ActivityNotFoundException){}
                    // The catch above covers an activity that disappears between resolving and
                    // starting. dismissAllowingStateLoss does not throw if the host has already
                    // saved its state.
                    dialog.dismissAllowingStateLoss()
                    return
                }
            }
            3 -> {
                callback = mRateCallback
                if (callback != null) {
                    val dialog = callback.dialog
                    dialog.viewModel
                    // The feedback button reports 2 and opens the host's /feedback page in
                    // WebViewActivity.
                    ApiServices.getInstance().ratingPopupUpload(2).subscribe(RatingUploadObserver())
                    val intent = Intent(dialog.requireContext(), WebViewActivity::class.java)
                    val url = ApiHosts.getHost() + "/feedback"
                    intent.putExtra("url", url)
                    val property = ApiHosts.getHost() + "/feedback"
                    // The same URL is logged as web_url, together with the popup and target page
                    // classes.
                    val params = mapOf(Pair("web_url", property))
                    dialog.startActivity(intent)
                    val map2 = params
                    if (map2 != null) EventLogger.logPopupWithTargetPage(
                        GoodRateDialog::class.java,
                        WebViewActivity::class.java,
                        map2
                    )
                    dialog.dismissAllowingStateLoss()
                    return
                }
            }
            4 -> {
                callback = mRateCallback
                if (callback != null) {
                    val dialog = callback.dialog
                    dialog.viewModel
                    ApiServices.getInstance().ratingPopupUpload(3).subscribe(RatingUploadObserver())
                    dialog.dismissAllowingStateLoss()
                    return
                }
            }
        }
    }
    companion object {
        /**
         * Slots 6 to 8 are found by id, and their numbers index the nine-slot array built in the
         * constructor below.
         */
        val sViewsWithIds: SparseIntArray?
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.llCheckin, 6)
            sViewsWithIds.put(R.id.good_rate_title, 7)
            sViewsWithIds.put(R.id.good_rate_text, 8)
        }
    }
    /**
     * The null argument means this layout has no included layouts.
     */
    constructor(l: DataBindingComponent?, view: View):this(l,view,ViewDataBinding.mapBindings(l,view,9,null,
        sViewsWithIds)){}
}
