/*
 * Feeds an endless vertical video list by mapping each adapter position onto the data list with
 * wrap-around. onCreateViewHolder inflates the item layout, and the ViewHolder looks up its child
 * views once. onBindViewHolder then sizes the player and thumbnail, fills in counts, icons, text
 * and the cover image, attaches animation and description listeners, and routes taps. Taps on
 * action views go to viewClickListener with the raw adapter position. Tag taps go through
 * clickTagCommand, which the item's data binding receives as its presenter. Each listener is read
 * only when a tap happens, so a null listener drops the event.
 */
package app.video.ui

import analytics2.AppConfig
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import command.ActionTrigger
import app.util2.CountUtils
import app.util2.DimenUtils
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.ForYouControlView
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.pojo.foryou.ForYouVideoBean
import com.alrera.kalostv.pojo.video.EpisodesContent

/**
 * Bind reads this list directly, so the data in it at bind time is what gets shown.
 */
class ForYouAdapter(val data: ArrayList<ForYouVideoBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setTagClickListener; while it is null, tag taps are ignored.
     */
    private var tagClickListener: ((ForYouTagBean) -> Unit)? = null

    @JvmField var viewClickListener: ((View, Int) -> Unit)? = null
    /**
     * Created once per adapter. The lambda reads tagClickListener each time it runs, so a listener
     * set after binding still receives taps.
     */
    val clickTagCommand =
        ActionTrigger<ForYouTagBean> {
            tagClickListener?.invoke(it)
        }

    /**
     * Every lookup except videoView searches inside videoView rather than the whole item view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoView: ForYouControlView =
            itemView.findViewById(R.id.videoView)
        val playerView: PlayVideoView = videoView.findViewById(R.id.idExoPlayerVIew)
        val thumb: ImageView = videoView.findViewById(R.id.ivThumb)
        val tvCollect: TextView = videoView.findViewById(R.id.tvCollect)
        val collectAnimation: LottieAnimationView = videoView.findViewById(R.id.animate)
        val collectIcon: ImageView = videoView.findViewById(R.id.ivCollect)
        val describeTest: TextView = videoView.findViewById(R.id.describe_test)
        val mReplay: TextView = videoView.findViewById(R.id.tvRetry)
        val playButton: LinearLayout = videoView.findViewById(R.id.ivPlay)
        val shareView: ImageView = videoView.findViewById(R.id.share)
        val describe: TextView = videoView.findViewById(R.id.describe)
        val describeFold: TextView = videoView.findViewById(R.id.describe_fold)
        val titleText: TextView = videoView.findViewById(R.id.title)
        val likeIcon: ImageView = videoView.findViewById(R.id.ivLike)
        val tvLike: TextView = videoView.findViewById(R.id.tvLike)

        init {
            val rank: TextView = videoView.findViewById(R.id.rank)
            val hotPlayNum: TextView = videoView.findViewById(R.id.hot_play_num)
        }

        val likeAnimation: LottieAnimationView = videoView.findViewById(R.id.animateLike)
        val divideLine: View = videoView.findViewById(R.id.divide_line)
        val highLightHot: ConstraintLayout = videoView.findViewById(R.id.high_light_hot)

        init {
            val group: Group = videoView.findViewById(R.id.group_view)
        }

        val episodeText: TextView = videoView.findViewById(R.id.ivEpisode)

        init {
            // Stores the holder on the item view, so code that has only the view can get its
            // holder back.
            itemView.tag = this
        }
    }

    // Large fixed count so the feed loops over data (positions are taken modulo data.size)
    override fun getItemCount(): Int {
        // For example, with 3 beans, position 99999 shows data[0] because 99999 % 3 is 0.
        return 100000
    }

    fun setTagClickListener(listener: (ForYouTagBean) -> Unit) {
        tagClickListener = listener
    }

    /**
     * Java callers see this method as applyViewClickListener.
     */
    @JvmName("applyViewClickListener")
    fun setViewClickListener(listener: (View, Int) -> Unit) {
        viewClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val context = holder.itemView.context
        // Returning here avoids a modulo by zero and an out-of-range index when the list is empty.
        if (data.isEmpty()) {
            return
        }
        holder.videoView.let {
            it.player?.let { player ->
                val layoutParams = player.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    // Worked example: screenHeight 2000, 62dp = 186px at 3x density, lastIndex 80
                    // gives height 1734 and top margin 80. The view then ends at 1814, which is
                    // 186px above the screen bottom.
                    layoutParams.height =
                        AppConfig.screenHeight - DimenUtils.dipToPx(62f) - AppConfig.lastIndex
                    layoutParams.topMargin = AppConfig.lastIndex
                }
                player.layoutParams = layoutParams
            }
            it.thumbView?.let { thumb ->
                val layoutParams = thumb.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        AppConfig.screenHeight - DimenUtils.dipToPx(62f) - AppConfig.lastIndex
                    layoutParams.topMargin = AppConfig.lastIndex
                }
                thumb.layoutParams = layoutParams
            }
        }

        // Maps the unbounded adapter position onto a real index in data.
        val realPosition = position % data.size
        val item = data[realPosition]
        val episode: EpisodesContent? = data[realPosition].getCurrentEpisodes()
        holder.videoView.episodesContent = episode
        if (item.isShelf) {
            holder.collectIcon.setImageResource(R.drawable.vc_collected)
        } else {
            holder.collectIcon.setImageResource(R.drawable.vc_collect)
        }

        holder.episodeText.visibility = View.VISIBLE

        // Holders are recycled, so old listeners are removed first. Otherwise every rebind would
        // add another listener bound to an earlier holder.
        with(holder.collectAnimation) {
            visibility = View.INVISIBLE
            removeAllAnimatorListeners()
            addAnimatorListener(CollectAnimListener(holder.collectIcon, holder))
        }

        val request = Glide.with(context)
            .load(item.videoEpisodes?.videoImg)

        // The Glide request is sized to the thumbnail's current measured width and height.
        val thumbWidth = holder.thumb.width
        val thumbHeight = holder.thumb.height
        val override: RequestBuilder<Drawable?> =
            request.override(thumbWidth, thumbHeight)

        override.into(holder.thumb)

        // If there is no current episode, the like count is formatted from 0 and the unlike icon
        // is shown, because null never equals 1.
        val starNum: String = CountUtils.formatCount(episode?.starNum ?: 0)

        holder.tvLike.text = starNum
        if (episode?.isStar == 1) {
            holder.likeIcon.setImageResource(R.drawable.like)
        } else {
            holder.likeIcon.setImageResource(R.drawable.unlike)
        }

        val high = holder.highLightHot

        // The hot banner is hidden on every bind, but it still receives a click listener below.
        high.visibility = View.GONE

        // The like animation is reloaded on each bind and starts hidden until a like plays it.
        holder.likeAnimation.apply {
            imageAssetsFolder = "like/images"
            setAnimation("like/like.json")
            visibility = View.INVISIBLE
            removeAllAnimatorListeners()
            addAnimatorListener(LikeAnimListener(holder))
        }
        holder.apply {
            // Each listener captures the raw adapter position, not realPosition. The receiver must
            // take it modulo data.size before indexing.
            collectIcon.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
            likeIcon.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
            mReplay.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
            shareView.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
            high.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
            episodeText.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
            titleText.setOnClickListener {
                viewClickListener?.invoke(it, position)
            }
        }

        val collect = CountUtils.formatCountOrAddLabel(item.shelfNum)
        holder.apply {
            tvCollect.text = collect
            describeTest.text = item.description
            videoView.showMore()

            // New listeners are built on each bind so they hold this holder, this item and this
            // episode rather than ones from an earlier bind.
            describeFold.setOnClickListener(DescribeFoldClickListener(holder, item, episode))
            describe.setOnTouchListener(DescribeTouchListener(holder, this@ForYouAdapter))
        }

        Log.d(
            "follow_adapter",
            "${item.videoId}是否关注${item.isShelf}-----${item.shelfNum}"
        )

        holder.titleText.text = item.videoName

        // Gives the item layout's binding the bean and clickTagCommand. This is the path by which
        // tag taps reach tagClickListener.
        with(holder.videoView.binding) {
            video = item
            presenter = clickTagCommand
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_for_you, parent, false)
        return ViewHolder(view)
    }
}
