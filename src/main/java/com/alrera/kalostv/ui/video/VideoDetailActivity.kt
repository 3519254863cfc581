/*
 * Shows a video's detail screen: the header texts, an episode grid, a folded description and a
 * recommendation list. processLogic first reads the launch extras and shows them as provisional
 * values. It then wires the adapters and listeners, registers observers on the view model and asks
 * it to load episodes, video info and recommendations. bindVideoInfo later overwrites the header
 * with the loaded info. An episode click goes through navigateToPlayer, which either opens a
 * player or hands the episode back to the caller, depending on where the screen was opened from.
 */
package com.alrera.kalostv.ui.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.widget.CustomProgressBar
import analytics2.AppConfig
import app.callbacks.ClickDispatcher2
import app.databinding.DiscoverCoverBinding
import app.databinding.ForYouFragmentBinding
import app.dialog.ClickHandler
import app.dialog.ClickCallback
import app.ui.common.LambdaDispatcher
import app.util2.ClickUtils
import app.video.player.ForYouFragment
import app.video.player.VideoDetailViewModel
import app.video.ui.VideoDetailScrollListener
import app.video.ui.VideoDetailTagAction
import vip.VipConfig
import java.util.Locale

class VideoDetailActivity : BaseActivity<ForYouFragmentBinding, VideoDetailViewModel>() {

    /**
     * Filled from the launch extras. videoId keys the episode and info loads and is forwarded to
     * the player; both stay 0 when no extras were passed.
     */
    var videoId = 0
    var episodeId = 0
    private var episodesContent: EpisodesContent? = null
    /**
     * Both counts prefer the extra, fall back to episodesContent, then to 0. They are shown only
     * until bindVideoInfo replaces the texts with the loaded titles.
     */
    private var starNum = 0
    private var shelfNum = 0
    /**
     * Assigned in processLogic; onDestroy reads it, and reading an unassigned lateinit throws, so
     * processLogic must have run first.
     */
    lateinit var adapter: EpisodeAdapter
    var description = ""
    /**
     * Star-projected list from "bundle_tags", handed to the layout through binding param 76, with
     * an empty list when null.
     */
    private var tagList: ArrayList<*>? = null
    private var episodeCount = 0
    var selectedIndex = 0
    var episodeIndex = 0
    /**
     * Episode total from the extras, formatted into hintText until loaded info supplies videoNum.
     */
    private var videoNum = 0
    val episodeInfos = ArrayList<EpisodeInfoBean>()
    val recommendAdapter = RecommendAdapter()

    var isAutoPlay = true

    companion object {
        const val INITIAL_ZERO = 0

        /**
         * Sets the cover only while it is still null. processLogic stores a non-null string
         * whenever extras exist, so the cover from the extras then wins over the loaded image. A
         * null info clears every header text to "".
         */
        fun bindVideoInfo(activity: VideoDetailActivity, info: VideoInfoBean?) {
            if (activity.vm.titleLiveData.value == null) {
                activity.vm.titleLiveData.value = info?.img
            }

            activity.binding.footerText.text = info?.videoName ?: ""
            activity.binding.titleText.text = info?.videoName ?: ""
            activity.binding.footerText.text = info?.videoName ?: ""
            activity.binding.tagText.text = info?.viewNumTitle ?: ""
            activity.binding.actionText.text = info?.starNumTitle ?: ""
            activity.binding.countText.text = info?.shelfNumTitle ?: ""
            // Formatting with Locale.US keeps the digits ASCII, and parsing the result as HTML
            // lets markup in the string resource style the count.
            activity.binding.hintText.text = Html.fromHtml(
                String.format(
                    Locale.US, activity.getString(R.string.total_episodes_1), info?.videoNum
                )
            )

            // Same binding param as the extras' tag list, so the loaded tags replace it.
            activity.addBindingParam(76, info?.tagList ?: emptyList<Any>())

            val label = info?.dynamicTitle
            // Both null and "" hide the label instead of showing an empty view.
            if (label.isNullOrEmpty()) {
                activity.binding.emptyText.visibility = View.GONE
            } else {
                activity.binding.emptyText.visibility = View.VISIBLE
                activity.binding.emptyText.text = label
            }
        }

        /**
         * position receives the clicked row's episodesId, not an adapter index. Opened from
         * ForYouFragment, it starts a new player on that episode. Opened from VideoPlayerActivity,
         * it returns RESULT_OK with the episode and finishes, so the existing player switches. Any
         * other value of vm.language does nothing.
         */
        fun navigateToPlayer(activity: VideoDetailActivity, position: Int) {

            when (activity.vm.language) {
                ForYouFragment::class.java.simpleName -> {
                    val bundle = Bundle()
                    bundle.putString("recommend_type", "video_details")
                    bundle.putInt("recommend_id", 1)
                    bundle.putInt("video_id", activity.videoId)
                    bundle.putInt("episodes_id", position)
                    val intent = Intent(activity, VideoPlayerActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

                VideoPlayerActivity::class.java.simpleName -> {
                    val intent = Intent()
                    intent.putExtra("episodes_id", position)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

    /**
     * The recommendation list reaches the layout only through binding variable 57; no RecyclerView
     * adapter is set for it in this class.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.video_detail_activity, 87
        ).addBindingParam(57, recommendAdapter)

    }

    override fun initListeners() {

        binding.scrollView.setOnScrollChangeListener(VideoDetailScrollListener(this))

    }

    /**
     * Clears the click lambda, which captures this activity, before the base teardown runs.
     */
    override fun onDestroy() {
        adapter.setOnItemClickListener(null)
        super.onDestroy()
    }

    override fun processLogic() {
        handleStatusBar()
        binding.blurView.setupWith(binding.backgroundView)
            .setFrameClearDrawable(window.decorView.background)

        val viewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        val intent = intent
        intent.extras?.let {
            videoId = it.getInt("video_id")
            episodeId = it.getInt("episodes_id")
            episodesContent = it.getParcelable("bundle_episodes_content")
            tagList = it.getParcelableArrayList<Parcelable>("bundle_tags")
            starNum = it.getInt(
                "bundle_star_num", episodesContent?.starNum ?: 0
            )
            it.getInt(
                "bundle_is_star",
                episodesContent?.isStar ?: -1
            )
            it.getInt(
                "bundle_is_shelf", episodesContent?.isShelf ?: 0
            )
            shelfNum = it.getInt(
                "bundle_shelf_num",
                episodesContent?.shelfNum ?: 0
            )
            // Read back in onBindViewHolder as the selected row's progress value.
            vm.playbackSpeed = it.getFloat("bundle_episode_item_progress", 0f)
            // Holds the simple class name of the launching screen; navigateToPlayer compares it
            // against those names.
            vm.language = it.getString("bundle_where_detail_from", "")
            videoNum = it.getInt("bundle_video_num", 0)
            // Because this is non-null, the later null check in bindVideoInfo leaves it unchanged.
            vm.titleLiveData.value =
                it.getString("bundle_cover", episodesContent?.videoImg ?: "")
            description = it.getString("description", episodesContent?.description ?: "")
        }

        // Starts with no rows; the clicked episodesId is routed through navigateToPlayer.
        adapter = EpisodeAdapter(emptyList())
        // Without item animators, rebinding rows, such as moving the selected episode, does not
        // run change animations.
        binding.tagRecycler.itemAnimator = null
        binding.tagRecycler.adapter = adapter
        adapter.setOnItemClickListener { navigateToPlayer(this, it) }

        binding.listRecycler.itemAnimator = null

        binding.titleText.text = episodesContent?.videoName ?: ""
        binding.footerText.text = episodesContent?.videoName ?: ""
        binding.actionText.text = app.util2.CountUtils.formatCountOrEmpty(starNum)
        binding.countText.text = app.util2.CountUtils.formatCountOrAddLabel(shelfNum)
        // Uses the total_episodes string here, while bindVideoInfo uses total_episodes_1.
        binding.hintText.text = Html.fromHtml(
            String.format(
                Locale.US, getString(R.string.total_episodes), videoNum
            )
        )
        addBindingParam(76, tagList ?: emptyList<Any>())

        binding.coverImage.setOnClickListener(ClickHandler(this, 10))
        vm.repository = VideoDetailTagAction(this, 0)

        binding.priceText.text = description
        setupMoreButton()
        binding.subtitleText.setOnClickListener(ClickDispatcher2(this, 10))

        // The observers are registered before the three loads are requested below.
        vm.videoInfoLiveData.observe(this) { bindVideoInfo(this, it) }
        vm.episodesLiveData.observe(this, LambdaDispatcher(this, 14))
        vm.discoverLiveData.observe(this, VideoDetailTagAction(this, 1))
        vm.statusLiveData.observe(this, ClickCallback(this, 14))
        vm.loadEpisodesList(videoId)
        vm.loadVideoInfo(videoId)
        vm.loadModuleRecommend()
    }

    fun setupMoreButton() {
        binding.subtitleText.text = getString(R.string.more)
        // Posting defers the ellipsize until after layout, when the three text views have measured
        // widths; setting the label first lets its width be counted.
        binding.subtitleText.post {
            // Folds the description (full text in priceText) to one line beside the label.
            app.util2.ellipsizeLine(binding.priceText, binding.titleText, binding.subtitleText, 1)
            isAutoPlay = true
        }
    }

    /**
     * Inner, so binding can read the activity's vm for loaded info and playback progress.
     */
    inner class EpisodeAdapter(var data: List<EpisodesContent>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @JvmField
        var onItemClickListener: ((Int) -> Unit)? = null

        /** Other name of data: the episodes of the selected group. */
        var episodes: List<EpisodesContent>
            get() = data
            set(value) { data = value }

        fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
            onItemClickListener = listener
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_detail_episode, parent, false)
            return EpisodeViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            holder as EpisodeViewHolder
            holder.title.text = item.episodesName()
            holder.itemView.isSelected = item.selected
            // Lock icon cases. If isBuy is 1 and isVip is 1, the VIP icon shows only when the
            // splash has been shown, VIP is enabled and hadUnlocked is 0; otherwise the unlock
            // icon shows. If isBuy is 1 and isVip is not 1, there is no icon. If isBuy is null or
            // not 1, a time-limit-free or IAA video gets the ad lock and anything else gets the
            // plain lock.
            if (item.isBuy?.toInt() == 1) {
                if (item.isVip == 1) {
                    holder.lockIcon.visibility = View.VISIBLE
                    if (AppConfig.isSplashShown && VipConfig.isVipEnable) {
                        if (item.hadUnlocked?.toInt() == 0) {
                            holder.lockIcon.setImageResource(R.drawable.icon_vip_episodes)
                        } else {
                            holder.lockIcon.setImageResource(R.drawable.icon_episodes_unlock)
                        }
                    } else {
                        holder.lockIcon.setImageResource(R.drawable.icon_episodes_unlock)
                    }
                } else {
                    holder.lockIcon.visibility = View.GONE
                }
            } else if (vm.videoInfoLiveData.value?.isTimeLimitFree == 1) {
                holder.lockIcon.visibility = View.VISIBLE
                holder.lockIcon.setImageResource(R.drawable.ic_lock_ad)
            } else if (vm.videoInfoLiveData.value?.isIAAVideo == 1) {
                holder.lockIcon.visibility = View.VISIBLE
                holder.lockIcon.setImageResource(R.drawable.ic_lock_ad)
            } else {
                holder.lockIcon.visibility = View.VISIBLE
                holder.lockIcon.setImageResource(R.drawable.icon_episodes_lock)
            }

            // Viewed episodes get translucent text in either theme; both branches set the same
            // background, and selection may replace it below.
            if (item.isView == 1) {
                holder.title.setTextColor(if (AppConfig.isNightMode) 0x61FFFFFF else 0x61000000)
                holder.background.setBackgroundResource(R.drawable.bg_episode_unwatch)
            } else {
                holder.title.setTextColor(if (AppConfig.isNightMode) 0xffffffff.toInt() else 0xFF000000.toInt())
                holder.background.setBackgroundResource(R.drawable.bg_episode_unwatch)
            }

            // Both branches set every visibility, so a recycled holder never keeps a previous
            // row's animation or progress. The selected row swaps its title for the playing
            // animation, using the VIP variant under the same conditions as the VIP lock icon.
            // Unselected rows use INVISIBLE, so the progress bar keeps its space.
            if (item.selected) {
                if (item.hadUnlocked?.toInt() == 0 && item.isVip == 1 && AppConfig.isSplashShown && VipConfig.isVipEnable) {
                    holder.background.setBackgroundResource(R.drawable.bg_episode_select_vip)
                    holder.animation.setAnimation("playing_vip.json")
                } else {
                    holder.background.setBackgroundResource(R.drawable.bg_episode_select)
                    holder.animation.setAnimation("playing.json")
                }
                // progressBar has a non-null type, so this block always runs.
                holder.progressBar?.let {
                    it.progress = vm.playbackSpeed
                }
                holder.animation.playAnimation()
                holder.animation.visibility = View.VISIBLE
                holder.title.visibility = View.GONE
                holder.progressBar.visibility = View.VISIBLE
            } else {
                holder.animation.visibility = View.GONE
                holder.title.visibility = View.VISIBLE
                holder.progressBar.visibility = View.INVISIBLE
            }
            // Passes the item's episodesId, which navigateToPlayer forwards as "episodes_id".
            holder.itemView.setOnClickListener { onItemClickListener?.invoke(item.episodesId) }
        }

        /**
         * Looks the child views up once per inflated row, not on every bind.
         */
        inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.text)
            val lockIcon: ImageView = itemView.findViewById(R.id.tvCost)
            val animation: LottieAnimationView = itemView.findViewById(R.id.animate)
            val background: ConstraintLayout = itemView.findViewById(R.id.background)
            val progressBar: CustomProgressBar = itemView.findViewById(R.id.episode_item_progress)
        }
    }

    /**
     * Executing pending bindings right away makes a recycled row show its new DiscoverBean in this
     * frame rather than on the next one.
     */
    class RecommendAdapter :
        BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<DiscoverCoverBinding>>(R.layout.item_video_detail_recommend) {
        override fun convert(holder: BaseDataBindingHolder<DiscoverCoverBinding>, item: DiscoverBean) {
            (holder.dataBinding as? DiscoverCoverBinding)?.discover = item
            holder.dataBinding?.executePendingBindings()
        }
    }

}
