/*
 * Routes a view click to one action picked by kind: switching the subtitle style and restarting
 * through the splash screen, invoking an action source, closing the subscription or top-up screen,
 * dismissing the notification guide, or opening the welfare center from a banner. kind is fixed at
 * construction, so an instance always runs the same branch, and any kind value without a branch
 * makes the click do nothing.
 */
package app.callbacks

import analytics.EventLogger
import analytics2.AppConfig
import android.content.Intent
import app.databinding.ImageCardBinding
import app.util2.SpUtils2
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.splash.SplashActivity
import analytics.PagePathTracker
import app.dispatch.BundleFactory
import app.util2.DeepLinkRouter
import app.web.layout.ActivityUtils
import command.ActionSource
import android.view.View
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

/** Click listener whose behaviour is chosen by [kind]; [target] is the object the click acts on. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each kind casts target to one fixed type. A mismatched target throws ClassCastException on
     * the first click. Kinds 0, 3 to 6 and 16 are handled.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val p = target as LanguageDialogFragment
                // Acts only when the style is not already 1, so a repeat click changes nothing and
                // leaves the dialog open.
                if (AppConfig.subtitleStyle != 1) {
                    // The choice is persisted first, and the in-memory AppConfig value is updated
                    // after the icons swap.
                    SpUtils2.getInstance().putInt("subtitle_style", 1)
                    (p.binding as ImageCardBinding).playIcon.setImageResource(R.drawable.language_selected)
                    (p.binding as ImageCardBinding).coverImage.setImageResource(R.drawable.language_unselect)
                    AppConfig.subtitleStyle = 1
                    // Dismissing with state loss allowed avoids an IllegalStateException if the
                    // host has already saved its state.
                    p.dismissAllowingStateLoss()
                    val aty = p.activity
                    // With no attached activity the style is still saved, but no restart happens.
                    if (aty != null) {
                        // Restart from the splash screen so the new style is applied everywhere
                        var intent = Intent(aty, SplashActivity::class.java)
                        intent.putExtra("recreate", true)
                        p.startActivity(intent)
                        // Finishing the current activity leaves the new splash screen as the
                        // running entry.
                        aty.finish()
                    }
                }
            }
            // A null target makes the click a no-op through the safe call.
            3 -> { val pVar = target as ActionSource?
                pVar?.call()
            }
            4 -> { val p = target as SubscribeActivity
                p.finish()
            }
            5 -> { val p = target as TopupActivity
                // Goes through the back-press path rather than finish(), so the activity's own
                // back handling runs.
                p.onBackPressed()
            }
            6 -> { val p = target as NotifyGuideFragment
                try {
                    // The host decides how the guide closes; any host other than these two leaves
                    // it in place.
                    if (p.activity is WelfareCenterActivity) {
                        val parentFragmentManager = p.parentFragmentManager
                        val transaction = parentFragmentManager.beginTransaction()
                        transaction.remove(p)
                        // commit() schedules the removal asynchronously rather than running it
                        // immediately.
                        transaction.commit()
                    } else if (p.activity is MainActivity) {
                        p.nav().popBackStack()
                    }
                } catch (e: Exception) {
                    // Failures are printed and swallowed, so a click never crashes the screen.
                    e.printStackTrace()
                }
            }
            16 -> {
                val map = BundleFactory.singleEntryMap<String, Any>("target", "subscribe")
                // target must be a Class here; it supplies both the page-type entry and the logged
                // event's page.
                map["banner_ad_page_type"] = PagePathTracker.pageNameOf(target as Class<*>)
                val activity = ActivityUtils.findTopActivity()
                // With no top activity the navigation is skipped, but the banner click is still
                // logged.
                if (activity != null) {
                    DeepLinkRouter.navigate(activity as BaseActivity<*, *>, map, WelfareCenterFragment::class.java)
                }
                EventLogger.logEvent("banner_ad_click", target as Class<*>)
            }
        }
    }
}
