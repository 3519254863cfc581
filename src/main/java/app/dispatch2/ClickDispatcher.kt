package app.dispatch2

import android.view.View

/**
 * View.OnClickListener dispatcher; [kind] selects the action run for [target].
 *
 * kind:
 *  1 = CheckInWidgetGuideDialog "add widget" button
 *  2 = ExitRecommendDialog "cancel" button
 *  3 = SubManageFragment back button
 *  4 = Function1 click handler (invoked with the View argument)
 *  7 = LiteSearchFragment search field click (show cursor, request focus)
 * 13 = VideoRechargePopup dismiss
 * 14 = EpisodePurchasePopupWindow ad-unlock button
 * 15 = VideoPlayerActivity floating-window button
 * 16 = LiteVideoHistoryFragment edit button
 * 17 = subscribe banner: opens WelfareCenterFragment (target is the current page class)
 * 19 = MessageCenterFragment page click
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * The cast on `target` throws ClassCastException when `kind` and the target's type don't
     * match. Any `kind` without its own branch falls through to the last branch, which expects a
     * MessageCenterFragment.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The global title is set before the pin request and event, so both run with
                // "popup_window".
                analytics2.AppConfig.title = "popup_window"
                val dialog = target as app.dialog.CheckInWidgetGuideDialog
                // A null context skips the pin request, but the event is still sent and the dialog
                // still dismissed.
                dialog.context?.let { app.ui.WidgetPinHelper.requestPinWidget(it) }
                analytics.EventLogger.trackers.trackPopupTypedEvent(
                    "widget_dialog",
                    null,
                    "add_widget_tod",
                    null
                )
                dialog.dismiss()
            }

            2 -> {
                val dialog = target as app.dialog.ExitRecommendDialog
                // This is set before onCancel, so the callback sees it as true.
                dialog.adPlaying = true
                dialog.run {
                    val map = hashMapOf<String, Any?>()
                    map["module_recommend_id"] = 6
                    analytics.EventLogger.logEventWithOptions("click_cancel", null, map, "recommend")
                }
                dialog.listener?.onCancel()
                // This variant avoids IllegalStateException when the host's state is already
                // saved.
                dialog.dismissAllowingStateLoss()
            }

            3 -> {
                (target as com.alrera.kalostv.ui.subscribe.SubManageFragment).onBackPressed()
            }

            4 -> {
                val fn = target as Function1<View, Unit>
                fn.invoke(view)
            }

            7 -> {
                val b = (target as com.alrera.kalostv.lite.home.LiteSearchFragment).binding
                // A null binding skips the cursor change, but focus is still requested on the
                // clicked view.
                b?.searchInput?.isCursorVisible = true
                view.requestFocus()
            }

            13 -> {
                val rechargePopup = target as app.video.ui.VideoRechargePopup
                rechargePopup.dismiss()
            }

            14 -> {
                // This is reported on every click, before anything else happens. A positive result
                // shows the load-failure toast and skips the unlock. Zero or below runs the
                // progress callback with 4 and logs the ad-unlock click.
                val playIntervalResult = app.ads.UnlockAdManager.reportPlayInterval(1001)
                val episodePopup = target as com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow
                if (playIntervalResult > 0) {
                    val toast = app.util2.CustomToast(0)
                    toast.showMessage(episodePopup.context.getString(com.alrera.kalostv.R.string.ad_failed_to_load))
                    toast.show()
                } else {
                    episodePopup.callback?.onProgress(episodePopup.episodesContent.episodesId, 4, episodePopup.episodesContent.sortId)
                    analytics.EventLogger.trackers.trackActionEvent(
                        episodePopup.episodesContent.videoId,
                        episodePopup.episodesContent.episodesId,
                        0,
                        "click_ad_unlock",
                        4,
                    )
                }
            }

            15 -> {
                val vpa = target as com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
                // Without overlay permission, the user is sent to this package's system settings
                // screen first. The window is shown only once permission is granted.
                vpa.requestFloatWindow()
            }

            16 -> {
                val historyFragment = target as com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
                try {
                    // Null or empty history shows a toast instead of entering edit mode.
                    if (!historyFragment.adapter.data.isNullOrEmpty()) {
                        historyFragment.setEditMode(true)
                    } else {
                        val toast = app.util2.CustomToast(0)
                        toast.showMessage(historyFragment.getString(com.alrera.kalostv.R.string.empty_history_message))
                        toast.show()
                    }
                } catch (e: Exception) {
                    // A failure here, such as getString on a detached fragment, is only printed
                    // and never crashes the click.
                    e.printStackTrace()
                }
            }

            17 -> {
                val params = app.dispatch.BundleFactory.singleEntryMap<String, Any>("target", "subscribe")
                // `target` must be a Class here. If no top activity is found, navigation is
                // skipped but the banner click is still reported. A top activity that isn't a
                // BaseActivity makes the cast throw.
                params["banner_ad_page_type"] = analytics.PagePathTracker.pageNameOf(target as Class<*>)
                app.web.layout.ActivityUtils.findTopActivity()?.let {
                    app.util2.DeepLinkRouter.navigate(
                        it as com.alrera.kalostv.base.BaseActivity<*, *>,
                        params,
                        com.alrera.kalostv.ui.welfare.WelfareCenterFragment::class.java
                    )
                }
                analytics.EventLogger.logEvent("banner_ad_click", target as Class<*>)
            }

            else -> {
                val messageFragment = target as com.alrera.kalostv.ui.message.MessageCenterFragment
                com.alrera.kalostv.ui.message.MessageCenterFragment.onPageClick(messageFragment)
            }
        }
    }
}
