package app.dispatch2

import android.os.Build

import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.ui.forYou.TagSubFragment

import app.util2.ExposureReporter

/**
 * Runnable dispatcher; [kind] selects the action run for [target].
 *
 * kind:
 *  0 = BannerAdListener close request (guarded by CrashGuard)
 *  1 = ControlVideoView buffering indicator
 *  2 = SubManageFragment exposure report (only when started)
 *  3 = DatabaseService: clears dialog records
 * 13 = LiteHomeFragment.loadHomeCache
 * 21 = BannerExposure.report
 * 22 = SplashTimeout.onTimeout
 * 23 = TagSubFragment exposure report
 * 25 = MainActivity or LiteMainActivity: asks to install WebView when it is missing
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {

    /**
     * The cast on `target` throws ClassCastException when it doesn't match `kind`. Kind 25 and any
     * other value without its own branch take the last branch, which expects an Activity.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as app.dispatch2.BannerAdListener
                if (!app.dispatch.CrashGuard.isBlocked(app.dispatch2.BannerAdListener::class.java)) {
                    try {
                        listener.onCloseRequested()
                    } catch (e: Throwable) {
                        app.dispatch.CrashGuard.report(e, app.dispatch2.BannerAdListener::class.java)
                    }
                }
            }

            1 -> {
                val view = target as com.alrera.kalostv.exo.ControlVideoView
                // Without a player view, nothing changes. Visibility is touched only while
                // buffering; other playback states leave both views as they are.
                val styledPlayerView = view.playerView ?: return
                if (styledPlayerView.player?.playbackState == androidx.media3.common.Player.STATE_BUFFERING) {
                    // isNative picks which indicator and control pair is swapped. The views are
                    // only made visible or invisible here, never restored.
                    if (app.dialog.AdLoadCallbackDummy.isNative) {
                        view.binding.animationLike.visibility = android.view.View.VISIBLE
                        view.binding.seekVolume.visibility = android.view.View.INVISIBLE
                    } else {
                        view.binding.animationLoading.visibility = android.view.View.VISIBLE
                        view.binding.seekProgress.visibility = android.view.View.INVISIBLE
                    }
                }
            }

            2 -> {
                val fragment = target as com.alrera.kalostv.ui.subscribe.SubManageFragment
                // The runnable can fire after the fragment has stopped. Below STARTED no exposure
                // is reported, so background pages are never counted.
                if (!fragment.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                    return
                }
                val ads = fragment.videoId
                val episodeList = fragment.episodeId
                ExposureReporter.reportSubscribeManageExposure(fragment.params, ads, episodeList)
            }

            3 -> {
                val dbService = target as app.db.DatabaseService
                try {
                    // A null database or DAO skips the delete, and exceptions from it are
                    // swallowed, so a failed clear leaves the records in place silently.
                    dbService.database?.dialogRecordDao()?.deleteAll()
                } catch (e: Exception) {
                    // ignore
                }
            }

            13 -> {
                LiteHomeFragment.loadHomeCache(target as LiteHomeFragment)
            }

            21 -> {
                app.home.HomeTabFragment.report(target as app.home.HomeTabFragment)
            }

            22 -> {
                app.video.ui.SplashTimeout.onTimeout(target as app.video.ui.SplashTimeout)
            }

            23 -> {
                val adapter = (target as TagSubFragment).mAdapter
                ExposureReporter.reportTagSubExposure(adapter)
            }

            else -> {
                // Below API 26 this does nothing. When no current WebView package is found, the
                // store listing is opened first, then a long toast explains why.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mainActivity = target as android.app.Activity
                    if (app.webview.WebViewPackageHelper.currentWebViewPackage(mainActivity) == null) {
                        mainActivity.startActivity(
                            android.content.Intent(
                                android.content.Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                            )
                        )
                        android.widget.Toast.makeText(
                            mainActivity,
                            "WebView is not installed. Please install it first",
                            android.widget.Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
