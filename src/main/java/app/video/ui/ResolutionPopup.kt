/*
 * Builds the whole resolution picker in its constructor. It inflates the dialog layout, reads the
 * episode's resolution list from the player view model, then adds one equal-width row per entry to
 * linearRoot. Each row's badge and background depend on its resolution, on AppConfig.pageSize for
 * 1080, and on whether it matches the activity's selected resolution. Clicks go to a separate
 * ResolutionClickListener for each row. A second pass over the same list logs one display event
 * per non-zero resolution.
 */
package app.video.ui

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import analytics.EventLogger
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import analytics2.AppConfig
import app.databinding.LinearBinding
import app.util2.DimenUtils
import app.util.LogUtils
import app.video.player.PlayerViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.ResolutionBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

/**
 * Popup offering one row per resolution of the current episode, read from the activity-scoped
 * PlayerViewModel; a null content or resolution list yields no rows.
 */
class ResolutionPopup(
    @JvmField val activity: VideoPlayerActivity,
    @JvmField val videoId: Int,
    @JvmField val episodeId: Int
) : PopupWindow(activity) {

    val binding: LinearBinding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.change_resolution_dialog, null, false, null)

    @JvmField
    var titleView: TextView? = null

    init {
        contentView = binding.root
        contentView.measure(
            View.MeasureSpec.AT_MOST,
            View.MeasureSpec.AT_MOST
        )
        binding.activity = activity
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true

        val itemView = ViewModelProvider(activity).get(PlayerViewModel::class.java)
        val episodesContent: EpisodesContent? = itemView.episodesContent
        // The list is copied into a new mutable list, so padding entries can be inserted without
        // changing the view model's data.
        val resolutionBeanList = episodesContent?.resolutionInfo?.toMutableList()
        // A single resolution gets two default beans inserted in front of it, giving three rows
        // with the real one last.
        if (resolutionBeanList?.size == 1) {
            with(resolutionBeanList) {
                add(0, ResolutionBean())
                add(0, ResolutionBean())
            }
        }

        resolutionBeanList?.forEach {
            // Null entries get no row.
            if (it == null) return@forEach
            val resolution = it.resolution
            val resolutionView =
                LayoutInflater.from(activity).inflate(R.layout.resolution_text_view, binding.linearRoot, false)
            val tv_item: TextView = resolutionView.findViewById(R.id.tv_item)
            val iv_vip: ImageView = resolutionView.findViewById(R.id.iv_vip)
            val standard_sub = resolutionView.findViewById<TextView>(R.id.standard_sub)
            // Rows with resolution 0 are made INVISIBLE rather than GONE, so they keep their share
            // of the width. For an inflated, unattached view, rootView is the view itself.
            if (resolution == 0) {
                resolutionView.rootView.visibility = View.INVISIBLE
            } else {
                resolutionView.rootView.visibility = View.VISIBLE
            }
            when (resolution) {
                // 1 shows the VIP badge, anything else the standard subscription label
                1080 -> when (AppConfig.pageSize) {
                    1 -> {
                        iv_vip.visibility = View.VISIBLE
                        standard_sub.visibility = View.GONE
                    }
                    else -> {
                        standard_sub.visibility = View.VISIBLE
                        iv_vip.visibility = View.GONE
                    }
                }
                else -> {
                    iv_vip.visibility = View.GONE
                    standard_sub.visibility = View.GONE
                }
            }
            // The label is the number plus P; for example, 720 becomes 720P.
            tv_item.text = "${resolution}P"
            tv_item.setTextColor(tv_item.resources.getColor(R.color.white))
            // The selected row's background follows the same 1080 and pageSize split as the badge.
            // Every other selected resolution uses one shared style, and all unselected rows share
            // one background.
            if (resolution == activity.selectedResolution) {
                when (resolution) {
                    1080 -> {
                        when (AppConfig.pageSize) {
                            1 -> {
                                resolutionView.setBackgroundResource(R.drawable.bg_select_play_speed)
                            }
                            else -> {
                                resolutionView.setBackgroundResource(R.drawable.bg_select_play_standard)
                            }
                        }
                    }
                    else -> {
                        resolutionView.setBackgroundResource(R.drawable.bg_select_play_speed_1)
                    }
                }
            } else {
                resolutionView.setBackgroundResource(R.drawable.bg_unselect_play_speed)
            }
            // Zero width with weight 1 splits linearRoot's width evenly between rows, each 31 dp
            // tall with 8 dp side margins.
            val mLayoutParams = LinearLayout.LayoutParams(0, DimenUtils.dipToPx(31f), 1f)
            mLayoutParams.setMargins(DimenUtils.dipToPx(8f), 0, DimenUtils.dipToPx(8f), 0)
            resolutionView.layoutParams = mLayoutParams
            // Each row's listener is given its own resolution, this popup, its bean and its label
            // view.
            resolutionView.setOnClickListener(
                ResolutionClickListener(
                    resolution,
                    this,
                    it,
                    tv_item
                )
            )
            binding.linearRoot.addView(resolutionView)
        }

        val trackingResolutionBuffer = ArrayList<String>()
        // Null entries and rows with resolution 0 are skipped, so only visible rows produce
        // display events.
        resolutionBeanList?.forEach {
            if (it == null) return@forEach
            val resolution = it.resolution
            if (resolution != 0) {
                EventLogger.logDisplay(
                    VideoPlayerActivity::class.java,
                    mapOf(
                        "video_id" to videoId,
                        "episode_id" to episodeId,
                        "resolution_switching" to resolution
                    )
                )
                trackingResolutionBuffer.add(resolution.toString())
            }
        }
    }

    /**
     * Shows the popup as usual, then writes the current user's coin balance to the debug log.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        LogUtils.logDebug(
            "balance",
            "video recharge popup showAtLocation balance -> ${UserManager.getUser().coins}"
        )
    }
}
