package com.alrera.kalostv.ui.video.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.HomePagerBinding
import app.dialog.ExitRecommendDialog
import app.dialog.VipWeekDialog
import app.dialog.SubscribeRechargeDialog
import app.home.FunctionObserverAdapter
import app.home.OffExpiredDialog
import app.ads.UnlockAdManager
import ad.strategy.AdStrategy2
import app.playback.VideoPlayerManager
import app.video.player.OverlayPermissionCallback
import app.video.player.PageChangeListener
import app.video.player.PlayerActionHandler
import app.video.player.PlayerEventHandler
import app.video.player.PlayerViewModel
import app.video.player.VideoPlayerActionHandler
import app.video.player.VideoPlayerCallback
import app.video.player.firstPlayEpisodeId
import app.video.player.jumpPositionCoroutine
import app.video.ui.EpisodeAdapter
import app.video.ui.EpisodeBottomSheet
import app.video.ui.EpisodePopupFragment
import app.video.ui.ResolutionPopup
import app.video.ui.SpeedPopupWindow
import app.video.ui.VideoRechargePopup
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.exo.ControlVideoView
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.RechargeVipExperimentType
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.ResolutionBean
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.EpisodeRechargeWall
import com.alrera.kalostv.ui.video.FloatWindowService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.db.DatabaseService
import app.db.EventReportTask
import app.util2.TaskExecutor
import ad.strategy.RewardCallbacks
import analytics2.AppConfig
import android.view.Gravity
import androidx.activity.addCallback
import app.util2.CustomToast
import app.util2.buildShareUrl
import com.alrera.kalostv.AppViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The series player: a vertical pager of the series' episodes (EpisodeAdapter), one pooled
 * ExoPlayer bound to the page on screen, and the unlock flow of PlayerViewModel (coins, batch,
 * ad, VIP paywall). Opened with the extras video_id, and optionally episodes_id and
 * first_video_thumb.
 */
class VideoPlayerActivity : BaseActivity<HomePagerBinding, PlayerViewModel>() {

    val viewModel: PlayerViewModel
        get() = vm

    /** The pager position of the episode on screen. */
    val currentPosition: Int
        get() = viewModel.currentPosition

    val playerManager = VideoPlayerManager(3, true)
    val playerHolder: VideoPlayerManager
        get() = playerManager
    val player: ExoPlayer?
        get() = playerManager.currentPlayer

    lateinit var adapter: EpisodeAdapter
    var episodesId = 0
    var savedEpisodeId = 0
    var episodeUnlocked = false
    var jumpPosition = 0
    var playMode = 0
    var purchaseMode = 0
    var playProgress = 0f
    var lastProgress = 0f
    var finishPlay = false
    var pendingPlay = false
    var isRefreshRequested = false
    var isPlayingAd = false
    var isFloating = false
    var isReturnFromWelfare = false
    var uiVisible = true
    var locked = false
    @JvmField
    var currentResolution = 720
    var selectedResolution = 720
    @JvmField
    var pendingResolution: ResolutionBean? = null
    val currentEpisodes = ArrayList<EpisodesContent>()

    var controlVideoView: ControlVideoView? = null
    val controlView: ControlVideoView?
        get() = controlVideoView
    val controlsView: View?
        get() = controlVideoView?.uiLayout
    val videoView: View?
        get() = controlVideoView?.playerView

    var rechargePopupWindow: EpisodeRechargePopupWindow? = null
    var activeDialog: DialogFragment? = null
    var currentDialog: DialogFragment? = null
    var dialog: SubscribeRechargeDialog? = null
    var vipWeekDialog: VipWeekDialog? = null
    var exitDialog: ExitRecommendDialog? = null
    var popupWindow: PopupWindow? = null
    var secondaryPopup: PopupWindow? = null
    var episodePopup: EpisodePopupFragment? = null
    val offExpiredDialogLazy: Lazy<OffExpiredDialog> = lazy { OffExpiredDialog() }
    val hideAnimation: Animation = AlphaAnimation(1.0f, 0.0f).apply { duration = 300L }

    /** The app-wide view model of the shelf, like and view-time calls (as the lite player's avm). */
    val avm: AppViewModel by lazy { getApplicationScopeViewModel(AppViewModel::class.java) }
    /** The series' episode groups, as the episode picker lists them. */
    var episodeGroups: List<EpisodeInfoBean> = emptyList()
    /** Seconds spent on the page on screen, reported (upload_view_time) when it is left, as the lite player counts them. */
    var watchSeconds = 0f
    private var watchTimer: Disposable? = null

    var floatService: FloatWindowService? = null
    val floatWindowService: FloatWindowService?
        get() = floatService
    private var floatConnection: FloatConnection? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_video_player, 87)
    }

    override fun initViews() {
        val extras = intent.extras
        val videoId = extras?.getInt("video_id", 0) ?: 0
        episodesId = extras?.get("episodes_id")?.toString()?.toIntOrNull() ?: 0
        viewModel.setCurrentVideo(videoId)
        adapter = EpisodeAdapter(viewModel.viewPagerData)
        binding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(PageChangeListener(this))
        binding.backButton.setOnClickListener { onBackClicked() }
        // tv_pip hands the episode to the floating window; more_do opens the more sheet.
        binding.avatarImage.setOnClickListener { requestFloatWindow() }
        binding.coverImage.setOnClickListener { showMoreSheet() }
        adapter.setOnItemClickListener { view, position -> onControlClick(view, position) }
        onBackPressedDispatcher.addCallback(this) { onBackClicked() }
    }

    override fun initListeners() {
        val vm = viewModel
        vm.episodesLiveData.observe(this, FunctionObserverAdapter { onEpisodeGroups(it as List<EpisodeInfoBean>?) })
        vm.recentEpisodesLiveData.observe(this, FunctionObserverAdapter { onEpisodeGroups(it as List<EpisodeInfoBean>?) })
        vm.otherEpisodesLiveData.observe(this, FunctionObserverAdapter { onEpisodeGroups(it as List<EpisodeInfoBean>?) })
        vm.episodeLiveData.observe(this, FunctionObserverAdapter { if (it == null) PlayerActionHandler(this, 0).invoke(null) })
        vm.currentEpisodeContent.observe(this, FunctionObserverAdapter { PlayerActionHandler(this, 1).invoke(it) })
        vm.speed.observe(this, FunctionObserverAdapter { PlayerActionHandler(this, 6).invoke(it) })
        vm.userSubscribeInfo.observe(this, FunctionObserverAdapter { PlayerActionHandler(this, 5).invoke(it) })
        vm.rechargeWallContent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 2).invoke(it) })
        vm.contentErrorEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 3).invoke(it) })
        vm.unlockPromptEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 4).invoke(it) })
        vm.adUnlockEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 7).invoke(it) })
        vm.freeUnlockEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 7).invoke(it) })
        vm.stageEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 9).invoke(it) })
        vm.webPayGuideEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 12).invoke(it) })
        vm.dialogEvent.observe(this, FunctionObserverAdapter { PlayerEventHandler(this, 13).invoke(it ?: false) })
        vm.preloadContent.observe(this, FunctionObserverAdapter { preload(it as EpisodesContent?) })
        vm.endRecommendList.observe(this, FunctionObserverAdapter { if (it != null) VideoPlayerCallback(this, 0).invoke(it) })
        vm.selectedSubscribe.observe(this, FunctionObserverAdapter { if (it != null) VideoPlayerCallback(this, 1).invoke(it) })
        vm.loginRequiredEvent.observe(this, FunctionObserverAdapter { VideoPlayerCallback(this, 3).invoke(it) })
        vm.adUsedUpGoodReady.observe(this, FunctionObserverAdapter { VideoPlayerCallback(this, 4).invoke(it) })
        vm.videoInfo.observe(this, FunctionObserverAdapter { if (it != null) VideoPlayerCallback(this, 5).invoke(it) })
        vm.reloadEvent.observe(this, FunctionObserverAdapter { VideoPlayerCallback(this, 10).invoke(it) })
        vm.isSubscribePayEvent.observe(this, FunctionObserverAdapter { VideoPlayerCallback(this, 12).invoke(it) })
        vm.fastRequestEvent.observe(this, FunctionObserverAdapter { VideoPlayerActionHandler(this, 1).invoke(it) })
        vm.retentionEvent.observe(this, FunctionObserverAdapter { VideoPlayerActionHandler(this, 4).invoke(it) })
        vm.discountEndEvent.observe(this, FunctionObserverAdapter { VideoPlayerActionHandler(this, 8).invoke(it) })
        vm.currentEpisodeLiveData.observe(this, FunctionObserverAdapter { if (it == null) reloadEpisode() })
        vm.purchaseFailedEvent.observe(this, FunctionObserverAdapter { openTopup() })
        vm.stagesFinishedEvent.observe(this) { finish() }
        UnlockAdManager.unlockResultEvent.observe(this) { onUnlockAdResult(it) }
        // Paying on the wall as the top-up page pays: the store prices the gears, a created order (coins: isLoading,
        // VIP: orderCreated) starts the store's flow, and the store's purchase of that order goes to the server's check.
        val store = vm.billingDataSource
        store?.skuDetailsLiveData?.observe(this) { vm.onProductDetailsLoaded(it) }
        vm.isLoading.observe(this) { vm.selectedChargeProduct.value?.let { startStoreFlow(it.goodId, it.orderId, null) } }
        vm.orderCreated.observe(this) { vm.selectedSubscribe.value?.let { startStoreFlow(it.good_id, it.orderId, it.offerId) } }
        store?.purchasesLiveData?.observe(this) { it?.forEach { purchase -> checkPurchase(purchase) } }
        store?.billingErrorEvent?.observe(this) {
            if (awaitingStore) CustomToast(0).showMessage(getString(R.string.payment_failed_please_try_again)).show()
            awaitingStore = false
        }
        // Checked and credited: the coins buy the episode on screen, a subscription opens it.
        payment.successEvent.observe(this) {
            if (app.util2.DisplayTextUtils.isSubscribeLink(payment.productId)) onPayResult(this)
            else vm.currentEpisode?.let { vm.buyEpisode(it) }
        }
    }

    /** The check of the wall's purchases (the one MidPayActivity uses). */
    val payment: topup.PurchaseViewModel by lazy { getActivityScopeViewModel(topup.PurchaseViewModel::class.java) }
    /** A store flow was started and has not answered yet (a refusal is said once, not on a later screen's start). */
    var awaitingStore = false

    private fun startStoreFlow(sku: String?, orderId: String?, offerId: String?) {
        awaitingStore = true
        viewModel.billingDataSource?.launchBillingFlow(this, sku ?: "", orderId, offerId)
    }

    /** A purchase of the order the wall created (the store carries the order id as the obfuscated account id) is checked. */
    private fun checkPurchase(purchase: com.android.billingclient.api.Purchase) {
        val sku = purchase.products[0]
        val subscribe = app.util2.DisplayTextUtils.isSubscribeLink(sku)
        val orderId = (if (subscribe) viewModel.selectedSubscribe.value?.orderId else viewModel.selectedChargeProduct.value?.orderId) ?: return
        if (orderId != purchase.accountIdentifiers?.obfuscatedAccountId) return
        awaitingStore = false
        payment.productId = sku
        val api = com.alrera.kalostv.api.ApiServices.getInstance()
        val check = if (subscribe) api.checkBillSubs(sku, purchase.purchaseToken, orderId, purchase.orderId)
        else api.checkBill(sku, purchase.purchaseToken, viewModel.videoId.toString(), orderId, purchase.orderId)
        check.subscribe(topup.PurchaseCheckObserver(payment, purchase, sku, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = orderId }))
    }

    override fun processLogic() {
        viewModel.loadVideoInfo()
        viewModel.loadChargeProducts()
        viewModel.loadSubscribeGears()
        viewModel.loadEpisodesList(EpisodesGetReason.InitList, viewModel.videoId)
        viewModel.loadModuleRecommend(6) // the exit recommendations (exitRecommendList)
        lifecycleScope.launch { firstPlayEpisodeId() }
    }

    /** Where playback starts without an episodes_id extra: the episode last watched (local record). */
    suspend fun fetchEpisodesId(savedId: Int): StartEpisode? = withContext(Dispatchers.IO) {
        val record = DatabaseService.SingletonHolder.instance.queryRecord(viewModel.videoId)
        val id = record?.episodeId ?: savedId
        if (id != 0) StartEpisode(id, false) else null
    }

    data class StartEpisode(val episodeId: Int, val unlocked: Boolean)

    /** The series' episode groups arrived: flatten them into the pager and open the start episode. */
    private fun onEpisodeGroups(groups: List<EpisodeInfoBean>?) {
        if (groups == null) return
        episodeGroups = groups
        val contents = ArrayList<EpisodesContent>()
        for (group in groups) {
            group.lists?.let { contents.addAll(it) }
        }
        applyEpisodesList(this, contents)
    }

    fun updateEpisodes(list: MutableList<EpisodesContent>, reason: EpisodesGetReason) {
        val pagerData = viewModel.viewPagerData
        pagerData.clear()
        pagerData.addAll(list)
        currentEpisodes.clear()
        currentEpisodes.addAll(list)
        adapter.notifyDataSetChanged()
        if (reason == EpisodesGetReason.InitList) {
            jumpPositionCoroutine()
        }
    }

    fun onEpisodeListChanged() {
        adapter.notifyDataSetChanged()
    }

    fun jumpToEpisode(episodeId: Int) {
        val index = viewModel.viewPagerData.indexOfFirst { it.episodesId == episodeId }
        if (index >= 0) {
            binding.pager.setCurrentItem(index, false)
            if (index == 0) selectPage(0)
        }
    }

    /** A page came on screen: its content (URL, or a not-bought answer) is requested. */
    fun selectPage(position: Int) {
        val pagerData = viewModel.viewPagerData
        if (position < 0 || position >= pagerData.size) return
        if (viewModel.currentEpisode?.isBuy == 1) reportWatchRecord() // the page being left
        controlVideoView?.playerView?.cancelProgressPolling()
        stopCurrentPlayback()
        viewModel.currentEpisode?.selected = false
        viewModel.currentPosition = position
        viewModel.currentEpisode = pagerData[position]
        viewModel.currentEpisode?.selected = true
        bindControlView(position)
        watchTimer?.dispose()
        watchSeconds = 0f
        watchTimer = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ watchSeconds += 1f }, { })
        viewModel.loadEpisodeContent(pagerData, position, true)
    }

    private fun bindControlView(position: Int) {
        val recyclerView = binding.pager.getChildAt(0) as? RecyclerView
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? EpisodeAdapter.EpisodeViewHolder
        controlVideoView = holder?.videoView
        showPaused(false)
    }

    /** Plays the loaded content of the current page on the pooled player of that page. */
    fun playContent(content: EpisodesContent) {
        val position = viewModel.currentPosition
        viewModel.viewPagerData.getOrNull(position)?.setUrlValue(content)
        if (controlVideoView == null) bindControlView(position)
        playerManager.acquirePlayer(position, this)
        val exoPlayer = player ?: return
        controlVideoView?.playerView?.player = exoPlayer
        exoPlayer.playbackParameters = PlaybackParameters(viewModel.speed.value ?: 1.0f)
        playerManager.prepareMedia(exoPlayer, content.episodeUrl, content.srt, true, content)
        controlVideoView?.playerView?.setProgressListener(RewardCallbacks(0, this, exoPlayer))
        controlVideoView?.playerView?.startProgressPolling()
        finishPlay = false
        playProgress = 0f
        // The episode on screen is kept as the series' local record (where fetchEpisodesId starts next time), as the lite player saves it.
        TaskExecutor.instance.addTask(EventReportTask(viewModel.videoId, content.episodesId, UserManager.getUser().id, false, DatabaseService.SingletonHolder.instance), "saveVideoRecord")
    }

    private fun preload(content: EpisodesContent?) {
        val url = content?.episodeUrl ?: return
        if (content.isBuy == 1) playerManager.preload(this, url)
    }

    fun resumePlayback() {
        player?.play()
        pendingPlay = false
        showPaused(false)
    }

    /** The page's play controls show the state: play/pause selected and the play overlay shown while paused. */
    private fun showPaused(paused: Boolean) {
        controlVideoView?.findViewById<View>(R.id.play_pause)?.isSelected = paused
        controlVideoView?.findViewById<View>(R.id.ivPlay)?.visibility = if (paused) View.VISIBLE else View.GONE
    }

    fun retryPlayback() {
        val position = viewModel.currentPosition
        viewModel.loadEpisodeContent(viewModel.viewPagerData, position, true)
    }

    fun reloadEpisode() {
        retryPlayback()
    }

    fun reloadVideo() {
        viewModel.loadEpisodesList(EpisodesGetReason.InitList, viewModel.videoId)
    }

    fun playNextEpisode() {
        val next = viewModel.currentPosition + 1
        if (next < viewModel.viewPagerData.size) {
            binding.pager.setCurrentItem(next, true)
        }
    }

    fun stopCurrentPlayback() {
        player?.pause()
        showPaused(true)
    }

    fun restorePlayer() {
        if (player == null) playerManager.acquirePlayer(viewModel.currentPosition, this)
        controlVideoView?.playerView?.player = player
    }

    fun refreshPlayerView() {
        controlVideoView?.playerView?.player = player
    }

    fun resumeProgress() {
        resumePlayback()
    }

    fun preparePlayback(reset: Boolean, position: Long) {
        if (reset) player?.seekTo(0L) else if (position > 0) player?.seekTo(position)
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun applyPlaybackState(kind: Int, playing: Boolean) {
        if (playing) resumePlayback() else stopCurrentPlayback()
    }

    fun applyParams(params: Map<*, *>) {
        (params["speed"] as? Float)?.let { viewModel.speed.value = it }
    }

    fun playController(): ControlVideoView = controlVideoView ?: ControlVideoView(this)

    fun subscribeState(): PlayerViewModel = viewModel

    fun isLocked(): Boolean = locked

    fun hideControlsAfter(delayMillis: Long) {
        binding.root.removeCallbacks(hideControlsTask)
        binding.root.postDelayed(hideControlsTask, delayMillis)
    }

    private val hideControlsTask = Runnable {
        uiVisible = false
        controlVideoView?.uiLayout?.visibility = View.INVISIBLE
    }

    fun showControlsOverlay() {
        uiVisible = true
        controlVideoView?.uiLayout?.visibility = View.VISIBLE
        hideControlsAfter(5000L)
    }

    /** The paywall (recharge wall) for a not-bought episode, over the current page. */
    fun showRechargeWall(content: EpisodesContent) {
        stopCurrentPlayback()
        rechargePopupWindow?.let { binding.fragmentContainer.removeView(it) }
        val wall = EpisodeRechargePopupWindow(
            this,
            viewModel.chargeProducts.value,
            viewModel.subscribeGears.value,
            viewModel.videoId,
            content,
            viewModel.activityTitle,
            viewModel.userPaymentResult,
            viewModel.videoInfo.value?.isIAAVideo ?: 0
        )
        wall.callback = WallCallback(this)
        wall.episode = content
        AdStrategy2.loadAd(null, "player_episodes") // the rewarded ad of the wall's ad button (playUnlockAd)
        rechargePopupWindow = wall
        binding.fragmentContainer.addView(wall)
        binding.fragmentContainer.visibility = View.VISIBLE
    }

    fun onRechargePopupDismiss() {
        rechargePopupWindow?.let { binding.fragmentContainer.removeView(it) }
        rechargePopupWindow = null
    }

    fun showPaywall(source: String) {
        viewModel.unlockSource = source
        viewModel.currentEpisode?.let { showRechargeWall(it) }
    }

    /** The paywall (top-up gears) for [content], asked for from the popup [popupClass] (batch unlock: too few coins). */
    fun showPopup(content: EpisodesContent?, popupClass: Class<*>, fromUser: Boolean) {
        if (content == null) return
        popupWindow?.dismiss()
        showRechargeWall(content)
    }

    /** The batch-unlock popup over its steps (bulk_unlock_price), with the user's balance. */
    fun showBatchUnlock() {
        val data = viewModel.batchUnlockData.value ?: return
        viewModel.popupData = viewModel.currentEpisode
        val popup = VideoRechargePopup(this, viewModel.videoId)
        popup.callback = RechargeCallback(this)
        popup.refreshBalance()
        popup.selectItem(0, data.list)
        popupWindow = popup
        popup.showAtLocation(binding.root, android.view.Gravity.BOTTOM, 0, 0)
    }

    fun applyResolution(bean: ResolutionBean) = applyResolution(bean.resolution)

    fun applyResolution(resolution: Int) {
        currentResolution = resolution
        selectedResolution = resolution
        retryPlayback()
    }

    fun onUnlockEpisodesAd(bean: UnlockEpisodesAdBean) {
        viewModel.unlockEpisodeId = bean.episodesId
        viewModel.unlockByAd(bean)
    }

    /** Marks the episode at [index] of the pager as unlocked (or locked again) and refreshes it. */
    fun updateEpisodeLock(index: Int, unlocked: Boolean) {
        val content = viewModel.viewPagerData.getOrNull(viewModel.currentPosition + index) ?: return
        content.isBuy = if (unlocked) 1 else 0
        adapter.notifyItemChanged(viewModel.currentPosition + index)
    }

    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OverlayPermissionCallback(this))

    /** The floating window needs the overlay permission; without it the settings page is opened first. */
    fun requestFloatWindow() {
        if (Settings.canDrawOverlays(this)) {
            startFloatWindow()
        } else {
            stopCurrentPlayback()
            overlayPermissionLauncher.launch(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:$packageName"))
            )
        }
    }

    fun showMoreSheet() {
        val content = viewModel.currentEpisode ?: return
        EpisodeBottomSheet.newInstance(content).show(supportFragmentManager, "episode_more")
    }

    fun onOverlayPermissionGranted() {
        startFloatWindow()
    }

    /** Hands the current episode to the floating window service and leaves the screen. */
    fun startFloatWindow() {
        val content = viewModel.currentEpisodeContent.value ?: return
        if (!Settings.canDrawOverlays(this)) return
        val intent = Intent(this, FloatWindowService::class.java)
            .putExtra("url", content.episodeUrl)
            .putExtra("srt", content.srt)
            .putExtra("progress", player?.currentPosition ?: 0L)
        floatConnection?.let { unbindService(it) }
        val connection = FloatConnection()
        floatConnection = connection
        bindService(intent, connection, Context.BIND_AUTO_CREATE)
        startService(intent)
        isFloating = true
        moveTaskToBack(true)
    }

    fun dismissFloatTip() {
        secondaryPopup?.dismiss()
    }

    fun showSubscribeGuide() {
        viewModel.pendingCheck = false
        viewModel.reportSubscribeDisplay(1)
    }

    fun showRecommendEpisodes(list: List<Any>, reason: EpisodesGetReason) {
        if (exitDialog?.isAdded == true) return
    }

    /** The exit stage's Recommend step: the series of exitRecommendList, over the paused player. */
    fun showExitRecommend() {
        val list = viewModel.exitRecommendList.value ?: return
        val dialog = ExitRecommendDialog.newInstance(ArrayList(list), viewModel.videoId, viewModel.currentEpisode?.episodesId ?: 0)
        dialog.setListener(ExitDialogListener(this, player?.currentPosition ?: 0L))
        viewModel.stageShown[RechargeVipExperimentType.Recommend] = true
        PlayerViewModel.recordExitDialogShown()
        stopCurrentPlayback()
        exitDialog = dialog
        dialog.show(supportFragmentManager, "exitRecommend")
    }

    fun onAccountSwitched() {
        reloadVideo()
    }

    /** Back (the top bar's or the system's) runs the exit stages: the recommendations once, else the player is left (stagesFinishedEvent). */
    fun onBackClicked() {
        viewModel.isExitStage = true
        viewModel.judgeStage()
    }

    /** A tap on a page's control (EpisodeAdapter's listeners), dispatched by view as LiteVideoPlayerActivity.onControlClick. */
    fun onControlClick(view: View, position: Int) {
        val content = viewModel.viewPagerData.getOrNull(position) ?: return
        val holder = (binding.pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? EpisodeAdapter.EpisodeViewHolder
        when (view.id) {
            R.id.ivCollect -> {
                val count = adapter.getSelectedPosition() + if (adapter.collected) -1 else 1
                if (adapter.collected) avm.removeFromShelf(viewModel.videoId) else avm.addToShelf(viewModel.videoId, AppConfig.pageSource)
                adapter.collected = !adapter.collected
                adapter.setSelectedPosition(count)
                holder?.collectCountText?.text = app.util2.CountUtils.formatCountOrAddLabel(count)
                holder?.collectIcon?.setImageResource(if (adapter.collected) R.drawable.vc_collected else R.drawable.vc_collect)
            }
            R.id.ivLike -> {
                // The value sent is the state before the toggle (is_cancel); the count never goes below 0.
                val liked = content.isStar == 1
                avm.like(viewModel.videoId, content.episodesId, if (liked) 1 else 0)
                content.star = if (liked) 0 else 1
                content.starNum = maxOf(0, content.starNum + if (liked) -1 else 1)
                holder?.likeCountText?.text = app.util2.CountUtils.formatCountOrEmpty(content.starNum)
                holder?.likeIcon?.setImageResource(if (liked) R.drawable.unlike else R.drawable.like)
            }
            R.id.share -> {
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, buildShareUrl(viewModel.videoId, viewModel.videoInfo.value?.videoName ?: ""))
                stopCurrentPlayback()
                startActivity(Intent.createChooser(intent, getString(R.string.share_a_story)))
                viewModel.uploadShareInfo()
            }
            R.id.ivEpisode -> showEpisodePopup()
            R.id.speed_text, R.id.speed_text_1 -> {
                popupWindow = SpeedPopupWindow(this).also { it.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0) }
            }
            R.id.resolution_text -> {
                popupWindow = ResolutionPopup(this, viewModel.videoId, content.episodesId)
                    .also { it.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0) }
            }
            R.id.tvRetry -> retryPlayback()
            R.id.ivPlay, R.id.play_pause -> handleClick(this)
            else -> {}
        }
    }

    /** The episode picker over the series' groups; a chosen episode plays (or shows its paywall). */
    fun showEpisodePopup() {
        if (episodeGroups.isEmpty()) return
        val popup = EpisodePopupFragment.newInstance(ArrayList(episodeGroups), viewModel.currentEpisode?.episodesId ?: 0, 20)
        popup.videoInfo = viewModel.videoInfo.value
        popup.onEpisodeSelected = { id ->
            viewModel.viewPagerData.firstOrNull { it.episodesId == id }?.let { onEpisodeSelected(this, it) }
        }
        episodePopup = popup
        popup.show(supportFragmentManager, "episodePopup")
    }

    /** The seconds watched on the page being left, as LiteVideoPlayerActivity.reportWatchRecord (upload_view_time). */
    fun reportWatchRecord() {
        val content = viewModel.currentEpisode ?: return
        avm.saveWatchHistory(
            watchSeconds.toLong(), viewModel.videoId, content.episodesId, AppConfig.pageSource,
            intent.getIntExtra("recommend_id", 0), intent.getStringExtra("recommend_type"), 0, (lastProgress / 1000).toInt()
        )
    }

    /** Long press on the video: a playing episode pauses with the controls shown, a paused one resumes. */
    fun handleLongPress() {
        if (player?.isPlaying != true) {
            resumePlayback()
            return
        }
        showControlsOverlay()
        stopCurrentPlayback()
    }

    /** While a press holds the 1.5x speed (state 3) the pager takes no swipes. */
    fun setSpeedState(state: Int, enabled: Boolean) {
        binding?.pager?.isUserInputEnabled = enabled
    }

    /** A sheet's batch-unlock entry (more sheet, episode picker) closed it: the batch-unlock popup opens. */
    fun onDialogDismissed(source: Class<*>) {
        showBatchUnlock()
    }

    /** Shows a rewarded ad for the locked episode; the reward (UnlockAdManager) unlocks it on the server. */
    fun playUnlockAd() {
        val content = viewModel.currentEpisode ?: return
        // No ad to show (none filled yet, or the unlock interval still runs): said as the paywall's other ad paths say it.
        if (UnlockAdManager.reportPlayInterval(1001) > 0 || !AdStrategy2.isReady(null, "player_episodes")) {
            CustomToast(0).showMessage(getString(R.string.ad_is_loading)).show()
            return
        }
        viewModel.unlockEpisodeId = content.episodesId
        val bean = UnlockEpisodesAdBean(
            episodesId = content.episodesId,
            episodesSortId = content.sortId,
            videoId = viewModel.videoId,
            placement = viewModel.getUnlockType(),
            currentPage = "VideoPlayerActivity",
            scene = com.alrera.kalostv.pojo.RewardAdScene.PlayerEpisodes
        )
        AdStrategy2.showUnlockAd(this, bean.adModId, "player_episodes", bean)
    }

    private fun onUnlockAdResult(result: Map<Boolean, UnlockEpisodesAdBean>?) {
        val entry = result?.entries?.firstOrNull() ?: return
        if (entry.key && entry.value.episodesId == viewModel.unlockEpisodeId) {
            viewModel.unlockByAd(entry.value)
        }
    }

    /** A web link asked to start a charge in the player: the paywall of the episode on screen. */
    fun showChargeDialog(bean: com.alrera.kalostv.pojo.WebAttributionBean) {
        showPaywall("web_attribution")
    }

    fun openTopup() {
        startActivity(Intent(this, TopupActivity::class.java))
    }

    override fun onPause() {
        super.onPause()
        stopCurrentPlayback()
    }

    override fun onResume() {
        super.onResume()
        if (pendingPlay) resumePlayback()
    }

    override fun onDestroy() {
        if (viewModel.currentEpisode?.isBuy == 1) reportWatchRecord()
        watchTimer?.dispose()
        floatConnection?.let { unbindService(it) }
        floatConnection = null
        playerManager.releaseAll()
        super.onDestroy()
    }

    /** Answers of the recharge wall: coins, top-up, subscribe, dismiss. */
    class WallCallback(val activity: VideoPlayerActivity) : EpisodeRechargeWall.RechargeCallback {
        override fun onChargeProductSelected(product: com.alrera.kalostv.pojo.ChargeProductBean, episode: EpisodesContent) {
            activity.viewModel.selectedChargeProduct.value = product
            activity.viewModel.pay(episode)
        }

        override fun onSubscribeGearSelected(gear: SubscribeRechargeGearBean, episode: EpisodesContent) {
            activity.viewModel.selectedSubscribe.value = gear
            activity.viewModel.pay(episode, true)
        }

        override fun onRechargeClicked() {
            activity.viewModel.currentEpisode?.let { activity.viewModel.buyEpisode(it) }
        }

        override fun onCancel() {
            activity.onRechargePopupDismiss()
        }

        override fun onDismissRequested() {
            activity.onRechargePopupDismiss()
        }

        override fun onAmountSelected(coins: Int?) {}

        override fun onPurchaseResult(code: Int, coins: Int, bonus: Int) {
            if (code == -204) activity.openTopup() else activity.reloadEpisode()
        }

        override fun onPurchaseRequested(product: com.alrera.kalostv.pojo.ChargeProductBean) {
            activity.viewModel.currentEpisode?.let { onChargeProductSelected(product, it) }
        }

        override fun onPurchaseRequested(gear: SubscribeRechargeGearBean) {
            activity.viewModel.currentEpisode?.let { onSubscribeGearSelected(gear, it) }
        }

        /** Unlock with coins; too few coins (-204) ends in purchaseFailedEvent and the top-up page. */
        override fun onPrimaryUnlockRequested() {
            onRechargeClicked()
        }

        override fun onAdUnlockRequested() {
            activity.playUnlockAd()
        }

        override fun onRechargeRequested() {
            activity.openTopup()
        }

        override fun onRefreshRequested() {
            activity.reloadEpisode()
        }

        override fun onAdPlayedRequested(videoIds: Set<Int>) {
            activity.reloadEpisode()
        }

        override fun onPayManageRequested() {
            activity.openTopup()
        }

        override fun onRechargeDialogDismissed() {
            activity.onRechargePopupDismiss()
        }
    }

    /** Given to ExitRecommendDialog: the player to restore and the position to resume from. */
    class ExitDialogListener(val activity: VideoPlayerActivity, var savedPosition: Long) {
        /** The recommendations were declined: the player is left. */
        fun onCancel() = activity.finish()
    }

    class RechargeCallback(val activity: VideoPlayerActivity)

    interface DismissCallback {
        fun onDismiss()
    }

    /** Set on FloatWindowService: its episode ended, so the player moves on. */
    class PlayEndCallback(val activity: VideoPlayerActivity) {
        fun onPlayEnd(progress: Long) {
            activity.lastProgress = progress.toFloat()
            activity.isFloating = false
            val intent = Intent(activity, VideoPlayerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
            activity.seekTo(progress)
        }
    }

    inner class FloatConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as? FloatWindowService.LocalBinder ?: return
            floatService = binder.getService()
            floatService?.playEndCallback = PlayEndCallback(this@VideoPlayerActivity)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            floatService = null
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        @JvmField
        var playerFlag = 0
        @JvmField
        var initialValue = 0

        @JvmStatic
        fun viewModelOf(activity: VideoPlayerActivity): PlayerViewModel = activity.viewModel

        @JvmStatic
        fun getViewModelOf(activity: VideoPlayerActivity): PlayerViewModel = activity.viewModel

        @JvmStatic
        fun accessViewModel(activity: VideoPlayerActivity): PlayerViewModel = activity.viewModel

        @JvmStatic
        fun getPlayerModel(activity: VideoPlayerActivity): PlayerViewModel = activity.viewModel

        @JvmStatic
        fun getItemView(activity: VideoPlayerActivity): PlayerViewModel = activity.viewModel

        @JvmStatic
        fun getBinding(activity: VideoPlayerActivity): HomePagerBinding? = activity.binding

        @JvmStatic
        fun applyEpisodesList(activity: VideoPlayerActivity, list: List<EpisodesContent>) {
            activity.updateEpisodes(list.toMutableList(), EpisodesGetReason.InitList)
        }

        @JvmStatic
        fun applyListUpdate(activity: VideoPlayerActivity, changed: List<Short>) {
            for (index in changed) activity.adapter.notifyItemChanged(index.toInt())
        }

        @JvmStatic
        fun applyVideoInfo(activity: VideoPlayerActivity, info: VideoInfoBean) {
            activity.adapter.title = info.videoName ?: ""
            activity.adapter.coverUrl = info.img ?: ""
            activity.adapter.description = info.description ?: ""
            activity.adapter.collected = info.isBookShelf == 1
            activity.adapter.setSelectedPosition(info.shelfNum ?: 0) // the collect count: the series' shelf count
            activity.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun createRetentionOrder(activity: VideoPlayerActivity, good: RetentionGood) {
            activity.viewModel.showFirstRecharge(good)
        }

        @JvmStatic
        fun openLoginPage(activity: VideoPlayerActivity) {
            val dialog = app.ui.common.ThirdLoginDialog()
            dialog.arguments = Bundle()
            dialog.show(activity.supportFragmentManager, "loginDialog")
        }

        @JvmStatic
        fun setAutoPlay(activity: VideoPlayerActivity, enable: Boolean) {
            activity.viewModel.setAutoUnlock(enable, true)
        }

        @JvmStatic
        fun refreshPlayer(activity: VideoPlayerActivity) {
            activity.refreshPlayerView()
        }

        @JvmStatic
        fun unlockEpisodes(activity: VideoPlayerActivity, bean: UnlockEpisodesAdBean) {
            activity.onUnlockEpisodesAd(bean)
        }

        @JvmStatic
        fun onPayResult(activity: VideoPlayerActivity) {
            activity.onRechargePopupDismiss()
            activity.reloadEpisode()
        }

        @JvmStatic
        fun onRequestCompleted(activity: VideoPlayerActivity) {
            activity.binding.loadingAnimation.visibility = View.INVISIBLE
        }

        /** A not-bought episode: the paywall; a bought one that was behind the wall plays. */
        @JvmStatic
        fun onEpisodeUnlocked(activity: VideoPlayerActivity, content: EpisodesContent?) {
            if (content == null) return
            if (content.isBuy == 1) {
                activity.onRechargePopupDismiss()
                activity.playContent(content)
            } else {
                activity.showRechargeWall(content)
            }
        }

        @JvmStatic
        fun onLoadFailed(activity: VideoPlayerActivity) {
            activity.binding.networkLayout.visibility = View.VISIBLE
        }

        @JvmStatic
        fun onUnlockRequested(activity: VideoPlayerActivity) {
            activity.viewModel.showRechargeWall()
        }

        @JvmStatic
        fun onVipStateChanged(activity: VideoPlayerActivity) {
            activity.reloadEpisode()
        }

        @JvmStatic
        fun onUnlockEpisodesAd(activity: VideoPlayerActivity, bean: UnlockEpisodesAdBean?) {
            if (bean == null) return
            activity.onRechargePopupDismiss()
            activity.updateEpisodeLock(0, true)
            activity.reloadEpisode()
        }

        @JvmStatic
        fun onAdStateChanged(activity: VideoPlayerActivity) {
            activity.isPlayingAd = activity.viewModel.isAdShowing
        }

        @JvmStatic
        fun onRechargeVipExperimentType(activity: VideoPlayerActivity, type: RechargeVipExperimentType?) {
            if (type == RechargeVipExperimentType.Recommend) activity.showExitRecommend()
            else if (type != null) activity.viewModel.markShown()
        }

        @JvmStatic
        fun onUserChanged(activity: VideoPlayerActivity) {
            activity.reloadVideo()
        }

        @JvmStatic
        fun onUnlockCountChanged(activity: VideoPlayerActivity, count: Int?) {
            activity.adapter.notifyDataSetChanged()
        }

        /** Loaded content of the current page: plays it, or shows the wall when it is not bought. */
        @JvmStatic
        fun onEpisodeContentChanged(activity: VideoPlayerActivity, content: EpisodesContent?) {
            if (content == null) return
            onEpisodeUnlocked(activity, content)
        }

        @JvmStatic
        fun onEpisodeIndexChanged(activity: VideoPlayerActivity, index: Int?) {
            if (index != null) activity.binding.pager.setCurrentItem(index, false)
        }

        @JvmStatic
        fun onPlayingChanged(activity: VideoPlayerActivity, playing: Boolean?) {
            if (playing == true) activity.resumePlayback() else activity.stopCurrentPlayback()
        }

        @JvmStatic
        fun onRefreshTriggered(activity: VideoPlayerActivity) {
            activity.isRefreshRequested = false
            activity.reloadEpisode()
        }

        @JvmStatic
        fun refreshUserState(activity: VideoPlayerActivity) {
            activity.rechargePopupWindow?.episode = activity.viewModel.currentEpisode
        }

        @JvmStatic
        fun refreshAdState(activity: VideoPlayerActivity) {
            onAdStateChanged(activity)
        }

        @JvmStatic
        fun refreshPlayerState(activity: VideoPlayerActivity) {
            activity.refreshPlayerView()
        }

        @JvmStatic
        fun handleOverlayDismissed(activity: VideoPlayerActivity) {
            activity.resumePlayback()
        }

        @JvmStatic
        fun handlePostedTask(activity: VideoPlayerActivity) {
            activity.bindControlView(activity.viewModel.currentPosition)
        }

        @JvmStatic
        fun handleClick(activity: VideoPlayerActivity) {
            if (activity.player?.isPlaying == true) activity.stopCurrentPlayback() else activity.resumePlayback()
        }

        @JvmStatic
        fun handleViewClick(activity: VideoPlayerActivity, view: View?) {
            if (activity.uiVisible) activity.hideControlsAfter(0L) else activity.showControlsOverlay()
        }

        @JvmStatic
        fun handleActivityResult(activity: VideoPlayerActivity, result: ActivityResult) {
            activity.reloadEpisode()
        }

        @JvmStatic
        fun pauseOnAttach(activity: VideoPlayerActivity) {
            activity.stopCurrentPlayback()
        }

        @JvmStatic
        fun onEpisodeChanged(activity: VideoPlayerActivity, content: EpisodesContent) {
            activity.jumpToEpisode(content.episodesId)
        }

        @JvmStatic
        fun onEpisodesLoaded(activity: VideoPlayerActivity, content: EpisodesContent) {
            onEpisodeContentChanged(activity, content)
        }

        @JvmStatic
        fun onEpisodeSelected(activity: VideoPlayerActivity, content: EpisodesContent) {
            activity.episodePopup?.dismissAllowingStateLoss()
            activity.jumpToEpisode(content.episodesId)
        }

        @JvmStatic
        fun onEpisodeChunkSelected(activity: VideoPlayerActivity, fragment: EpisodePopupFragment, chunk: Int?) {
            fragment.selectedChunk = chunk ?: 0
        }

        @JvmStatic
        fun onConfirmResult(activity: VideoPlayerActivity, dialog: Any?) {
            activity.reloadEpisode()
        }

        @JvmStatic
        fun onGearSelected(activity: VideoPlayerActivity, gear: Any?, result: Any?) {
            (gear as? SubscribeRechargeGearBean)?.let { activity.viewModel.selectedSubscribe.value = it }
        }

        @JvmStatic
        fun onPlaybackProgress(activity: VideoPlayerActivity, player: ExoPlayer, position: Long, duration: Long, vararg rest: Any?) {
            activity.lastProgress = position.toFloat()
            activity.avm.videoDuration = duration
            activity.controlVideoView?.updateProgress(duration.toInt(), position.toInt(), rest.getOrNull(1) as? Int ?: 0)
            // At the episode's end the next page comes on, once, unless this is the last one (as the lite player moves on).
            if (duration > 0 && position >= duration && !activity.finishPlay) {
                activity.finishPlay = true
                activity.playNextEpisode()
            }
        }
    }
}
