/*
 * Dialog fragment built through DoneTaskFactory.newInstance, which stores the bonus and count in
 * its arguments bundle. initViews reads both back: the bonus goes into the binding, the count into
 * taskCount and the popup event. A missing bundle or key yields 0. BindingProxy exposes the dialog
 * itself to the layout binding.
 */
package com.alrera.kalostv.ui.welfare

import android.os.Bundle

import analytics.EventLogger
import app.databinding.AlertBindingBase
import app.clickable.BaseDialogFragment

import com.alrera.kalostv.R

class DoneTaskDialog:BaseDialogFragment<AlertBindingBase>() {
    /**
     * Count from the "count" argument, assigned in initViews and 0 until then.
     */
    @JvmField
    var taskCount = 0
    override fun initViews() {
        binding.setBindingProxy(BindingProxy())
        binding.setBonus(arguments?.getInt("bonus",0) ?: 0)
        taskCount = arguments?.getInt("count",0) ?: 0
        // taskCount is read first because the tracked event carries it.
        EventLogger.trackers.trackPopupEvent("firefly_alert_done", null, null, taskCount)
    }

    override fun processLogic() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_firefly_task_done
    }
    object DoneTaskFactory {
        fun newInstance(bonus: Int, count: Int): DoneTaskDialog {
            val args = Bundle()
            args.putInt("bonus",bonus)
            args.putInt("count",count)
            val fragment = DoneTaskDialog()
            fragment.arguments = args
            return fragment
        }
    }

    inner class BindingProxy {
        /**
         * Gives layout expressions a reference to the enclosing dialog.
         */
        @JvmField
        val dialog = this@DoneTaskDialog
    }
}
