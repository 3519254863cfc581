/*
 * Builds a full-width, focusable speed-picker popup over the video player activity and highlights
 * the option that matches the current speed. The constructor inflates the layout, reads the
 * activity's PlayerViewModel and marks the current option. Each option's click then goes through
 * updateSpeed. That method restyles the old and new selection, posts the new speed, shows a toast
 * and dismisses the popup. selectedSpeedView is the only state kept between calls.
 */
package app.video.ui

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.databinding.ChangeSpeedDialogBinding
import app.databinding.SpeedDialogBinding
import app.font.FontLoader
import app.web.layout.ActivityUtils
import app.util2.CustomToast
import app.util2.SubscriptionCache
import app.video.player.PlayerViewModel

import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

/**
 * Lists four playback speeds. A choice is written to the activity-scoped PlayerViewModel.speed, which the
 * player shares through the same ViewModelProvider owner.
 */
class SpeedPopupWindow(val activity: VideoPlayerActivity) : PopupWindow(activity) {
    val binding: ChangeSpeedDialogBinding
    /**
     * The option currently drawn as selected. It is null until a matching speed is shown, and it
     * is set back to null when a speed matches no option.
     */
    var selectedSpeedView: TextView? = null

    init {
        binding = SpeedDialogBinding.inflate(LayoutInflater.from(activity))
        val view = binding.root
        view.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        contentView = view

        binding.lifecycleOwner = activity

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true

        val itemView = ViewModelProvider(activity).get(PlayerViewModel::class.java)
        // Marks the option for the stored speed. Because this speed equals the ViewModel value,
        // updateSpeed returns early without posting, toasting or dismissing.
        updateSpeed(itemView, itemView.speed.value)

        binding.tvStatusOne.setOnClickListener {
            updateSpeed(itemView, 0.75f)
        }

        binding.tvStatusTwo.setOnClickListener {
            updateSpeed(itemView, 1f)
        }

        binding.tvStatusThree.setOnClickListener {
            updateSpeed(itemView, 1.5f)
        }

        binding.tvStatusFour.setOnClickListener {
            updateSpeed(itemView, 2f)
        }
    }

    fun updateSpeed(itemView: PlayerViewModel, speed: Float?) {
        // Speeds are matched by exact float equality. A stored 1.25f selects no option, so nothing
        // is highlighted.
        val speedView: TextView? = when (speed) {
            0.75f -> binding.tvStatusOne
            1f -> binding.tvStatusTwo
            1.5f -> binding.tvStatusThree
            2f -> binding.tvStatusFour
            else -> null
        }
        // Clears the previous option's look first, so at most one option ever appears selected.
        selectedSpeedView?.setBackgroundResource(R.drawable.bg_unselect_play_speed)
        selectedSpeedView?.setTextColor(Color.parseColor("#ccffffff"))
        selectedSpeedView?.setTypeface(FontLoader.load(R.font.montserrat_medium, activity), Typeface.NORMAL)

        selectedSpeedView = speedView
        speedView?.setBackgroundResource(R.drawable.bg_select_play_speed_1)
        selectedSpeedView?.setTextColor(Color.parseColor("#FFFFFFFF"))
        selectedSpeedView?.setTypeface(FontLoader.load(R.font.montserrat_bold, activity), Typeface.NORMAL)

        // Tapping the option that is already active only restyles it. For example, with 1.5f
        // stored, tapping 1.5f leaves the popup open and shows no toast.
        if (speed == itemView.speed.value) {
            return
        }
        itemView.speed.postValue(speed)

        val toast = CustomToast(0)
        // The speed is formatted with Float.toString, so choosing 2f shows "2.0" in the message.
        toast.showMessage(
            String.format(
                ActivityUtils.getAppContext().getString(
                    R.string.switched_speed_playback
                ), speed.toString()
            )
        )
        toast.show()
        dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Each time the popup is shown, the user's coin balance is written to the debug log.
        SubscriptionCache.logDebug(
            "balance",
            "video recharge popup showAtLocation balance -> ${UserManager.getUser().coins}"
        )
    }
}
