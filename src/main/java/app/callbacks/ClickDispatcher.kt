package app.callbacks

import actions.ActionHost
import analytics.EventReporter
import analytics.PageTypes
import android.content.Intent
import android.view.View
import appstate.ActivityTracker
import callback.SimpleCallback
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.ui.test.TestFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.ContextProvider
import config.RuntimeFlags
import config.SubtitleStyleManager
import databinding.DialogLanguageBinding
import helpers.AttributionEvents
import helpers.PageNavigator
import helpers.PrefsStore
import maps.MapFactory
import java.util.HashMap

/** Click listener whose behaviour is chosen by [kind]; [target] is the object the click acts on. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each kind casts target to one fixed type. A mismatched target throws ClassCastException on
     * the first click. Any kind outside 0–16 is handled as a TestFragment click.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val p = target as LanguageDialogFragment
                // Choosing the style that is already active does nothing: no preference write, no
                // dismiss and no restart.
                if (RuntimeFlags.subtitleStyle != 1) {
                    PrefsStore.get().putInt("subtitle_style", 1)
                    (p.target as DialogLanguageBinding).styleOneIcon.setImageResource(R.drawable.language_selected)
                    (p.target as DialogLanguageBinding).styleOtherIcon.setImageResource(R.drawable.language_unselect)
                    SubtitleStyleManager.Holder.INSTANCE.applyStyle(1)
                    RuntimeFlags.subtitleStyle = 1
                    // Dismissed before the activity finishes. Allowing state loss avoids an
                    // IllegalStateException if state was already saved.
                    p.dismissAllowingStateLoss()
                    // A detached fragment has no activity. The style is then stored and applied,
                    // but no restart happens.
                    val aty = p.activity
                    if (aty != null) {
                        // Restart from the splash screen so the new style is applied everywhere
                        var intent = Intent(aty, SplashActivity::class.java)
                        intent.putExtra("recreate", true)
                        p.startActivity(intent)
                        aty.finish()
                    }
                }
            }
            1 -> { val p = target as ActionHost
                p.onAction()
            }
            2 -> { val p = target as ProfileSettingFragment
                val p1 = ProfileSettingFragment.stability
                p.onSettingClick()
            }
            // target may be null here, and then the click does nothing.
            3 -> { val pVar = target as SimpleCallback?
                pVar?.call()
            }
            4 -> { val p = target as SubscribeActivity
                val p1 = SubscribeActivity.stability
                p.finish()
            }
            5 -> { val p = target as TopupActivity
                val p1 = TopupActivity.stability
                p.onBackPressed()
            }
            6 -> { val p = target as NotifyGuideFragment
                val p1 = NotifyGuideFragment.stability
                // Errors while closing are printed and swallowed, leaving the guide on screen
                // instead of crashing.
                try {
                    // The close path depends on the host activity. In any other host the click
                    // does nothing.
                    if (p.activity is WelfareCenterActivity) {
                        val parentFragmentManager = p.parentFragmentManager
                        val transaction = parentFragmentManager.beginTransaction()
                        transaction.remove(p)
                        transaction.commit()
                    } else if (p.activity is MainActivity) {
                        p.nav().popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            13 -> { val p1 = EpisodePurchasePopupWindow.stability
                val p = target as EpisodePurchasePopupWindow
                // The unlock is tracked before the window closes.
                EventReporter.tracker.trackUnlock(p.episode.videoId, p.episode.episodesId, 0, "video_blur_unlock")
                p.closeWindow()
            }
            14 -> { val p1 = EpisodeRechargePopupWindow.stability
                val p = target as EpisodeRechargePopupWindow
                // The callback, if any, is told before the window closes.
                p.callback?.onClose()
                p.closeWindow()
                val params = mapOf(
                    Pair("video_id", p.episode.videoId),
                    Pair("close_method", 1),
                    Pair("episode_id", p.episode.episodesId)
                )
                // The window closes whatever this flag is; only the event is skipped when it is 1.
                if (RuntimeFlags.eventLogDisabled != 1) {
                    EventReporter.logEvent("paywall_close", params)
                }
            }
            15 -> VideoPlayerActivity.handleClick(target as VideoPlayerActivity)
            16 -> { val p1 = PageTypes.pages
                var map = MapFactory.of("target", "subscribe")
                // Here target is a Class, not an instance; its page type is sent along with the
                // navigation map.
                map["banner_ad_page_type"] = PageTypes.pageTypeOf(target as Class<*>)
                val activity = ActivityTracker.currentActivity()
                // With no current activity, nothing opens, but the banner click is still tracked.
                if (activity != null) {
                    PageNavigator.openFragment(activity as BaseActivity<*, *>, map, WelfareCenterFragment::class.java)
                }
                EventReporter.tracker.trackBannerClick()
            }
            else -> { val p = target as TestFragment
                val p1 = TestFragment.stability
                // The spinner text picks the test event. Any unlisted name does nothing.
                val tmp0_subject = p.binding.eventSpinner.selectedItem.toString()
                when (tmp0_subject) {
                    "af_add_to_cart" -> {
                        try {
                            // Fixed test values: price 3, currency USD, order id 123.
                            val eventValues = HashMap<String, Any>()
                            eventValues[AFInAppEventParameterName.PRICE] = 3f
                            eventValues[AFInAppEventParameterName.CURRENCY] = "USD"
                            eventValues[AFInAppEventParameterName.ORDER_ID] = "123"
                            AppsFlyerLib.getInstance()
                                .logEvent(ContextProvider.appContext(), AFInAppEventType.ADD_TO_CART, eventValues)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "af_login" -> {
                        AttributionEvents.logLogin(HashMap())
                    }
                    "af_purchase" -> {
                        try {
                            val eventValues: HashMap<String, Any> = HashMap<String, Any>()
                            eventValues.put(AFInAppEventParameterName.PRICE, 3.0)
                            eventValues.put(AFInAppEventParameterName.CURRENCY, "USD")
                            eventValues.put(AFInAppEventParameterName.ORDER_ID, "123")
                            AppsFlyerLib.getInstance()
                                .logEvent(ContextProvider.appContext(), AFInAppEventType.PURCHASE, eventValues)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "af_tutorial_completion" -> {
                        AttributionEvents.logTutorialCompletion()
                    }
                }
            }
        }
    }
}
