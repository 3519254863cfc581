/*
 * An activity screen lists the user's subscriptions through an adapter bound into its layout. It
 * reloads gear and subscription data on every resume, and it reports item exposure once after a
 * one-second delay and again whenever scrolling stops. The video and episode ids read from the
 * intent feed both the adapter and those reports. A cancel request from the adapter opens a
 * confirmation dialog, and confirming it calls the cancel API with its outcome routed through the
 * view model.
 */
package com.alrera.kalostv.ui.subscribe

import analytics.EventLogger
import androidx.recyclerview.widget.RecyclerView
import app.clickable.AlertDialog
import app.databinding.ListSectionBinding
import app.subscribe.SubscribeManageAdapter
import app.subscribe.SubscribeViewModel
import app.ui.common.SwitchAction
import app.ui.common.ViewModelObserver
import app.util2.ExposureReporter
import app.util2.TaskExecutor
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.UserSubscribeInfoBean

class SubManageFragment : BaseActivity<ListSectionBinding, SubscribeViewModel>() {

    /**
     * One adapter instance is shared by the layout binding, the exposure reports and the cancel
     * callback.
     */
    private val params = SubscribeManageAdapter()
    private var videoId: Int? = null
    private var episodeId: Int? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_sub_manage, 87)
            .addBindingParam(2, params)
            .addBindingParam(55, Presenter())
    }


    override fun initListeners() {
        params.setCancelCallback { bean -> dispatchCancel(bean as UserSubscribeInfoBean?) }

        // No scroll event fires for the items visible on opening, so this delayed call reports
        // them once.
        binding?.recyclerView?.postDelayed({
            ExposureReporter.reportSubscribeManageExposure(params, episodeId, videoId)
        }, 1000)
        // Track exposure once scrolling has stopped
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The report is queued on the task executor under the tag "trackRvDisplay" and
                    // does not run inside the scroll callback.
                    TaskExecutor.instance.addTask({
                        ExposureReporter.reportSubscribeManageExposure(params, episodeId, videoId)
                    }, "trackRvDisplay")
                }
            }
        })
        binding?.toolbar?.iconView?.setOnClickListener {
            finish()
        }
        // Only a true value reloads the gear, and a false value is ignored.
        vm?.booleanEvent?.observe(this) { p0 ->
            run {
                if (p0) {
                    vm?.loadSubscribeGear()
                }
            }
        }

        // Purchase alerts from the billing source are passed straight to the view model.
        vm?.billingDataSource?.alertEvent?.observe(this) { list ->
            vm?.updatePurchaseStatus(list)
        }

    }

    override fun processLogic() {
        val intent = getIntent()
        // Missing extras default to 0, so both ids are non-null from here on, even though the
        // fields are nullable.
        videoId = intent.getIntExtra("video_id", 0)
        episodeId = intent.getIntExtra("episode_id", 0)
        params.setVideoId(videoId)
        params.setEpisodeId(episodeId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the recorded exposures.
        ExposureReporter.getSubscribeReportedIds().clear()
    }

    override fun onResume() {
        super.onResume()

        // Both loads run on each resume, so returning to the screen refreshes the list.
        vm?.loadSubscribeGear()

        vm?.loadUserSubscribe()
    }

    inner class Presenter {}

    // Asks the user to confirm cancelling the subscription
    private fun dispatchCancel(bean: UserSubscribeInfoBean?) {
        val alertDialog = AlertDialog()
        alertDialog.arguments = android.os.Bundle().apply {
            putString("content", getString(R.string.sub_cancel_msg))
            putString("left", getString(R.string.sub_no))
            putString("right", getString(R.string.sub_yes))
        }
        // The dialog can only be closed through its two buttons.
        alertDialog.isCancelable = false
        alertDialog.listener = SubscriptionDialogCallback(this, bean)
        alertDialog.show(supportFragmentManager, "sub_cancel_dialog")
    }

    class SubscriptionDialogCallback(
        private val fragment: SubManageFragment,
        private val bean: UserSubscribeInfoBean?
    ) : AlertDialog.AlertDialogListener {

        override fun onCancel(alertDialog: AlertDialog) {
            EventLogger.logCancelClickOnPage(SubManageFragment::class.java)
            alertDialog.dismiss()
        }

        override fun onConfirm(alertDialog: AlertDialog) {
            EventLogger.logConfirmClick(SubManageFragment::class.java)
            // If the view model or the bean id is null, no request is sent, but the dialog is
            // still dismissed.
            val model = fragment.vm
            if (model != null) {
                val id = bean?.id
                if (id != null) {
                    val subscribeId = id.toInt()
                    // The loading dialog is shown first; the switch action runs once the request
                    // completes or fails.
                    model.uc.showDialogEvent.call()
                    ApiServices.getInstance()
                        .cancelThirdSubscription(subscribeId.toString())
                        .doAfterTerminate(SwitchAction(model, 2))
                        .subscribe(ViewModelObserver(model, 1))
                }
            }
            alertDialog.dismiss()
        }
    }
}
