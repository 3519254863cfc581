/*
 * Shows a bottom sheet for one episode with a switch for the "auto_lock_next" preference, and
 * hands switch changes, taps and the player view model's autoLockData updates to separate listener
 * objects. The episode comes from the fragment arguments, so the sheet has to be created through
 * newInstance for episode to be set.
 */
package app.video.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import account.viewmodel.SwitchingClickListener
import app.callbacks.ClickDispatcher2
import app.clickable.BaseBottomSheetDialog
import app.databinding.SwitchItemBinding
import app.dialog.DispatchLambda
import app.util2.SpUtils2
import app.video.player.PlayerViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodesContent

class EpisodeBottomSheet : BaseBottomSheetDialog<SwitchItemBinding>() {
    var episode: EpisodesContent? = null
    companion object Factory {
        fun newInstance(episodeBean: EpisodesContent): EpisodeBottomSheet {
            val fragment = EpisodeBottomSheet()
            fragment.arguments = Bundle().apply {
                putParcelable("vp_all_data", episodeBean)
            }
            return fragment
        }
    }
    override fun getThemeStyle(): Int = R.style.BottomSheetDFStyle_grey
    override fun getLayoutId(): Int = R.layout.do_more_window
    override fun processLogic() {
        // The key must match the one written in newInstance; without arguments, episode stays
        // null.
        episode = arguments?.getParcelable("vp_all_data")
        // Scoped to the activity, so the sheet shares the player screen's PlayerViewModel instance
        // instead of making its own.
        val viewModel: PlayerViewModel = ViewModelProvider(requireActivity())[PlayerViewModel::class.java]
        // A missing preference counts as true, so the switch starts checked on first use.
        val isLock = SpUtils2.getInstance().preferences.getBoolean("auto_lock_next",true)
        // Observing with this fragment as the lifecycle owner ends the observer when the sheet's
        // lifecycle is destroyed.
        viewModel.autoLockData.observe(this, Observer { DispatchLambda(3, this, viewModel).invoke(it) })
        binding.toggleSwitch.isChecked = isLock
        binding.toggleSwitch.setOnCheckedChangeListener(SelectionCheckListener(viewModel))
        binding.actionContainer.setOnClickListener(SwitchingClickListener(this,10))
        binding.container.setOnClickListener(ClickDispatcher2(this,9))
    }
}
