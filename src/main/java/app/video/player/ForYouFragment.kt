package app.video.player

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerLayoutBinding
import app.playback.VideoPlayerManager
import app.video.ui.ForYouAdapter
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.exo.ForYouControlView
import com.alrera.kalostv.pojo.foryou.ForYouBean
import com.alrera.kalostv.pojo.foryou.ForYouVideoBean
import com.alrera.kalostv.pojo.video.CollectIndexBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.LikeIndexBean
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import com.alrera.kalostv.BR

/**
 * The For You tab: a vertical pager of recommended series (get_foryou_video), each page playing
 * its episode in place; "watch all" opens the series in the player.
 */
class ForYouFragment : BaseFragment<PagerLayoutBinding, EpisodeViewModel>() {

    lateinit var avm: AppViewModel
    val videos = ArrayList<ForYouVideoBean>()
    val adapter = ForYouAdapter(videos)
    val playerController = VideoPlayerManager(2, true)
    val exoPlayer: ExoPlayer?
        get() = playerController.currentPlayer
    var forYouControl: ForYouControlView? = null
    val controlView: ForYouControlView?
        get() = forYouControl

    var appOpenAdConfig: Any? = null
    var adPlatform: String? = null
    var adPlacementId: String = ""
    var adManager: Any? = null
    var adInterval = 0
    var resolution = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_for_you, 87)
            .addBindingParam(BR.click, ClickProxy(this))
    }

    override fun initListeners() {
        avm = getApplicationScopeViewModel(AppViewModel::class.java)
        val pager = getViewPager()
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(ForYouPageChangeListener(this))
        adapter.setTagClickListener { ForYouActionHandler(this, 0).invoke(it) }
        adapter.setViewClickListener { view, position -> onPageViewClick(view, position) }
        vm.forYouEvent.observe(viewLifecycleOwner, ForYouFragmentObserver<ForYouBean> { onForYouLoaded(it) })
        vm.currentEpisodeLiveData.observe(viewLifecycleOwner, ForYouFragmentObserver<EpisodesContent> { play(it) })
        viewLifecycleOwner.lifecycleScope.launch { collectLikeIndex() }
        viewLifecycleOwner.lifecycleScope.launch { FollowStateCoroutine(this@ForYouFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { avm.pageFlow.collect { onCollectChanged(it) } }
    }

    override fun processLogic() {
        ApiServices.getInstance().getForYouList().subscribe(object : HttpObserver<ForYouBean>() {
            override fun onRequestSuccess(data: ForYouBean?) {
                if (data != null) vm.forYouEvent.value = data
            }

            override fun addDispose(d: Disposable) {
                vm.addSubscribe(d)
            }
        })
    }

    private fun onForYouLoaded(bean: ForYouBean) {
        val list = bean.videos ?: return
        val start = videos.size
        videos.addAll(list)
        for (video in list) {
            video.videoEpisodes?.let { vm.episodes.add(it); video.setValue(it) } // shelf state of the series
        }
        // The adapter's count is fixed (pages wrap onto videos), so every page rebinds.
        adapter.notifyDataSetChanged()
        if (start == 0 && videos.isNotEmpty()) {
            getViewPager().post { if (view != null) onPageSelected(this, 0) } // not once the page's view is gone (another tab chosen)
        }
    }

    fun getViewPager(): ViewPager2 = mBinding.viewPager

    /** The id of the video on screen, 0 before the feed loads. */
    val videoId: Int
        get() = vm.forYouVideo?.videoId ?: 0

    fun setUserInputEnabled2(type: Int, enabled: Boolean) {
        getViewPager().isUserInputEnabled = enabled
    }

    /** A like result: the feed's episode takes the server's like flag and count. */
    fun onLikeChanged(event: Any?) {
        val bean = event as? LikeIndexBean ?: return
        videos.mapNotNull { it.videoEpisodes }.filter { it.episodesId == bean.episodeId }
            .forEach { it.star = bean.isLike; it.starNum = bean.likeNum }
        adapter.notifyItemChanged(getViewPager().currentItem)
    }

    /** Binds the pooled player to the page's view and plays the episode it carries. */
    private fun play(content: EpisodesContent) {
        val position = vm.lastPosition
        playerController.acquirePlayer(position, requireContext())
        val player = exoPlayer ?: return
        forYouControl?.idExoPlayerVIew?.player = player
        playerController.prepareMedia(player, content.episodeUrl, content.srt, isResumed, content)
    }

    /** Collect and like go to the server through the AppViewModel; any other tap opens the series. */
    private fun onPageViewClick(view: View, position: Int) {
        if (videos.isEmpty()) return
        val video = videos[position % videos.size]
        val episode = video.videoEpisodes
        when (view.id) {
            R.id.ivCollect -> if (video.isShelf) avm.deleteFanVideo(video.videoId) else avm.addVideoShelf2(video.videoId, "foryou")
            R.id.ivLike -> if (episode != null) avm.likeEpisode2(video.videoId, episode.episodesId, episode.isStar)
            R.id.ivEpisode -> openDetail(video)
            else -> openSeries(position % videos.size)
        }
    }

    /** The series' detail page (info, episodes, recommendations); an episode tap there opens the player. */
    private fun openDetail(video: ForYouVideoBean) {
        val intent = Intent(requireContext(), VideoDetailActivity::class.java)
            .putExtra("video_id", video.videoId)
            .putExtra("episodes_id", video.videoEpisodes?.episodesId ?: 0)
            .putExtra("bundle_episodes_content", video.videoEpisodes)
            .putExtra("bundle_video_num", video.videoNum)
            .putExtra("bundle_cover", video.imgUrl)
            .putExtra("description", video.description)
            .putExtra("bundle_where_detail_from", ForYouFragment::class.java.simpleName)
        startActivity(intent)
    }

    /** A collect result marks the series on or off the shelf in the feed. */
    private fun onCollectChanged(event: Any?) {
        val bean = event as? CollectIndexBean ?: return
        videos.filter { it.videoId == bean.videoId }.forEach { it.isShelf = bean.isCollect; it.shelfNum = bean.collectNum }
        adapter.notifyItemChanged(getViewPager().currentItem)
    }

    private fun openSeries(position: Int) {
        val video = videos.getOrNull(position) ?: return
        exoPlayer?.pause()
        val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
            .putExtra("video_id", video.videoId)
            .putExtra("episodes_id", video.videoEpisodes?.episodesId ?: 0)
            .putExtra("first_video_thumb", video.imgUrl)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
    }

    override fun onDestroyView() {
        playerController.releaseAll()
        super.onDestroyView()
    }

    inner class ClickProxy(val fragment: ForYouFragment) : BaseClickProxy<ForYouFragment>(fragment)

    companion object {
        @JvmField
        var navigationSource = 0

        @JvmStatic
        fun viewModelOf(fragment: ForYouFragment): EpisodeViewModel = fragment.vm

        /** A page came on screen: its view takes the player and its episode URL is fetched. */
        @JvmStatic
        fun onPageSelected(fragment: ForYouFragment, position: Int) {
            val vm = fragment.vm
            vm.lastPosition = position
            fragment.exoPlayer?.pause()
            val recyclerView = fragment.getViewPager().getChildAt(0) as? RecyclerView
            val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? ForYouAdapter.ViewHolder
            fragment.forYouControl = holder?.videoView
            val video = fragment.videos.getOrNull(position % fragment.videos.size.coerceAtLeast(1)) ?: return
            vm.forYouVideo = video
            vm.currentEpisodeId = video.videoEpisodes?.episodesId ?: 0
            vm.episodeCount = video.videoNum
            val episode = video.videoEpisodes
            if (episode != null && !episode.episodeUrl.isNullOrEmpty()) {
                fragment.play(episode)
            } else {
                vm.loadEpisodesUrl(video.videoId, episode, 1)
            }
            if (position >= fragment.videos.size - 2) fragment.processLogic()
        }

        @JvmStatic
        fun hideLoadingView(fragment: ForYouFragment): Unit {
            fragment.forYouControl?.resetProgress()
        }

        @JvmStatic
        fun onWatchAllClick(fragment: ForYouFragment, player: ExoPlayer?) {
            player?.pause()
            fragment.openSeries(fragment.vm.lastPosition % fragment.videos.size.coerceAtLeast(1))
        }
    }
}
