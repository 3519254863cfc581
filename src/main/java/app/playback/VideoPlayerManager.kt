/*
 * Manages a bounded pool of ExoPlayer instances keyed by page position, plus one separate player
 * that warms up HLS URLs in the background. acquirePlayer hands out a player for a position and
 * records it as currentPlayer. While the pool has room it builds a new player, and otherwise it
 * recycles the player farthest from the requested position. preload queues URLs that the preload
 * player works through one at a time, and PlayerStateListener advances that queue. prepareMedia
 * loads a URL onto a given player, logs an analytics event and can attach the display name as a
 * subtitle track.
 */
package app.playback

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import analytics2.Analytics2
import analytics2.AppConfig
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import app.util2.SubscriptionCache
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

@UnstableApi
class VideoPlayerManager(
    private val maxPlayers: Int,
    private val enableCache: Boolean
) {
    /**
     * Holds at most maxPlayers entries, because entries are added only while the size is below
     * that bound. Each entry pairs a player with the page position it currently serves.
     */
    private val playerInfos = mutableListOf<PlayerInfo>()
    var currentPlayer: ExoPlayer? = null
    /**
     * True while a task occupies the preload player. preload checks it so that only one URL is
     * prepared at a time, and PlayerStateListener clears it between tasks.
     */
    var isPreloading = false
    /**
     * Chosen once, on the first acquirePlayer call, from the device's total memory. It is then
     * reused for every player built afterwards.
     */
    private var loadControl: DefaultLoadControl? = null
    val preloadQueue = ArrayDeque<PreloadTask>()
    /**
     * Built once with the manager from the application context, with short buffers: 4 s minimum, 7
     * s maximum and 4 s before playback. Only the opening seconds of each stream are fetched. When
     * a cache is available, data passes through it, and a cache read error falls back to the
     * network instead of failing.
     */
    val preloadPlayer: ExoPlayer = ExoPlayer.Builder(AppUtils.app)
        .also {
            (AppUtils.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getMemoryInfo(ActivityManager.MemoryInfo())
        }
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(4000, 7000, 4000, 4000)
                .build()
        )
        .apply {
            MediaCacheProvider.getSimpleCache(AppUtils.app)?.let { simpleCache ->
                setMediaSourceFactory(
                    DefaultMediaSourceFactory(AppUtils.app).setDataSourceFactory(
                        CacheDataSource.Factory()
                            .setCache(simpleCache)
                            .setUpstreamDataSourceFactory(
                                MediaCacheProvider.createDataSourceFactory(
                                    AppUtils.app
                                )
                            )
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    )
                )
            }
        }
        .setRenderersFactory(
            DefaultRenderersFactory(AppUtils.app)
                .setEnableDecoderFallback(true)
        )
        .build()

    /** Other name of currentPlayer. */
    val player: ExoPlayer?
        get() = currentPlayer

    /**
     * Appends to the FIFO queue. A new chain starts only when none is running; otherwise the
     * running chain picks up this URL later.
     */
    fun preload(context: Context, url: String) {
        preloadQueue.addLast(
            PreloadTask(
                url
            )
        )
        if (!isPreloading) {
            startNextPreload(
                context
            )
        }
    }

    fun startNextPreload(context: Context) {
        // An empty queue ends the chain and clears the flag, which lets the next preload call
        // restart it.
        val task = preloadQueue.removeFirstOrNull()
        if (task == null) {
            isPreloading = false
            return
        }

        isPreloading = true
        val mediaItem = MediaItem.Builder()
            .setUri(task.url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        preloadPlayer.setMediaItem(mediaItem)
        preloadPlayer.prepare()
        // A fresh listener is attached per task and removes itself on ready or error, so listeners
        // do not pile up on the shared player.
        preloadPlayer.addListener(
            PlayerStateListener(
                this,
                context
            )
        )
    }

    fun releasePlayer(position: Int) {
        // A position with no entry makes this a no-op, because find yields null and removing null
        // changes nothing. Removing an entry frees a pool slot, so the next acquirePlayer can
        // build a new player.
        val playerInfo = playerInfos.find { it.position == position }
        playerInfo?.mediaPlayer?.release()
        playerInfo?.mediaPlayer = null
        playerInfos.remove(playerInfo)
    }

    fun acquirePlayer(position: Int, context: Context) {
        if (loadControl == null) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // The threshold is 4 GiB. The L on the last factor makes the product a Long
            // (4294967296). Devices above it buffer 20 to 40 s, others 10 to 20 s, and both start
            // after 1 s, or after 5 s following a rebuffer.
            loadControl = if (memoryInfo.totalMem > 4 * 1024 * 1024 * 1024L) {
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(20000, 40000, 1000, 5000)
                    .build()
            } else {
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(10000, 20000, 1000, 5000)
                    .build()
            }
        }
        // A player already serving this position is returned as it is, without being stopped or
        // cleared.
        var player: ExoPlayer? = playerInfos.find { it.position == position }?.mediaPlayer

        if (player == null) {
            if (playerInfos.size < maxPlayers) {
                Log.d("mediaPlayer", "createNewPlayer$position")
                player = ExoPlayer.Builder(context)
                    .apply {
                        loadControl?.let { setLoadControl(it) }
                        // Caching applies only when it is enabled and a cache is available;
                        // otherwise the default media source factory is used.
                        if (enableCache) {
                            MediaCacheProvider.getSimpleCache(context)?.let { simpleCache ->
                                setMediaSourceFactory(
                                    DefaultMediaSourceFactory(context).setDataSourceFactory(
                                        CacheDataSource.Factory()
                                            .setCache(simpleCache)
                                            .setUpstreamDataSourceFactory(
                                                MediaCacheProvider.createDataSourceFactory(
                                                    context
                                                )
                                            )
                                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                                    )
                                )
                            }
                        }
                    }
                    .setRenderersFactory(
                        DefaultRenderersFactory(context)
                            .setEnableDecoderFallback(true)
                    )
                    .build()
                playerInfos.add(
                    PlayerInfo(
                        player,
                        position
                    )
                )
            } else {
                SubscriptionCache.logDebug("mediaPlayer", "reuseOldPlayer$position")
                // Reuse the player whose position is farthest from the requested one
                val playerInfo =
                    playerInfos.maxWithOrNull { p1, p2 ->
                        abs(p1.position - position).compareTo(abs(p2.position - position))
                    }!!
                // Stopping and clearing drops the old page's media before the player is handed to
                // the new position.
                playerInfo.mediaPlayer?.stop()
                playerInfo.mediaPlayer?.clearMediaItems()
                playerInfo.position = position
                player = playerInfo.mediaPlayer
            }
        }
        // currentPlayer follows the last acquired position, even when the player was recycled.
        currentPlayer = player
    }

    fun loadSubtitleAsync(
        player: ExoPlayer?,
        url: String?,
        title: String?,
        episode: EpisodesContent?,
        position: Long?
    ) {
        val playlistUrl = url
        // A null or empty URL loads nothing.
        if (playlistUrl.isNullOrEmpty()) return
        // A playlist URL plays as it is; only playlist text (it starts with #EXTM3U) is staged in a file.
        if (!playlistUrl.trimStart().startsWith("#EXTM3U")) {
            // Remote playlist URLs go straight to prepareMedia with play set to true.
            return prepareMedia(player, playlistUrl, title, true, episode, position)
        }

        val application = AppUtils.app
        // The playlist text is handled on the IO dispatcher in a new scope that nothing here
        // cancels. The manager, player, title, episode and position are passed to
        // PlayM3u8TextCoroutine.
        CoroutineScope(Dispatchers.IO).launch {
            PlayM3u8TextCoroutine(
                application,
                playlistUrl,
                this@VideoPlayerManager,
                player,
                title,
                episode,
                position
            ).play()
        }
    }

    data class PreloadTask(val url: String)


    /** Names the lite player uses: the page's player, playing a URL on it, switching pages, releasing. */
    val curPlayer: ExoPlayer? get() = currentPlayer
    fun play(player: ExoPlayer?, url: String?, displayName: String?, play: Boolean, milestone: EpisodesContent? = null, pos: Long? = null) =
        prepareMedia(player, url, displayName, play, milestone, pos)
    fun switchTo(position: Int, context: Context) = acquirePlayer(position, context)
    fun release() = releaseAll()
    /**
     * Forces a new player for the position: releasing its entry frees a pool slot, so
     * acquirePlayer builds a player rather than recycling one. For a position with no entry, this
     * behaves like switchTo.
     */
    fun releaseAndBuild(position: Int, context: Context) {
        releasePlayer(position)
        acquirePlayer(position, context)
    }

    /**
     * Releases every pooled player and also the preload player, which is created only together
     * with the manager and is not rebuilt here.
     */
    fun releaseAll() {
        playerInfos.forEach {
            it.mediaPlayer?.release()
            it.mediaPlayer = null
        }

        playerInfos.clear()
        preloadPlayer.release()
    }

    /**
     * Mutable because recycling rewrites position and releasing sets the player to null.
     */
    data class PlayerInfo(var mediaPlayer: ExoPlayer?, var position: Int)

    @OptIn(UnstableApi::class)
    fun prepareMedia(
        player: ExoPlayer?,
        url: String?,
        displayName: String?,
        play: Boolean,
        milestone: EpisodesContent? = null,
        pos: Long? = null
    ) {
        val analytics2 = Analytics2.instance
        /**
         * Keeps at most the first 120 characters for the analytics event. The ids fall back to 0
         * when no episode is given.
         */
        val safeSubtitleName: String? = displayName?.take(120)
        val safeVideoId = milestone?.videoId ?: 0
        val safeEpisodesId = milestone?.episodesId ?: 0
        /**
         * An Exception from send is swallowed, so it does not stop loading. Because the event is
         * sent before the URL check, it is logged even when there is no URL.
         */
        try {
            analytics2.send(
                hashMapOf(
                    "code" to "127",
                    "event" to "logSubtitle",
                    "subtitle" to safeSubtitleName,
                    "videoId" to safeVideoId.toString(),
                    "episodesId" to safeEpisodesId.toString()
                )
            )
        } catch (_: Exception) {
        }

        if (url.isNullOrEmpty()) {
            return
        }
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)

        /**
         * The episode is attached as the media item's tag, readable later from the player's
         * current item.
         */
        if (milestone != null) {
            mediaItemBuilder.setTag(milestone)
        }
        /**
         * Only in subtitle mode 1 does the display name itself become a SubRip track, carried in a
         * data URI and marked as default in the app's language. For example, "Ep 1" encodes to
         * RXAgMQ==, giving data:text/plain;base64,RXAgMQ==.
         */
        if (!displayName.isNullOrEmpty() && AppConfig.subtitleMode == 1) {
            val encoded = Base64.encodeToString(
                displayName.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            val dataUri = Uri.parse("data:text/plain;base64,$encoded")

            val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(dataUri)
                .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                .setLanguage(LocaleManager.getAppLocale().language)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()

            mediaItemBuilder.setSubtitleConfigurations(listOf(subtitleConfig))
        }

        val mediaItem = mediaItemBuilder.build()

        /**
         * A null player skips every player call, though the analytics event has already been sent.
         */
        player?.setMediaItem(mediaItem)
        player?.prepare()

        if (play) {
            player?.play()
        }

        /**
         * The seek comes after prepare and the optional play. Without pos, the player keeps its
         * default start position.
         */
        if (pos != null) {
            player?.seekTo(pos)
        }
    }
}
