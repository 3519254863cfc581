package com.alrera.kalostv.ui.welfare

import android.os.Bundle

import analytics.AdEvents
import app.databinding.AlertBindingBase
import app.clickable.BaseDialogFragment

import com.alrera.kalostv.R

class DoneTaskDialog:BaseDialogFragment<AlertBindingBase>() {
    @JvmField
    var count = 0
    override fun initViews() {
        binding.item = Welfare()
        // Both values fall back to 0 when the arguments or the key are missing.
        binding.position = arguments?.getInt("bonus",0) ?: 0
        count = arguments?.getInt("count",0) ?: 0
        // count is read first because the tracked event carries it.
        AdEvents.trackers.trackEventWithCount("firefly_alert_done", null, null, count)
    }

    override fun processLogic() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_firefly_task_done
    }
    object DoneTaskFactory {
        /**
         * These keys must match the ones read in initViews.
         */
        fun newInstance(bonus: Int, count: Int): DoneTaskDialog {
            val args = Bundle()
            args.putInt("bonus",bonus)
            args.putInt("count",count)
            val fragment = DoneTaskDialog()
            fragment.arguments = args
            return fragment
        }
    }

    inner class Welfare{

    }
}
