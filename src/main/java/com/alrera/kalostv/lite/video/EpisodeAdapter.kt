/*
 * Binds each EpisodesContent to a lite_item_tik_tok row in a vertical video list. Each bind sizes
 * the player and its UI overlay from AppConfig values and loads the thumbnail with Glide. It then
 * sets the collect and like icons and counts and attaches listeners to the two Lottie animations.
 * Finally it attaches click listeners that carry the adapter, the row position and a code.
 * selectedIndex and collected belong to the adapter, not to an item, so every row shows the same
 * collect count and collect state.
 */
package com.alrera.kalostv.lite.video

import analytics2.AppConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindClickListener
import app.episodes.CollectClickListener
import app.episodes.LikeClickListener
import app.episodes.ListItemClickListener
import app.util2.CountUtils
import app.util2.DimenUtils
import app.video.ui.PositionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.video.EpisodesContent

class EpisodeAdapter(private val data: ArrayList<EpisodesContent>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-wide value shown as every row's collect text; it starts at -1.
     */
    var selectedIndex:Int = -1

    /**
     * Adapter-wide collect state; it picks the collect icon of every bound row.
     */
    var collected = false



    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {


        // onCreateViewHolder only makes EpisodeViewHolder, so this cast holds.
        val episodeHolder = holder as EpisodeAdapter.EpisodeViewHolder
        val ctx = episodeHolder.itemView.context
        val content = data[position]
        episodeHolder.videoView.let {
            // Height is AppConfig.adDelay minus 50 dp in pixels minus AppConfig.lastIndex; with
            // 2000, 150 and 100 px it is 1750 px, pinned to the parent bottom with lastIndex as
            // top margin.
            var layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, AppConfig.adDelay-DimenUtils.dipToPx(50f)-AppConfig.lastIndex)
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topMargin =AppConfig.lastIndex

            // Safe calls skip the player settings when the view has no idExoPlayerVIew.
            it.idExoPlayerVIew?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            it.idExoPlayerVIew?.layoutParams = layoutParams

            // A separate params object is built so the overlay and the player each hold their own
            // instance.
            var layoutParams2 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, AppConfig.adDelay-DimenUtils.dipToPx(50f)-AppConfig.lastIndex)
            layoutParams2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams2.topMargin = AppConfig.lastIndex
            it.binding.clUIHolder.layoutParams = layoutParams2


        }
        Glide.with(ctx)
            .asBitmap()
            .centerCrop()
            .load(content.videoImg)
            .into(episodeHolder.thumbImage)



        episodeHolder.collectText.text = CountUtils.formatCountOrAddLabel(selectedIndex)
        if(collected){
            episodeHolder.collectIcon.setImageResource(R.drawable.vc_collected)
        }
        else{
            episodeHolder.collectIcon.setImageResource(R.drawable.vc_collect)
        }
        // Holders are recycled, so old listeners are cleared first; without this, each bind would
        // add one more listener to the same animation.
        episodeHolder.collectAnimation.visibility = View.INVISIBLE
        episodeHolder.collectAnimation.removeAllAnimatorListeners()
        episodeHolder.collectAnimation.addAnimatorListener(CollectAnimatorListener(episodeHolder.collectIcon, episodeHolder))

        episodeHolder.likeText.text = CountUtils.formatCountOrEmpty(content.starNum)



        val isStar = content.isStar
        // Only the value 1 shows the liked icon; any other value shows unliked.
        if(isStar==1){
            episodeHolder.likeIcon.setImageResource(R.drawable.like)
        }
        else{
            episodeHolder.likeIcon.setImageResource(R.drawable.unlike)
        }

        // The like animation's asset folder and JSON are set again on every bind.
        episodeHolder.likeAnimation.setImageAssetsFolder("like/images")
        episodeHolder.likeAnimation.setAnimation("like/like.json")
        episodeHolder.likeAnimation.visibility = View.INVISIBLE
        episodeHolder.likeAnimation.removeAllAnimatorListeners()
        episodeHolder.likeAnimation.addAnimatorListener(LikeAnimatorListener(episodeHolder))


        // Codes 0 and 1 let the same listener classes tell apart the top and lower controls. The
        // position is fixed at bind time, so a data change must cause a rebind to keep it right.
        episodeHolder.collectIcon.setOnClickListener(CollectClickListener(this, position,0))
        episodeHolder.likeIcon.setOnClickListener(LikeClickListener(this, position,0))
        episodeHolder.episodeText.setOnClickListener(ListItemClickListener(this, position, 0))

        episodeHolder.retryText.setOnClickListener(PositionClickListener(this, position,1))
        episodeHolder.shareIcon.setOnClickListener(BindClickListener(this@EpisodeAdapter,position,3))
        episodeHolder.playLayout.setOnClickListener(CollectClickListener(this, position,1))
        episodeHolder.playPauseButton.setOnClickListener(LikeClickListener(this, position,1))
        episodeHolder.speedText.setOnClickListener(ListItemClickListener(this, position, 1))


    }





    class EpisodeViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            // Tagging the item view with its holder lets code that only has the view get the
            // holder back.
            itemView.setTag(this);
        }

        val videoView = itemView.findViewById<LiteControlVideoView>(R.id.videoView)
        /**
         * All the lookups below search inside videoView, so these ids must exist in that view's
         * layout.
         */
        val playVideoView = videoView.findViewById<PlayVideoView>(R.id.idExoPlayerVIew)
        val playPauseButton = videoView.findViewById<ImageView>(R.id.play_pause)
        val thumbImage = videoView.findViewById<ImageView>(R.id.ivThumbImg)

        val collectText = videoView.findViewById<TextView>(R.id.tvCollect)
        val collectAnimation = videoView.findViewById<LottieAnimationView>(R.id.animate)
        val collectIcon = videoView.findViewById<ImageView>(R.id.ivCollect)
        val episodeText = videoView.findViewById<TextView>(R.id.ivEpisode)
        val retryText = videoView.findViewById<TextView>(R.id.tvRetry)
        val playLayout = videoView.findViewById<LinearLayout>(R.id.ivPlay)
        val shareIcon = videoView.findViewById<ImageView>(R.id.share)

        val likeIcon = videoView.findViewById<ImageView>(R.id.ivLike)
        val likeText = videoView.findViewById<TextView>(R.id.tvLike)
        val speedText = videoView.findViewById<TextView>(R.id.speed_text)
        val likeAnimation = videoView.findViewById<LottieAnimationView>(R.id.animateLike)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.lite_item_tik_tok, parent, false)
        return EpisodeViewHolder(inflate)
    }


    /**
     * Callback taking a view and an int; it stays null until setClickListener is called.
     */
    @JvmField var clickListener: Function2<View, Int, Unit>? = null

    fun setClickListener(listener: Function2<View, Int, Unit>) {
        clickListener = listener
    }
}
