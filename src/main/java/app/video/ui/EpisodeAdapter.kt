/*
 * Binds each EpisodesContent in episodes to one inflated item_tik_tok row. For each row it sizes
 * the ControlVideoView for fitted or zoomed playback, loads the thumbnail and cover through Glide,
 * fills title, description, collect and like state, and attaches listener objects built from this
 * adapter and the row position. The adapter-wide fields (title, coverUrl, description, isVip,
 * collected, fullScreenEnabled, selectedPosition) are applied identically to every row, so they
 * take effect on a row only when it is bound again. FeatureFlags.isVipTipEnabled() decides both
 * which optional views a holder looks up and which of those views onBindViewHolder touches. Stable
 * IDs come from episodesId.
 */
package app.video.ui

import ad.config.AdConfig
import ad.strategy.FeatureFlags
import analytics.EventLogger
import analytics.PagePathTracker
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util2.CountUtils
import app.util2.DisplayUtils
import app.util2.LayoutParamsFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.ControlVideoView
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import java.util.ArrayList
import kotlin.Pair
import kotlin.Unit

/**
 * episodes is kept by reference, and getItemCount and getItemId read it directly, so any change to
 * the list needs a matching notify call.
 */
class EpisodeAdapter(val episodes: ArrayList<EpisodesContent>) :
    RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {
    /**
     * Starts at RecyclerView.NO_POSITION until setSelectedPosition is called; besides
     * getSelectedPosition, onBindViewHolder passes it to CountUtils.formatCountOrAddLabel for the
     * collect count text.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * setOnItemClickListener writes this same field, so either route replaces the previous
     * callback.
     */
    var clickListener: ((View, Int) -> Unit)? = null
    var title: String = ""
    var coverUrl: String = ""
    var description: String = ""
    var isVip = false
    /**
     * When true, onBindViewHolder fits the player and thumbnail inside the row instead of zooming
     * and cropping them.
     */
    var fullScreenEnabled = false
    fun enableFullScreen() {
        fullScreenEnabled = true
    }
    /**
     * One flag shared by all rows; it picks vc_collected or vc_collect for every bound row.
     */
    var collected: Boolean = false


    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        this.clickListener = listener
    }
    init {
        // Stable IDs need getItemId to return a unique and unchanging value per item; two episodes
        // with the same episodesId would be treated as one item.
        setHasStableIds(true)  // 开启 StableIds
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = episodes[position]
        // Shows the subscription layout when isVip is true, or when show_splash_ad is false and
        // id_for_you_from_episode is nonzero. Example: isVip false, show_splash_ad false and id 5
        // gives true; isVip false with show_splash_ad true gives false.
        val isShowSub = isVip||(!AdConfig.show_splash_ad && AdConfig.id_for_you_from_episode != 0)
        val goToSubLayout = holder.goToSubLayout
        if (!isShowSub) {
            // goToSubLayout is null unless the holder was created with the VIP tip flag on, so in
            // that case this safe call does nothing.
            goToSubLayout?.visibility = View.GONE
        } else {
            goToSubLayout?.visibility = View.VISIBLE
            // Tracking runs on every bind in this branch, so rebinding or recycling the same row
            // logs the display again.
            if (FeatureFlags.isVipTipEnabled()) {
                //上报会员提示展示
                EventLogger.trackers.logIndexed(item.videoId, arrayOf<Any>(), item.episodesId)
                // The event is attributed to the page name of VideoPlayerActivity, not to the
                // row's own context.
                val page = PagePathTracker.pageNameOf(VideoPlayerActivity::class.java)
                val pairs = arrayOf(
                    Pair("video_id", item.videoId),
                    Pair("episode_id", item.episodesId)
                )
                EventLogger.logEvent(page, "display_player_vip_tip", mapOf(*pairs))
            }
        }

        //设置视频全屏显示
        val ivThumb = holder.thumbImage
        val playerControl = holder.videoView
        // In full screen, the player view and ivNext get MATCH_PARENT width and WRAP_CONTENT
        // height, and they are pinned to the parent's top and bottom so they sit vertically
        // centred. RESIZE_MODE_FIT shows the whole frame, and fitCenter makes the thumbnail match
        // it.
        if(fullScreenEnabled){
            playerControl.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            playerControl.playerView?.setLayoutParams(
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
            playerControl.binding.ivNext.setLayoutParams(
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
                playerControl.idExoPlayerVIew?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                Glide.with(context).asBitmap().fitCenter().load(item.videoImg).into(ivThumb)
        }else{
            // RESIZE_MODE_ZOOM fills the banner params by cropping the video, and centerCrop makes
            // the thumbnail crop the same way.
            playerControl.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            playerControl.playerView?.setLayoutParams(LayoutParamsFactory.createBannerLayoutParams())
            playerControl.binding.ivNext.setLayoutParams(LayoutParamsFactory.createBannerLayoutParams())
            Glide.with(context).asBitmap().centerCrop().load(item.videoImg).into(ivThumb)
        }
        // progressParams goes to layoutProgress when the VIP tip flag is on. Otherwise it goes to
        // layoutSpeed, and layoutExtra and frameContainer are then re-anchored above
        // progress_layout.
        val params = playerControl.progressParams
        playerControl.binding.apply {
            if(FeatureFlags.isVipTipEnabled()){
                layoutProgress.setLayoutParams(params)
            }else{
                layoutSpeed.setLayoutParams(params)

                // Assigning layoutParams back after changing them makes the view lay out again;
                // the safe cast skips params that are not ConstraintLayout ones.
                layoutExtra.layoutParams?.let { p ->
                    (p as? ConstraintLayout.LayoutParams)?.also { lp ->
                        lp.bottomToTop = R.id.progress_layout
                        layoutExtra.layoutParams = lp
                    }
                }
                frameContainer.layoutParams?.let { p ->
                    (p as? ConstraintLayout.LayoutParams)?.also { lp ->
                        lp.bottomToTop = R.id.progress_layout
                        frameContainer.layoutParams = lp
                    }
                }
            }

        }

        //设置标题
        holder.titleText.setText(title)
        // The arrow is made visible only when title is non-empty.
        if(title.length>0){
            holder.arrowIcon.
            setVisibility(View.VISIBLE)
        }
        //设置简介
        holder.descText.setText(description)
        //设置封面
        if(coverUrl.length>0){
            // The cover loads only when coverUrl is non-empty. It is centre-cropped and then given
            // corners of 4dp, converted to pixels by DisplayUtils, with the placeholder shown
            // while it loads.
            holder.let { holder ->
                Glide.with(context).load(coverUrl).centerCrop()
                    .transform(
                        RoundedCorners(
                            DisplayUtils.dipToPx(4f)
                        )
                    )
                    .placeholder(R.drawable.placeholder)
                    .into(holder.coverImage)
            }
        }
        //设置收藏数量
        holder.collectCountText.setText(
            CountUtils.formatCountOrAddLabel(selectedPosition)
        )

        //设置收藏图标
        if(collected){
            holder.collectIcon.setImageResource(R.drawable.vc_collected)
        }else{
            holder.collectIcon.setImageResource(R.drawable.vc_collect)
        }


        //设置收藏动画
        holder.collectAnimation.setVisibility(View.INVISIBLE)
        // Holders are reused, so the old listeners are cleared first; otherwise each rebind would
        // stack another SelectAnimatorListener on the same Lottie view.
        holder.collectAnimation.removeAllAnimatorListeners()
        holder.collectAnimation.addAnimatorListener(SelectAnimatorListener(holder.collectIcon, holder))
        //设置点赞数量
        holder.likeCountText.setText(
            CountUtils.formatCountOrEmpty(item.starNum)
        )
        //设置点赞图标
        if(item.isStar == 1){
            holder.likeIcon.setImageResource(R.drawable.like)
        }else{
            holder.likeIcon.setImageResource(R.drawable.unlike)
        }
        //设置点赞动画
        holder.likeAnimation.setImageAssetsFolder("like/images")
        holder.likeAnimation.setAnimation("like/like.json")
        holder.likeAnimation.setVisibility(View.INVISIBLE)
        // Cleared for the same reuse reason, so exactly one VisibilitySwapAnimatorListener stays
        // attached.
        holder.likeAnimation.removeAllAnimatorListeners()
        holder.likeAnimation.addAnimatorListener(VisibilitySwapAnimatorListener(holder))
        //设置点击收藏
        holder.collectIcon.setOnClickListener(CollectLikeClickListener(this, position, 0))
        //设置点赞
        holder.likeIcon.setOnClickListener(CollectLikeClickListener(this, position, 1))
        //设置选集点击
        val episodeTextClickListener = ItemClickListener(this, position, 0)
        holder.episodeText.setOnClickListener(episodeTextClickListener)
        //设置重试点击
        val retryListener = ItemClickListener(this, position, 2)
        holder.retryText.setOnClickListener(retryListener)
        //设置分享
        val shareListener = RowClickListener(this, position, 1)
        holder.shareIcon.setOnClickListener(shareListener)
        //设置剧集点击
        val txtEpisodeListener = ItemClickListener3(this, position, 1)
        // titleText gets CollectLikeClickListener with selector 2, while txtEpisodeListener goes
        // to playLayout.
        holder.titleText.setOnClickListener(CollectLikeClickListener(this, position, 2))

        holder.playLayout.setOnClickListener(txtEpisodeListener)
        // play_pause is only looked up on holders built with the flag off, which matches this
        // check.
        if(!FeatureFlags.isVipTipEnabled()){
            val playPauseListener = ItemClickListener(this, position, 1)
            (holder.playPauseButton as ImageView?)?.setOnClickListener(playPauseListener)
        }

        val vipTipEnabled = FeatureFlags.isVipTipEnabled()
        // The null check also covers a holder that was created while the flag was off.
        if (vipTipEnabled && goToSubLayout != null) {
            goToSubLayout.setOnClickListener(VipTipClickListener(this, position, item))
        }
        // This listener also receives the holder and the item, not only the position.
        val resolutionClickListener = EpisodeResolutionClickListener(this, position, holder, item)
        holder.resolutionLayout.setOnClickListener(resolutionClickListener)
        //设置倍速
        (holder.speedText as TextView?)?.setOnClickListener(RowClickListener(this, position, 0))
        (holder.speedText1 as TextView?)?.setOnClickListener(ItemClickListener3(this, position, 0))
    }
    /**
     * Only stores the value. Rows already bound keep their collect count text until they are bound
     * again.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // With attachToRoot false, RecyclerView attaches the row itself, and parent is still used
        // to resolve the layout params of the item_tik_tok root.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tik_tok, parent, false)
        return EpisodeViewHolder(view)
    }

    override fun getItemCount(): Int = episodes.size

    /**
     * The Int episodesId is widened to Long; for example 12 becomes 12L.
     */
    override fun getItemId(position: Int): Long {
        // 返回集序号作为唯一 ID
        return episodes.get(position).episodesId.toLong()
    }

    /**
     * Looks up the row's views once, at creation. Apart from videoView, every view is searched
     * inside videoView, so those ids must be inside the ControlVideoView.
     */
    class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoView = itemView.findViewById<ControlVideoView>(com.alrera.kalostv.R.id.videoView)
        val playerView = videoView.findViewById<PlayVideoView>(R.id.idExoPlayerVIew)
        var playPauseButton: ImageView? = null
        val itemText  =  videoView.findViewById<TextView>(R.id.tv_item)
        var goToSubLayout: ConstraintLayout? = null
        val thumbImage = videoView.findViewById<ImageView>(R.id.ivThumbImg)
        val collectCountText = videoView.findViewById<TextView>(R.id.tvCollect)
        val collectAnimation = videoView.findViewById<LottieAnimationView>(R.id.animate)
        val collectIcon = videoView.findViewById<ImageView>(R.id.ivCollect)
        val titleText = videoView.findViewById<TextView>(R.id.tv_video_title)
        val episodeText = videoView.findViewById<TextView>(R.id.ivEpisode)
        val retryText = videoView.findViewById<TextView>(R.id.tvRetry)
        val playLayout = videoView.findViewById<LinearLayout>(R.id.ivPlay)
        val shareIcon = videoView.findViewById<ImageView>(R.id.share)
        val resolutionLayout = videoView.findViewById<ConstraintLayout>(R.id.resolution_text)
        val likeIcon = videoView.findViewById<ImageView>(R.id.ivLike)
        val likeCountText = videoView.findViewById<TextView>(R.id.tvLike)
        val speedText1 = videoView.findViewById<TextView>(R.id.speed_text_1)
        val speedText = videoView.findViewById<TextView>(R.id.speed_text)
        val likeAnimation = videoView.findViewById<LottieAnimationView>(R.id.animateLike)
        val coverImage = videoView.findViewById<ImageView>(R.id.iv_video_cover)
        val infoLayout =  videoView.findViewById<ConstraintLayout?>(R.id.video_info_layout)
        val arrowIcon = videoView.findViewById<ImageView>(R.id.iv_video_arrow)
        val descText = videoView.findViewById<TextView>(R.id.tv_video_desc)
        init {
            // The flag is read once per holder, so a holder keeps whichever optional view it found
            // even if the flag changes later.
            if(!FeatureFlags.isVipTipEnabled()) {
                playPauseButton = videoView.findViewById(R.id.play_pause)
            }
            if(FeatureFlags.isVipTipEnabled()){
                goToSubLayout = videoView.findViewById<ConstraintLayout?>(R.id.go_to_sub)
            }
            // Stores the holder as the row view's tag, so it can be recovered from the view
            // through getTag.
            itemView.setTag(this)
        }
    }
}
