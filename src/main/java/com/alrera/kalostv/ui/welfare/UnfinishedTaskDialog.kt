/*
 * Dialog fragment created through UnfinishedTaskFactory.newInstance, which stores the task string
 * under "bean" and the bonus under "bonus". initViews puts the task into the binding's title and
 * the bonus into its position. It also exposes the dialog through BindingProxy and logs a popup
 * event. resultCallback holds a caller-supplied Boolean handler, set with setResultCallback or
 * directly.
 */
package com.alrera.kalostv.ui.welfare

import android.os.Bundle

import analytics.EventLogger
import app.databinding.DialogFireflyTaskUnfinishedBindingBase
import app.clickable.BaseDialogFragment

import com.alrera.kalostv.R

class UnfinishedTaskDialog:BaseDialogFragment<DialogFireflyTaskUnfinishedBindingBase>(){
    /**
     * Stays null until a caller assigns it.
     */
    @JvmField
    var resultCallback:((Boolean)->Unit)? = null
    override fun initViews() {
        binding.setWelfare(BindingProxy())
        binding.setTitle(arguments?.getString("bean"))
        // Bundle.getInt gives 0 for a missing key, but the whole expression is null when arguments
        // is null.
        binding.setPosition(arguments?.getInt("bonus"))
        EventLogger.trackers.trackPopupEvent("firefly_alert_unfinished", null, null)
    }

    override fun processLogic() {

    }

    fun setResultCallback(resultCallback:((Boolean)->Unit)){
        this.resultCallback = resultCallback
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_firefly_task_unfinished
    }
    object UnfinishedTaskFactory {
        fun newInstance(bonus: Int, task:String): UnfinishedTaskDialog {
            val args = Bundle()
            args.putString("bean",task)
            args.putInt("bonus",bonus)
            val fragment = UnfinishedTaskDialog()
            fragment.arguments = args
            return fragment
        }
    }
    inner class BindingProxy {
        @JvmField
        val dialog = this@UnfinishedTaskDialog
    }
}
