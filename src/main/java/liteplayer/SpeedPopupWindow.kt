package liteplayer

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.databinding.SpeedDialogBinding
import app.episodes.EpisodeViewModel
import app.font.FontLoader
import app.util2.CustomToast
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

/**
 * The lite player's speed popup: the same four speeds as the full player's, written to the lite
 * player's EpisodeViewModel.speed, which the activity observes.
 */
class SpeedPopupWindow(val activity: LiteVideoPlayerActivity) : PopupWindow(activity) {
    val binding = SpeedDialogBinding.inflate(LayoutInflater.from(activity))
    var selectedSpeedView: TextView? = null

    init {
        val view = binding.root
        view.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        contentView = view
        binding.lifecycleOwner = activity
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        val vm = ViewModelProvider(activity)[EpisodeViewModel::class.java]
        updateSpeed(vm, vm.speed.value)
        binding.tvStatusOne.setOnClickListener { updateSpeed(vm, 0.75f) }
        binding.tvStatusTwo.setOnClickListener { updateSpeed(vm, 1f) }
        binding.tvStatusThree.setOnClickListener { updateSpeed(vm, 1.5f) }
        binding.tvStatusFour.setOnClickListener { updateSpeed(vm, 2f) }
    }

    fun updateSpeed(vm: EpisodeViewModel, speed: Float?) {
        val speedView: TextView? = when (speed) {
            0.75f -> binding.tvStatusOne
            1f -> binding.tvStatusTwo
            1.5f -> binding.tvStatusThree
            2f -> binding.tvStatusFour
            else -> null
        }
        selectedSpeedView?.setBackgroundResource(R.drawable.bg_unselect_play_speed)
        selectedSpeedView?.setTextColor(Color.parseColor("#ccffffff"))
        selectedSpeedView?.setTypeface(FontLoader.load(R.font.montserrat_medium, activity), Typeface.NORMAL)
        selectedSpeedView = speedView
        speedView?.setBackgroundResource(R.drawable.bg_select_play_speed_1)
        speedView?.setTextColor(Color.parseColor("#FFFFFFFF"))
        speedView?.setTypeface(FontLoader.load(R.font.montserrat_bold, activity), Typeface.NORMAL)
        if (speed == vm.speed.value) {
            return
        }
        vm.speed.postValue(speed)
        val toast = CustomToast(0)
        toast.showMessage(String.format(activity.getString(R.string.switched_speed_playback), speed.toString()))
        toast.show()
        dismiss()
    }
}
