/*
 * Shows a video's episodes as tabbed groups, with one tab per group and a list of the selected
 * group's episodes below, plus the video's cover, title and episode count. processLogic reads the
 * groups and a starting episode id from the arguments, builds the tabs and adapter, then calls
 * selectEpisode. selectEpisode maps an episode id to its group and row, switches tab and list, and
 * scrolls to the row. A row click updates episodeIndex and passes the episode id to the click
 * listener set in processLogic, which switches tab and forwards the id to episodeSelectListener.
 * videoInfo and episodeSelectListener must be set before processLogic runs for the cover, title
 * and forwarding to work.
 */
package com.alrera.kalostv.lite.video

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.video.ui.BaseBindingFragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.VideoInfoBean
import analytics2.AppConfig
import app.databinding.TabLayoutBinding
import vip.VipConfig
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util2.DimenUtils
import java.util.Locale

class EpisodePopupDialog : BaseBindingFragment<TabLayoutBinding>() {

    private var pendingPosition: Int = 0
    /**
     * Filled from the arguments in processLogic; any read before that throws, which is why
     * selectEpisode checks isInitialized.
     */
    lateinit var chunkData: ArrayList<EpisodeInfoBean>
    /**
     * Tab index, equal to the group index, of the episode last matched by selectEpisode; it keeps
     * its old value when no episode matches.
     */
    var chunkIndex = 0
    /**
     * Row in the current group, set by selectEpisode and by row clicks; the click handler uses it
     * to clear the previous row's selected flag.
     */
    var episodeIndex = 0
    /**
     * Read in onBindViewHolder, so a change shows only on the next bind.
     */
    var loopAnimation = false
    lateinit var adapter: EpisodeAdapter
    var videoInfo: VideoInfoBean? = null
    /**
     * Receives the clicked episode's id, not its row, and only while videoInfo is non-null.
     */
    var episodeSelectListener: ((Int) -> Unit)? = null

    /** The episode groups on show; the player replaces them when episodes are unlocked while the list is open. */
    var data: ArrayList<EpisodeInfoBean>
        get() = chunkData
        set(value) {
            // Only swaps the groups; the adapter keeps its current list until selectEpisode runs
            // or a tab is selected.
            chunkData = value
        }

    /** Row of the playing episode in the current group. */
    var selectedPosition: Int
        get() = episodeIndex
        set(value) {
            // Does not clear selected flags or rebind rows.
            episodeIndex = value
        }

    fun isShowing(): Boolean = isDialogShowing()

    /** Whether the player plays: the selected episode then shows the playing animation. */
    var isPlaying: Boolean
        get() = loopAnimation
        set(value) {
            loopAnimation = value
        }

    /**
     * The argument is matched against episodesId, not used as a row index.
     */
    fun setCurrentEpisode(episodeId: Int) = selectEpisode(episodeId)

    override fun getLayoutId(): Int {
        return R.layout.lite_popup_episode
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        // The !! throws if the fragment was not created through newInstance.
        chunkData =
            requireArguments().getParcelableArrayList<EpisodeInfoBean>(KEY_ALL_DATA)!!
        val index = requireArguments().getInt(KEY_POSITION)

        requireArguments().getInt(KEY_RATE)

        // Starts on the first group; an empty list throws here, and so does a null first group
        // list.
        adapter = EpisodeAdapter(chunkData[0].lists!!)

        // Tabs are added in group order, so a tab position always equals its chunkData index; the
        // listener is attached afterwards, so auto-selecting the first tab does not fire it.
        for (i in chunkData.indices) {
            val newTab = binding.tabLayout.newTab()
            newTab.text = chunkData[i].title
            binding.tabLayout.addTab(newTab)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                binding.recyclerView.smoothScrollToPosition(0)
                // A group with a null list leaves the previous group's episodes on screen.
                val episodes = chunkData[position].lists ?: return
                adapter.data = episodes
                adapter.notifyDataSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })


        // Turns off change animations, so notifyDataSetChanged redraws rows at once.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { position ->
            if (position != RecyclerView.NO_POSITION) {
                // The value received is an episode id; dividing by 20 gives the tab, e.g. id 45
                // goes to tab 2.
                val chunk = position / 20
                if (chunk != binding.tabLayout.selectedTabPosition) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(chunk))
                }
                videoInfo?.apply {
                    episodeSelectListener?.invoke(position)
                }
            }
        }
        val requestOptions =
            RequestOptions.bitmapTransform(RoundedCorners(DimenUtils.dipToPx(4f)))
        Glide.with(this)
            .load(videoInfo?.img)
            .apply(requestOptions)
            .placeholder(R.drawable.placeholder)
            .into(binding.coverImage)

        videoInfo?.apply {
            binding.titleView.text = videoName
            binding.subtitleView.text =
                Html.fromHtml(String.format(Locale.US, getString(R.string.total_episodes), videoNum))
        }
        selectEpisode(index)
    }

    /**
     * Finds the group and row holding the episode with this id, selects that tab, loads its list
     * and scrolls to the row. The try block catches an index error, e.g. when chunkIndex points
     * past groups that were replaced with fewer; a null group list still throws.
     */
    fun selectEpisode(position: Int) {
        // chunkData is only set once processLogic has read the arguments
        if (this::chunkData.isInitialized) {
            try {
                // If several chunks contain the id, the last match wins because the loop never
                // stops early.
                if (chunkData.size >= 1) {
                    for (i in chunkData.indices) {
                        val searchIndex =
                            chunkData[i].lists?.indexOfFirst { it.episodesId == position }
                        if (searchIndex != null && searchIndex >= 0) {
                            this.chunkIndex = i
                            this.episodeIndex = searchIndex
                        }
                    }
                }
                // If the tab changes, onTabSelected also swaps the list and scrolls to the top
                // before the lines below reapply the list and scroll to the episode.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(chunkIndex), true)
                adapter.data = chunkData[chunkIndex].lists!!
                adapter.notifyDataSetChanged()
                val itemCount = adapter.itemCount
                // Skips scrolling when the row is outside the loaded list, e.g. after the groups
                // were replaced.
                if (episodeIndex >= 0 && episodeIndex < itemCount) {
                    binding.recyclerView.smoothScrollToPosition(episodeIndex)
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Drops both callbacks so they no longer hold this fragment after it is destroyed.
        adapter.setOnItemClickListener(null)
        episodeSelectListener = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    /**
     * Inner so rows can read videoInfo, loopAnimation and episodeIndex; callers replace data and
     * then call notifyDataSetChanged.
     */
    inner class EpisodeAdapter(var data: List<EpisodesContent>) :
        RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

        var itemClickListener: ((Int) -> Unit)? = null

        fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
            itemClickListener = listener
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_episode_index, parent, false)
            return EpisodeViewHolder(itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
            val episode = data[position]
            holder.title.text = episode.episodesName()
            holder.itemView.isSelected = episode.selected
            // Purchase is checked first, so an episode that is not bought shows a plain or ad lock
            // even when it is a VIP episode; the VIP icons appear only for bought ones.
            when {
                episode.isBuy != 1 -> {
                    if (videoInfo?.isTimeLimitFree == 1) {
                        holder.lock.apply {
                            visibility = VISIBLE
                            setImageResource(R.drawable.ic_lock_ad)
                        }
                    } else {
                        holder.lock.apply {
                            visibility = VISIBLE
                            setImageResource(R.drawable.icon_episodes_lock)
                        }
                    }
                }

                episode.isVip == 1 -> {
                    holder.lock.visibility = VISIBLE
                    // The VIP icon needs the splash shown, VIP enabled and the episode not
                    // unlocked; any other case shows the unlocked icon.
                    if (AppConfig.isSplashShown && VipConfig.isVipEnable && episode.hadUnlocked == 0) {
                        holder.lock.setImageResource(R.drawable.icon_vip_episodes)
                    } else {
                        holder.lock.setImageResource(R.drawable.icon_episodes_unlock)
                    }


                }

                else -> {
                    holder.lock.apply {
                        visibility = GONE
                    }
                }
            }

            // Viewed episodes get text at alpha 0x61, about 38 percent, while others get opaque
            // white (-0x1) or black (-0x1000000), depending on theme.
            if (episode.isView==1) {
                holder.title.setTextColor(if (AppConfig.isDarkTheme) 0x61FFFFFF else 0x61000000)
                holder.background.setBackgroundResource(
                    R.drawable.bg_episode_unwatch
                )
            } else {
                holder.title.setTextColor(if (AppConfig.isDarkTheme) -0x1 else -0x1000000)
                holder.background.setBackgroundResource(R.drawable.bg_episode_unwatch)
            }


            // The selected row hides its title and shows the playing animation instead; the VIP
            // style uses the same condition as the VIP icon.
            if (episode.selected) {
                if (episode.isVip == 1 && AppConfig.isSplashShown && VipConfig.isVipEnable && episode.hadUnlocked == 0) {
                    holder.background.setBackgroundResource(R.drawable.bg_episode_select_vip)
                    holder.animate.setAnimation("playing_vip.json")
                } else {
                    holder.background.setBackgroundResource(R.drawable.bg_episode_select)
                    holder.animate.setAnimation("playing.json")
                }
                // While playing, the animation loops forever; otherwise it resumes from its
                // current point.
                if (loopAnimation) {
                    holder.animate.repeatCount = LottieDrawable.INFINITE
                    holder.animate.playAnimation()
                    holder.animate.visibility = VISIBLE
                } else {
                    holder.animate.resumeAnimation()
                    holder.animate.visibility = VISIBLE
                }
                holder.title.visibility = GONE
            } else {
                holder.animate.visibility = GONE
                holder.title.visibility = VISIBLE
            }



            holder.itemView.setOnClickListener {
                val bean = episode
                // Clicking the already selected episode does nothing.
                if (bean.selected) return@setOnClickListener
                if (bean.episodesId >= 0 && data.isNotEmpty()) {
                    // Clears the flag of the previously recorded row in the shown list before
                    // storing the clicked row.
                    if (this@EpisodePopupDialog.episodeIndex < itemCount) {
                        data[episodeIndex].selected = false
                        this@EpisodePopupDialog.episodeIndex = position
                    }


                }
                // The episode id is sent, not the row position.
                itemClickListener?.invoke(bean.episodesId)

            }

        }

        inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.text)
            /**
             * The lock or VIP icon lives in the view with id tvCost.
             */
            val lock: ImageView = itemView.findViewById(R.id.tvCost)
            val animate: LottieAnimationView = itemView.findViewById(R.id.animate)
            val background: ConstraintLayout = itemView.findViewById(R.id.background)
        }
    }

    object Factory {

        /**
         * Packs the groups, the starting episode id and a rate of 20 into the arguments that
         * processLogic reads.
         */
        fun newInstance(
            objectList: ArrayList<EpisodeInfoBean>,
            position: Int
        ): EpisodePopupDialog {
            val dialog = EpisodePopupDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_ALL_DATA, objectList)
            // Stored as a Serializable but read back with getInt, which works because the boxed
            // Int is an Integer.
            bundle.putSerializable(KEY_POSITION, position)
            bundle.putInt(KEY_RATE, 20)
            dialog.arguments = bundle
            return dialog
        }
    }

    companion object {
        /**
         * Lets Java callers call newInstance on the class without going through Companion.
         */
        @JvmStatic
        fun newInstance(objectList: ArrayList<EpisodeInfoBean>, position: Int): EpisodePopupDialog =
            Factory.newInstance(objectList, position)

        private const val KEY_ALL_DATA = "vp_all_data"
        private const val KEY_POSITION = "init_position"
        private const val KEY_RATE = "rate"
    }
}
