/*
 * Hosts a VideoHistorySubFragment in fl_container and runs an edit mode around it. The child
 * reports through a DiscountListener, and this fragment mirrors each report onto a select-all
 * checkbox, the coins LiveData and a footer that slides in or out. initListeners installs that
 * listener, and processLogic attaches and shows the child. Static companion helpers give other
 * code the binding and exitEditMode.
 */
package com.alrera.kalostv.ui.video

import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import app.databinding.HistoryItemBinding
import app.favorite.DiscountListener
import app.util2.SlideAnimations
import app.video.ui.CoinBalanceViewModel
import com.alrera.kalostv.BR

class VideoHistoryFragment : BaseFragment<HistoryItemBinding, CoinBalanceViewModel>() {

    /**
     * Despite its name, this is the child fragment. Reusing the one the fragment manager already
     * has in fl_container avoids creating a second copy after the fragment is re-created.
     */
    val historyViewModel by lazy {
        childFragmentManager.findFragmentById(R.id.fl_container) as? VideoHistorySubFragment
            ?: VideoHistorySubFragment()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_video_history, 87)
            .addBindingParam(BR.click, VideoHistoryClickProxy())
    }

    override fun initListeners() {
        historyViewModel.selectionListener = object : DiscountListener {
            override fun onTick(selectedCoins: Int) {
                // postValue can be called from any thread, and the value is delivered on the main
                // thread.
                vm.coins.postValue(selectedCoins)
            }

            override fun onStateChanged(selection: Boolean) {
                mBinding.selectCheckBox.isChecked = selection
            }

            // editMode true slides the footer in and enables the checkbox. false slides the footer
            // out, then disables and clears the checkbox.
            override fun onEnabledChanged(editMode: Boolean) {
                if (editMode) {
                    enterEditMode()
                } else {
                    exitEditMode()
                }
            }

            override fun onFinish() {
            }
        }
    }

    override fun processLogic() {
        childFragmentManager.beginTransaction().apply {
            // The isAdded check keeps repeated calls from adding the same child twice.
            // commitAllowingStateLoss still commits after the state has been saved, at the risk of
            // losing this transaction on restore.
            if (!historyViewModel.isAdded) add(R.id.fl_container, historyViewModel)
            show(historyViewModel)
            commitAllowingStateLoss()
        }
    }

    private fun enterEditMode() {
        historyViewModel.setEditMode(true)
        mBinding.selectCheckBox.isEnabled = true
        SlideAnimations.slideInConstraintPanel(
            mBinding.footerLayout,
            mBinding.contentLayout
        )
    }

    private fun exitEditMode() {
        historyViewModel.setEditMode(false)
        mBinding.selectCheckBox.isEnabled = false
        // Unchecking here means a later return to edit mode starts with nothing selected.
        mBinding.selectCheckBox.isChecked = false
        SlideAnimations.slideOutPanel(
            mBinding.footerLayout,
            mBinding.contentLayout
        )
    }

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun getBinding7(fragment: VideoHistoryFragment): HistoryItemBinding = fragment.mBinding

        @JvmStatic
        fun exitEditMode(fragment: VideoHistoryFragment) = fragment.exitEditMode()
    }

    /**
     * Exposes the owning fragment as a plain field, so the layout's click binding can reach it.
     */
    inner class VideoHistoryClickProxy { @JvmField val fragment: VideoHistoryFragment = this@VideoHistoryFragment }
}
