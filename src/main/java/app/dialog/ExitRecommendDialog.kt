/*
 * Shows a full-height bottom sheet of recommended short dramas as a horizontal carousel, meant to
 * be shown when the user leaves the video player. The carousel pretends to be endless: the adapter
 * reports 1000 pages, the pager starts at page 500, and every position is mapped to a real item
 * with position modulo the list size. Each page change reports a display event and rebinds the
 * header through showPage, which also wires the open, collect and close clicks. A nested Player
 * listener and the onPause/onResume overrides start and stop preview playback with the dialog's
 * lifecycle. onDismiss releases the players and resumes playback in the host VideoPlayerActivity
 * unless an ad is playing there.
 */
package app.dialog

import android.animation.Animator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.widget.SubtitleTextView
import app.clickable.BaseBottomSheetDialog
import app.databinding.RecommendDialogBinding
import app.databinding.VideoCardBinding
import android.util.Log
import app.util2.DimenUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.video.player.ExitRecommendViewModel
import app.video.player.PlayerViewModel
import app.playback.VideoPlayerManager
import analytics.EventLogger
import analytics.EventRecorder
import analytics2.Analytics2
import analytics2.AppConfig

/**
 * Bottom sheet dialog that must be built through Factory.newInstance, because initViews reads its
 * list and ids from the arguments bundle.
 */
@UnstableApi
class ExitRecommendDialog :
    BaseBottomSheetDialog<RecommendDialogBinding>() {
    /**
     * Holds the recommendations from the "exit_all_data" argument; it is always indexed with
     * position % size, so it must not be empty once paging starts.
     */
    lateinit var guessBeans: ArrayList<DiscoverBean>
    lateinit var appViewModel: AppViewModel
    var videoId: Int = 0

    var playerListener: ExitRecommendDialog.PlayerEventListener? = null
    lateinit var exitViewModel: ExitRecommendViewModel
    var episodeId: Int = 0
    @JvmField var listener: VideoPlayerActivity.ExitDialogListener? = null
    /**
     * The host reads this through activity.exitDialog in onDismiss, and leaves its player alone
     * while it is true.
     */
    var adPlaying = false
    /**
     * ViewPager2's internal RecyclerView, kept so its padding and clipping can be set directly.
     */
    var pageRecyclerView: RecyclerView? = null
    fun setListener(listener: VideoPlayerActivity.ExitDialogListener) {
        this.listener = listener
    }


    /**
     * Order matters here: arguments and exitViewModel must be set up before the first showPage
     * call, because showPage indexes guessBeans and writes exitViewModel.pageIndex.
     */
    override fun initViews() {


        // The !! throws if the dialog was created without newInstance, because then the list key
        // is missing.
        guessBeans = requireArguments().getParcelableArrayList<DiscoverBean>("exit_all_data")!!
        videoId = requireArguments().getInt("video_id")
        episodeId = requireArguments().getInt("episode_id")
        dialog?.setOnKeyListener(CancelKeyListener(this))
        dialog?.setCanceledOnTouchOutside(true)
        setCancelable(true)
        appViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        exitViewModel = ViewModelProvider(this).get(ExitRecommendViewModel::class.java)
        videoManager.acquirePlayer(0, requireContext())
        // ViewPager2 hosts its pages in a RecyclerView at child 0, and the padding below can only
        // be applied to that view.
        pageRecyclerView = binding.view9.getChildAt(0) as RecyclerView

        binding.view9.adapter = PageAdapter(guessBeans)
        binding.view9.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)

        binding.view9.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentHolder?.cornerImage?.visibility = View.VISIBLE
                // Maps the virtual page to a real item, for example position 501 with 3 beans
                // gives index 0.
                val bean = guessBeans[position % guessBeans.size]
                // 上报推荐曝光
                val actionParams = HashMap<String, Any>()
                actionParams["module_recommend_id"] = 6
                actionParams["video_id"] = bean?.id ?: 0
                val event = HashMap<String, Any>()
                if (actionParams.isNotEmpty()) {
                    event["action_params"] = actionParams
                }
                event["event_name"] = "display"
                event["current_page"] = VideoPlayerActivity::class.java.simpleName
                EventRecorder.trackEvent(event)
                // 刷新当前页面
                binding.view9.post {
                    showPage(position)
                }
            }
        })

        binding.view9.clipToPadding = false
        binding.view9.clipChildren = false
        // Three offscreen pages, 75dp horizontal padding and disabled clipping let the
        // neighbouring cards show at both sides of the centred one.
        binding.view9.offscreenPageLimit = 3
        pageRecyclerView?.setPadding(DimenUtils.dipToPx(75f), 0, DimenUtils.dipToPx(75f), 0)
        pageRecyclerView?.clipToPadding = false
        pageRecyclerView?.clipChildren = false

        // 设置初始位置
        binding.view9.setCurrentItem(500, false)
        // Binds the header right away for the starting page; with 1000 virtual pages, 500 leaves
        // about 500 swipes in each direction, and with 3 beans it starts on index 500 % 3 = 2.
        showPage(500)

        // The animation view stays hidden until something plays it, and the listener below hides
        // it again when it ends.
        binding?.view0?.visibility = View.INVISIBLE

        // 动画结束后隐藏动画视图
        binding?.view0?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // 隐藏动画
                binding?.view0?.visibility = View.INVISIBLE

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }


    /**
     * 更新收藏状态
     */
    fun updateCollectState(isCollected: Boolean) {
        // Switches the icon, the label and the label colour together, so the collect button always
        // shows a single state.
        if (isCollected) {
            binding?.view3?.setImageResource(R.drawable.vc_collected)
            binding?.cancelButton?.setText(R.string.collected)
            binding?.cancelButton?.setTextColor(Color.parseColor("#FF9D9DAB"))
        } else {
            binding?.view3?.setImageResource(R.drawable.frame_324)
            binding?.cancelButton?.setText(R.string.collect)
            binding?.cancelButton?.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    /**
     * Created with the dialog; initViews acquires a player from it, the lifecycle overrides pause
     * and resume its current player, and onDismiss releases all of it.
     */
    val videoManager: VideoPlayerManager =
        VideoPlayerManager(
            1,
            false
        )

    /**
     * Read by the page callback, the player listener and onResume to toggle the card's corner,
     * cover and controls views.
     */
    var currentHolder: PageAdapter.PageViewHolder? = null // 当前居中的卡片
    /**
     * Reduces the virtual position to a real index, stores it in the view model and rebinds the
     * header; each call replaces the click listeners, so they always act on the bean shown, for
     * example position 7 with 3 beans binds index 1.
     */
    fun showPage(position: Int) {
        exitViewModel.pageIndex = position % guessBeans.size
        val dataItem = guessBeans[exitViewModel.pageIndex]
        // 绑定当前数据到控件
        binding?.setBean(dataItem)
        // A null item is still passed to the binding before this return, so the header clears, but
        // no new listeners are set.
        if (dataItem == null) return

        // 点击短剧
        binding?.view7?.setOnClickListener {
            // 打开视频
            openVideo(dataItem)
        }
        //判断是否收藏
        val isCollected = dataItem.isBookShelf.get() != 0
        updateCollectState(isCollected)
        // 点击收藏
        binding?.contentLayout?.setOnClickListener(ActionClickListener(0, this, dataItem))

        // 关闭
        binding.view2.setOnClickListener { dismiss() }
        binding.view8.text = dataItem.bookName
    }

    /**
     * Ties one ExoPlayer's state to the dialog: READY starts playback only while resumed, and
     * ENDED rewinds, so the preview restarts from its first frame.
     */
    inner class PlayerEventListener(val exoPlayer: ExoPlayer) : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> {
                    // Only a RESUMED dialog may play; a player that becomes ready while paused is
                    // paused at once, and onResume plays it later.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        currentHolder?.coverImage?.visibility = View.INVISIBLE
                        currentHolder?.containerView?.visibility = View.INVISIBLE
                        videoManager.currentPlayer?.play()
                    } else {
                        videoManager.currentPlayer?.pause()
                    }
                }

                Player.STATE_ENDED -> {
                    Log.d("MyPlayerEventListener", "处理播放结束状态")
                    // 播放结束后回到开头
                    exoPlayer.seekTo(0)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_exit_recommend

    override fun getThemeStyle() = R.style.BottomSheetDFStyle_grey_light

    // 重写 onStart 方法以强制设置展开状态
    override fun onStart() {
        super.onStart()
        val bottomSheet =
            dialog?.findViewById<View>(com.alrera.kalostv.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 设置高度为屏幕高度（完全展开）
            behavior.peekHeight = resources.displayMetrics.heightPixels
        }
    }


    /**
     * Packs the chosen drama's episode, id, cover and recommend source into the extras of a new
     * VideoPlayerActivity.
     */
    fun openVideo(bean: DiscoverBean) {
        val bundle = Bundle()
        //剧集编号
        bundle.putInt("episodes_id", bean.firstEpisodeId)
        bundle.putInt("video_id", bean.id)
        bundle.putString("first_video_thumb", bean.bookUrl)
        bundle.putInt("recommend_id", 6)
        bundle.putString("recommend_type", "module")
        bundle.putInt("module_recommend_id", 6)
        val intent = Intent(
            requireContext(),
            VideoPlayerActivity::class.java
        )
        AppConfig.userName = "module_recommend"  // 记录来源
        intent.putExtras(bundle)
        // The dialog is dismissed without needing saved state, and the host's current playback is
        // stopped only when the host is a VideoPlayerActivity, before the new screen starts.
        dismissAllowingStateLoss()
        val myActivity = requireActivity()
        if (myActivity is VideoPlayerActivity) {
            myActivity.stopCurrentPlayback()
        }
        startActivity(intent)
        EventLogger.logNavigateWithBundle(
            ExitRecommendDialog::class.java,
            VideoPlayerActivity::class.java,
            bundle
        )
    }

    /**
     * Writes the same argument keys that initViews reads; episodeId defaults to 0 when left out.
     */
    companion object Factory {
        fun newInstance(
            guessBeans: ArrayList<DiscoverBean?>,
            videoId: Int,
            episodeId: Int = 0
        ): ExitRecommendDialog {
            val dialog =
                ExitRecommendDialog()
            val args = Bundle()
            //猜你喜欢
            args.putParcelableArrayList("exit_all_data", guessBeans)
            args.putInt("video_id", videoId)
            args.putInt("episode_id", episodeId)
            dialog.arguments = args
            return dialog
        }
    }


    /**
     * Releases every preview player first, then decides whether the host may resume.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        videoManager.releaseAll()
        playerListener?.let { videoManager.currentPlayer?.removeListener(it) }


        // ExitRecommendDialog 消失后恢复播放（除非广告正在播放）
        listener?.let { listener ->
            val activity = listener.activity
            // Nothing is restored while the host shows an ad; otherwise preparePlayback runs with
            // the saved position even when the inner check skips restoring the player.
            if (!activity.isPlayingAd) {
                // exit 对话框正在播广告时不恢复播放器
                val exitDialog = activity.exitDialog
                if (exitDialog == null || !exitDialog.adPlaying) {
                    val current = activity.viewModel.currentEpisode
                    // The player is restored, its view refreshed and progress resumed only for a
                    // real, non-ad current episode.
                    if (current != null && !current.isAd) {
                        activity.restorePlayer()
                        activity.refreshPlayerView()
                        activity.resumeProgress()
                    }
                }
                // 恢复临时播放位置
                activity.preparePlayback(false, listener.savedPosition)
            }
        }

    }

    // 保证onPause生命周期中暂停播放
    override fun onPause() {
        // Pausing here stops the preview from playing behind another screen.
        super.onPause()
        videoManager.currentPlayer?.pause()
    }

    // 保证onResume生命周期中重新播放
    override fun onResume() {
        // Only a player that is already READY is started here; one still loading is started by the
        // READY branch of PlayerEventListener.
        super.onResume()
        val player = videoManager.currentPlayer
        if (player != null && player.playbackState == Player.STATE_READY) {
            currentHolder?.coverImage?.visibility = View.INVISIBLE
            currentHolder?.containerView?.visibility = View.INVISIBLE
            videoManager.currentPlayer?.play()
        }
    }

    /**
     * Serves the virtual pages, with every position bound to beans[position % size].
     */
    class PageAdapter(val beans: List<DiscoverBean?>) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        override fun getItemCount(): Int {


            // Reports a fixed 1000 pages, whatever the list size.
            return 1000 // 模拟无限循环（1000项）
        }


        /**
         * 绑定到当前页面
         * */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            try {
                beans.let { list ->
                    // 判断集合是否为空
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    // 计算循环后的真实索引
                    val realIndex = position % list.size

                    val media = list[realIndex]
                    val imageUrl = media?.bookUrl

                    // 圆角处理
                    val requestOptions: RequestOptions = RequestOptions.bitmapTransform(
                        RoundedCorners(
                            DimenUtils.dipToPx(10f)
                        )
                    )
                    // Loads the cover with 10dp rounded corners and shows the placeholder while
                    // loading.
                    Glide.with(holder.coverImage)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(requestOptions)
                        .placeholder(holder.coverImage.resources.getDrawable(R.drawable.placeholder))
                        .into(holder.coverImage)
                    holder.binding.setCornerMark(list[realIndex]?.cornerMark)

                }
            } catch (e: ClassCastException) {
                // A ClassCastException during binding is reported with code "131" and its message;
                // if sending the report fails, that is ignored, and the page stays unbound.
                val reporter = Analytics2.ProducerHolder.instance
                val message = e.message
                try {
                    val map = HashMap<String, String?>()
                    map["code"] = "131"
                    map["extras"] = message
                    reporter.send(map as HashMap<String, String>)
                } catch (e1: Exception) {
                    // 上报失败时忽略
                }
            }
        }


        /**
         * Inflates item_exit_page through data binding and wraps the binding in a holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val binding = DataBindingUtil.inflate<VideoCardBinding>(
                LayoutInflater.from(parent.context), R.layout.item_exit_page, parent, false, null
            )
            return PageViewHolder(binding)

        }

        /**
         * Exposes the card's child views for later use; tagging itemView with the holder lets code
         * that has only the view get back to it.
         */
        class PageViewHolder(val binding: VideoCardBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val cardView = binding.cardView
            val coverImage: ImageView = binding.thumbnail
            val cornerImage: ImageView = binding.cornerIcon
            val subtitleView: SubtitleTextView = binding.subtitle
            val playerView: PlayVideoView = binding.videoView
            val containerView = binding.controlsBinding.root

            init {
                this.itemView.tag = this
            }
        }
    }

    /**
     * 观察列表数据
     */
    override fun processLogic() {

        // Tied to this dialog's lifecycle; each new episodeData value rebinds the header for the
        // pager's current item.
        exitViewModel.episodeData.observe(this) {
            showPage(binding.view9.currentItem)
        }

    }
}
