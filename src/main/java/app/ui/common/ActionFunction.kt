/*
 * Runs one of three callbacks chosen by caseId, and each case reads the two constructor slots and
 * the invoked argument as different types. Case 1 passes a welfare fragment and item to
 * WelfareCenterFragment.handleWelfareItem. Case 0 handles a click in a third-party login dialog,
 * either opening MainActivity or starting Facebook login. Every other caseId handles a home popup:
 * a true argument routes to the popup's target and logs click events, and false logs a close and
 * updates the notification time. The casts run first, so an argument of the wrong type for its
 * case fails before any work is done.
 */
package app.ui.common

import analytics.EventLogger
import android.view.View
import analytics2.AppConfig
import app.home.HomeFragment
import app.util2.DeepLinkRouter
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

/**
 * The slots have no fixed meaning. In case 1, user holds the fragment and fragment holds the item;
 * in the default case, user holds the Popup.
 */
class ActionFunction(
    val caseId: Int,
    val user: Any?,
    val fragment: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            1 -> {
                val itemTabKey: Boolean = p1 as Boolean
                val welfareItem: WelfareCenterFragment = user as WelfareCenterFragment
                val index: WelfareItem = fragment as WelfareItem
                WelfareCenterFragment.handleWelfareItem(welfareItem, index)
                // This branch returns null, while the other two return Unit.
                return null
            }
            0 -> {
                val v: View = p1 as View
                val user: User = user as User
                val dialog: ThirdLoginDialog = fragment as ThirdLoginDialog
                // Only a linkAttribution of exactly 2 opens MainActivity. Any other value starts
                // Facebook login.
                if (user.linkAttribution
                    == 2
                ) {
                    dialog.startActivity(android.content.Intent(dialog.requireActivity(), com.alrera.kalostv.ui.main.MainActivity::class.java))
                } else {
                    dialog.launchFacebookLogin()
                }
                return Unit
            }
            else -> {
                val itemTabKey: Boolean = p1 as Boolean
                val homeFragment: HomeFragment = fragment as HomeFragment
                val pop: Popup = user as Popup
                // The try covers only routing, logging and the view model call. An exception from
                // any of them is swallowed and Unit is still returned.
                try {
                    if (itemTabKey) {
                        // These keys make up the routing request. recommend_type marks the
                        // navigation as coming from a popup.
                        val popupClickParams = HashMap<String, Any?>()
                        popupClickParams["target"] = pop.target
                        popupClickParams["web_url"] = pop.url
                        popupClickParams["first_video_thumb"] = pop.img
                        popupClickParams["video_id"] = pop.videoId
                        popupClickParams["recommend_type"] = "popup"
                        popupClickParams["recommend_id"] =
                            pop.popupId
                        // When the fragment is detached, its activity is null and routing is
                        // skipped, but both events below are still logged.
                        if (homeFragment.activity != null) {
                            DeepLinkRouter.navigate(
                                homeFragment.activity as BaseActivity<*, *>,
                                popupClickParams as HashMap<String, Any>,
                                null
                            )
                        }
                        var extraValues = HashMap<String, Any?>()
                        extraValues["popup_id"] = pop.popupId
                        extraValues["video_id"] = pop.videoId
                        EventLogger.logNavigateToTarget(
                            "recommend",
                            pop.target,
                            extraValues
                        )
                        // A new map is built here rather than adding to the first one, so the
                        // navigate event's map keeps only its own two keys.
                        extraValues = HashMap()
                        extraValues["popup_id"] = pop.popupId
                        extraValues["video_id"] = pop.videoId
                        extraValues["target"] = pop.target
                        extraValues["web_url"] = pop.url
                        EventLogger.logPopupActionClick(
                            "recommend",
                            null,
                            extraValues
                        )
                        // Only a "player" target sets AppConfig.userName to "popup". Other targets
                        // leave it as it was.
                        if (pop.target == "player") {
                            AppConfig.userName = "popup"
                        }
                    } else {
                        var extraValues = HashMap<String, Any?>()
                        extraValues["popup_id"] = pop.popupId
                        extraValues["video_id"] = pop.videoId
                        EventLogger.logPopupClose(
                            "recommend",
                            null,
                            extraValues
                        )
                        // With no shared view model, the close is logged but nothing is updated.
                        homeFragment.sharedViewModel?.updateNotificationTime()
                    }
                } catch (e: Exception) {
                }
                return Unit
            }
        }
    }
}
