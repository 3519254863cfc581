/*
 * Shows a popup for picking an episode: one tab per episode chunk, a list of the episodes in the
 * chosen chunk, a cover image, a title, a discount badge and VIP banners. The Factory packs the
 * chunks, the start episode id and a rate into arguments. processLogic reads them back, builds
 * tabs and the adapter on chunk 0, fills the header, then calls selectEpisode to move to the chunk
 * and row holding that id, and finally updateVipState. EpisodeAdapter draws each row from the
 * fragment's shared state (videoInfo, animateRepeat) and the global AppConfig and VipConfig flags.
 * onDestroy clears the click callbacks.
 */
package app.video.ui

import analytics.EventLogger
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import vip.VipConfig
import analytics2.AppConfig
import app.databinding.EpisodeListBindingBase
import app.dialog.UiCallbackDispatcher
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.subscribe.ItemClickHandler
import app.dialog.ActionClickListener as ViewClickHandler
import app.util2.DisplayUtils
import app.util2.DimenUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.SpanUtils
import com.td.common.view.ActionClickListener
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * videoInfo and onEpisodeSelected are assigned from outside. episodeChunks, rate and the selection
 * are filled from the arguments in processLogic, so videoInfo has to be set before that runs for
 * the cover, title and lock icons to use it.
 */
class EpisodePopupFragment : BaseBindingFragment<EpisodeListBindingBase>() {

    var onEpisodeSelected: ((Int) -> Unit)? = null

    var videoInfo: VideoInfoBean? = null
    var episodeChunks: ArrayList<EpisodeInfoBean>? = null
    var chunkCount: Int = 0

    /**
     * Both are written only by selectEpisode. They stay at 0 and 0 until an episode id matches.
     */
    var selectedIndex = 0
    var selectedChunk = 0
    lateinit var adapter: EpisodeAdapter

    /**
     * When true, the selected row's Lottie animation loops forever. Otherwise it plays with
     * whatever repeat count the view already has.
     */
    var animateRepeat: Boolean = false
    /**
     * Discount percentage shown in the badge. The 20 holds only until processLogic overwrites it
     * from the arguments, and getInt yields 0 if the key is absent.
     */
    var rate: Int = 20

    override fun getLayoutId(): Int =
        R.layout.popup_episode


    /**
     * Drops both callbacks so the adapter and whoever holds onEpisodeSelected stop reaching this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        adapter.setOnItemClick(null)
        onEpisodeSelected = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun processLogic() {
        // Keys must match those written in newInstance. A missing chunk list throws here.
        episodeChunks = requireArguments().getParcelableArrayList<EpisodeInfoBean>("vp_all_data")!!
        val position = requireArguments().getInt("init_position")
        rate = requireArguments().getInt("rate")

        val contentList = episodeChunks!![0].lists!!
        // The adapter starts on chunk 0. selectEpisode below swaps in the list of the chunk that
        // holds the start episode.
        adapter = EpisodeAdapter(contentList)

        // Tabs are added in chunk order, so tab i stands for episodeChunks[i]. selectEpisode
        // relies on this when it calls getTabAt(selectedChunk).
        for (i in 0 until episodeChunks!!.size) {
            val tab = binding.tabLayout.newTab()
            tab.text = episodeChunks!![i].title
            binding.tabLayout.addTab(tab)
        }
        binding.tabLayout.addOnTabSelectedListener(HotVideoTabListener(this))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClick { UiCallbackDispatcher(this, 13).invoke(it) }
        // Corners are rounded by 4dp converted to pixels for the device density.
        val roundingSize = DimenUtils.dipToPx(4f)
        val transform = RoundedCorners(roundingSize)
        val options = RequestOptions.bitmapTransform(transform)
        Glide.with(this).load(videoInfo?.img).apply(options)
            .placeholder(R.drawable.placeholder).into(binding.coverImage)
        videoInfo?.let {
            binding.titleText.text = it.videoName
            // Locale.US keeps the episode count formatted with ASCII digits whatever the device
            // locale. The format result is then parsed as HTML.
            binding.totalText.text = Html.fromHtml(
                java.lang.String.format(
                    Locale.US,
                    getString(R.string.total_episodes),
                    it.videoNum
                )
            )
        }
        selectEpisode(position)
        val weakRef = WeakReference(requireActivity())
        val activity = weakRef.get()
        // The discount badge and its click handler apply only when hosted by VideoPlayerActivity.
        if (activity != null && activity is VideoPlayerActivity) {
            val currentPlayMode = activity.playMode
            // Only playMode 1 shows the discount. Any other mode hides both views and clears the
            // text.
            if (currentPlayMode == 1) {
                binding.discountLayout.visibility = View.VISIBLE
                binding.discountBadge.visibility = View.VISIBLE
                binding.discountText.text = getString(R.string._20_off1, rate)
                val safeContext = context
                if (safeContext != null) {
                    // On API 26 and newer the percentage gets a 9dp font size and the theme color.
                    // Older versions show the same two lines unstyled. For example, rate 20 gives
                    // "20%", a line break, then the off string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        SpanUtils.with(binding.discountText).append("$rate%")
                            .setFontSize(DimenUtils.dipToPx(9f)).setForegroundColor(
                                DisplayUtils.getThemeColor(safeContext.resources)
                            ).append("\n").append(getString(R.string.off)).create()
                    } else {
                        SpanUtils.with(binding.discountText).append("$rate%")
                            .append("\n").append(getString(R.string.off)).create()
                    }
                }
            } else {
                binding.discountLayout.visibility = View.GONE
                binding.discountBadge.visibility = View.GONE
                binding.discountText.text = ""
            }
            // The click listener is set in either play mode, even when the layout is hidden.
            binding.discountLayout.setOnClickListener(ViewClickHandler(5, this, weakRef))
        }
        updateVipState()
    }


    /**
     * Can be called again to refresh the banners after the flags change. It does nothing unless
     * the host is VideoPlayerActivity.
     */
    fun updateVipState() {
        val currentActivity = activity
        if (currentActivity != null) {
            if (currentActivity is VideoPlayerActivity) {

                // This condition needs isSplashShown false and the one below needs it true. So
                // vipBanner and adUnlockView are never visible together.
                if (AppConfig.isPlayDetail == 1
                    && !AppConfig.isSplashShown
                    && VipConfig.vipEnabled
                ) {
                    binding.vipBanner.visibility = View.VISIBLE
                    binding.vipText.text = AppConfig.separator
                } else {
                    binding.vipBanner.visibility = View.GONE
                }
                if (AppConfig.isSplashShown && VipConfig.vipEnabled) {
                    // Logs the current video id, or 0 when videoInfo is null, each time the
                    // ad-unlock view is shown.
                    EventLogger.trackers.trackIntArgsEvent(videoInfo?.videoId ?: 0)
                    binding.adUnlockView.visibility = View.VISIBLE
                } else {
                    binding.adUnlockView.visibility = View.GONE
                }
                binding.vipBanner.setOnClickListener(ActionClickListener(2, this, currentActivity))
            }
        }
    }


    /**
     * position is matched against episodesId, not against a list index. The search runs over
     * every chunk. If several entries match, the last one wins. If nothing
     * matches, the previous chunk and index are kept, starting at 0 and 0.
     */
    fun selectEpisode(position: Int) {
        // Example: chunks holding ids 1 to 30 and 31 to 60 with position 45 give selectedChunk 1
        // and selectedIndex 14.
        if (episodeChunks != null) {
            try {
                if (episodeChunks!!.size > 0) {
                    for (item in episodeChunks!!.indices) {
                        val episodesContent = episodeChunks!![item].lists
                        val index =
                            episodesContent?.indexOfFirst { it.episodesId == position }
                        if (index != null && index >= 0) {
                            selectedChunk = item
                            selectedIndex = index
                        }
                    }
                }
                // Selecting the tab and swapping the data happen even when nothing matched, which
                // reshows the previous chunk. The item.selected flags are not touched here, so the
                // highlighted row still comes from the data itself.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedChunk), true)
                adapter.data = episodeChunks!![selectedChunk].lists!!
                adapter.notifyDataSetChanged()

                val itemCount = adapter.itemCount
                // The range check skips scrolling when the kept index is past the end of the newly
                // shown chunk.
                if (selectedIndex in 0 until itemCount) {
                    binding.recyclerView.smoothScrollToPosition(selectedIndex)
                }

            } catch (index: IndexOutOfBoundsException) {
                index.printStackTrace()
            }
        }
    }

    /**
     * Inner so that binding can read the fragment's videoInfo and animateRepeat. The data is
     * replaced whole by selectEpisode, followed by notifyDataSetChanged.
     */
    inner class EpisodeAdapter(var data: List<EpisodesContent>) :
        RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

        @JvmField
        var onItemClick: ((Int) -> Unit)? = null

        override fun getItemCount(): Int {
            return data.size
        }

        fun setOnItemClick(callback: ((Int) -> Unit)?) {
            onItemClick = callback
        }

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
            val item = data[position]
            holder.title.text = item.episodesName()
            holder.itemView.isSelected = item.selected
            val isBuy = item.isBuy
            val lockView = holder.lockIcon

            // isBuy equal to 1 with isVip 1 shows the VIP icon only when the splash flag and VIP
            // are both on and hadUnlocked is 0. Otherwise it shows the unlock icon, and with isVip
            // not 1 the icon is hidden. A null or other isBuy falls through to the ad-lock or
            // plain-lock icons.
            if (isBuy != null && isBuy == 1) {
                if (item.isVip == 1) {
                    lockView.visibility = View.VISIBLE
                    if (AppConfig.isSplashShown && VipConfig.vipEnabled) {
                        val didRebuy = item.hadUnlocked
                        if (didRebuy != null && didRebuy == 0) {
                            lockView.setImageResource(R.drawable.icon_vip_episodes)
                        } else {
                            lockView.setImageResource(R.drawable.icon_episodes_unlock)
                        }
                    } else {
                        lockView.setImageResource(R.drawable.icon_episodes_unlock)
                    }

                } else {
                    lockView.visibility = View.GONE
                }
            } else if (videoInfo?.isTimeLimitFree == 1) {
                lockView.visibility = View.VISIBLE
                lockView.setImageResource(R.drawable.ic_lock_ad)
            } else if (videoInfo?.isIAAVideo == 1) {
                lockView.visibility = View.VISIBLE
                lockView.setImageResource(R.drawable.ic_lock_ad)
            } else {
                lockView.visibility = View.VISIBLE
                lockView.setImageResource(R.drawable.icon_episodes_lock)
            }

            // isView 1 dims the title to alpha 0x61, about 38% opacity. Both branches set the same
            // background, which the selected case below may replace.
            val unwatched = item.isView == 1
            val background = holder.background
            val content = holder.title

            if (unwatched) {
                if (AppConfig.isDarkTheme) {
                    content.setTextColor(0x61FFFFFF)
                } else {
                    content.setTextColor(0x61000000)
                }
                background.setBackgroundResource(R.drawable.bg_episode_unwatch)
            } else {
                if (AppConfig.isDarkTheme) {
                    content.setTextColor(Color.WHITE)
                } else {
                    content.setTextColor(Color.BLACK)
                }
                background.setBackgroundResource(R.drawable.bg_episode_unwatch)
            }

            val isSelected = item.selected
            val animView = holder.playingAnimation
            // Every path sets visibility and background explicitly, because recycled holders keep
            // the state of their previous item.
            if (isSelected) {
                val vipDialog = item.hadUnlocked
                if (item.isVip == 1) {
                    // Uses the same condition as the VIP lock icon above, so a selected, locked
                    // VIP row gets the VIP background and animation.
                    if (vipDialog != null && vipDialog == 0 && AppConfig.isSplashShown && VipConfig.vipEnabled) {
                        background.setBackgroundResource(R.drawable.bg_episode_select_vip)
                        animView.setAnimation("playing_vip.json")
                    } else {
                        background.setBackgroundResource(R.drawable.bg_episode_select)
                        animView.setAnimation("playing.json")
                    }
                } else {
                    background.setBackgroundResource(R.drawable.bg_episode_select)
                    animView.setAnimation("playing.json")
                }
                if (animateRepeat) {
                    animView.repeatCount = LottieDrawable.INFINITE
                    animView.playAnimation()
                    animView.visibility = View.VISIBLE
                } else {
                    animView.playAnimation()
                    animView.visibility = View.VISIBLE
                }
                // The animation takes the title's place in the selected row.
                content.visibility = View.GONE
            } else {
                animView.visibility = View.GONE
                content.visibility = View.VISIBLE
            }
            // Each bind installs a fresh listener tied to this row's current item, so recycled
            // views never keep a stale item.
            holder.itemView.setOnClickListener(ItemClickHandler(4, this, item))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view: View = inflater.inflate(R.layout.item_episode_index, parent, false)
            return EpisodeViewHolder(view)
        }

        inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.text)
            val lockIcon: ImageView = itemView.findViewById(R.id.tvCost)
            val playingAnimation: LottieAnimationView = itemView.findViewById(R.id.animate)
            val background: ConstraintLayout = itemView.findViewById(R.id.background)
        }
    }

    companion object Factory {
        /**
         * initPosition is an episode id, not a list index (see selectEpisode). putSerializable
         * stores the boxed Int, which getInt in processLogic reads back.
         */
        fun newInstance(objectList: ArrayList<EpisodeInfoBean>, initPosition: Int, rate: Int): EpisodePopupFragment {
            val fragment = EpisodePopupFragment()
            val args = Bundle()
            args.putParcelableArrayList("vp_all_data", objectList)
            args.putSerializable("init_position", initPosition)
            args.putInt("rate", rate)
            fragment.arguments = args
            return fragment
        }
    }
}
