/*
 * Routes one value, from a LiveData observer or a direct call, to screen-specific handling. Both
 * entry points end in a single `when` on caseId, and each branch casts target and the argument to
 * the types it expects. A mismatched caseId and target or argument type throws at the cast. Most
 * branches return Unit; branches 5, 11, 14, 18 and 19 return their handler's result, and branch 9
 * returns null. Any caseId not listed falls to the history-screen branch at the end.
 */
package app.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.clickable.DialogHelper
import app.dispatch2.MultiEventDispatcher
import app.history2.MineFragment
import app.subscribe.SubscribeFragment2
import app.util2.DisplayTextUtils
import app.util2.NotifyPopupHelper
import app.video.ui.RankingFragment
import com.alrera.kalostv.lite.home.HomeFragment
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.IpCheckResult
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Single-argument callback that forwards its argument to one of several handlers,
 * chosen by [caseId] and applied to [target].
 */
class DispatchFunction(val target: Any?, val caseId: Int) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {
    /**
     * The observed value takes the same route as a direct call, so one instance can serve as
     * either an Observer or a plain callback.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }


    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            1 -> {
                val activity = target as ExchangeCodeActivity
                val pasted = p1 as String
                try {
                    // submitting is true only while the fields are filled and focus is moved.
                    activity.submitting = true
                    // Only letters and digits are kept, in upper case, so a paste such as "ab-12
                    // c" becomes "AB12C", one character per box.
                    val sanitized = pasted.filter { it.isLetterOrDigit() }.uppercase(Locale.getDefault())
                    val editTexts = activity.editTexts
                    // Only as many characters as there are boxes are written: with 4 boxes and
                    // "AB12C", count is 4 and the trailing C is dropped.
                    val count = sanitized.length.coerceAtMost(editTexts.size)
                    for (index in 0 until count) {
                        editTexts[index]?.setText(sanitized[index].toString())
                    }
                    // Focus moves to the first box left empty, for example the third box when 2 of
                    // 4 are filled; when every box is filled it goes to the last one.
                    if (count < editTexts.size) {
                        editTexts[count]?.requestFocus()
                    } else {
                        editTexts.last()?.requestFocus()
                    }
                    activity.submitting = false
                } catch (e: Exception) {
                }
                Unit
            }

            2 -> {
                // The Boolean is only cast, not read, so every emission switches the selection off
                // and refreshes user info.
                p1 as Boolean
                UserManager.setSelectedOriginOrLite(false)
                (target as AppViewModel).refreshUserInfo(6, false, false)
                Unit
            }

            3 -> {
                val ipCheckResult = p1 as IpCheckResult
                // Destructuring follows component order: passed, code, message, error.
                val (passed, code, message, error) = ipCheckResult
                val activity = target as ProfileActivity
                // A pass starts Google sign-in. A non-null error is shown as a toast of its
                // string. Otherwise a note dialog shows the message, or "code" followed by the
                // code (such as "code403") when the message is empty.
                if (passed) {
                    activity.startGoogleSignIn()
                } else if (error != null) {
                    ToastUtils.show(
                        String.format(
                            "%s",
                            error.toString()
                        )
                    )
                } else {
                    DialogHelper.showNoteDialog(
                        activity, null,
                        if (DisplayTextUtils.isEmpty(message)) "code$code" else message,
                        activity.getString(R.string.confirm), "ipCheckDialog",
                        MultiEventDispatcher(1)
                    )
                }
                Unit
            }

            4 -> {
                val success = p1 as Boolean
                // A false result does nothing; only true opens notification settings from the web
                // screen.
                if (success) {
                    NotifyPopupHelper.openNotificationSettings(target as WebViewActivity)
                }
                Unit
            }

            5 -> SubscribeFragment2.onVipTabChanged(target as SubscribeFragment2, p1 as Boolean)
            9 -> {
                val fragment = target as WelfareCenterFragment
                // The argument is only cast, and it may be null, so the page refreshes on every
                // emission.
                p1 as Boolean?
                WelfareCenterFragment.refreshPage(fragment)
                null
            }

            11 -> {
                val tabFragment = target as LiteHomeFragment
                // The clicked item is not passed on; only the fragment reaches handleItemClick,
                // and its return value becomes this call's result.
                p1 as AdapterDataEntity<*>?
                LiteHomeFragment.handleItemClick(tabFragment)
            }

            12 -> {
                val it = p1 as Boolean
                if (it) {
                    val homeFragment = target as HomeFragment
                    // Refresh happens only once the adapter exists, and only if its first page
                    // is a LiteHomeFragment.
                    if (homeFragment.tabAdapter != null) {
                        // getOrNull(0) gives null when the adapter holds no pages, and then
                        // nothing is refreshed.
                        val currentFragment =
                            homeFragment.tabAdapter?.fragments2?.getOrNull(0) as Fragment?
                        val litFragment = currentFragment as? LiteHomeFragment
                        litFragment?.refreshData()
                    }
                }
                Unit
            }

            13 -> {
                val it = p1 as Boolean
                // The keyboard is hidden only on true; false leaves it as it is.
                if (it) {
                    (target as LiteSearchFragment).hideSoftInput()
                }
                Unit
            }

            14 -> (target as SearchFragment).onKeywordChanged(p1 as String)
            // A null or non-Boolean value fails the cast before the fragment is reached.
            18 -> (target as RankingFragment).onScrollToTopEvent(p1 as Boolean)
            19 -> (target as VideoMoreFragment).onButtonClick(
                p1 as Int
            )

            21 -> {
                val fragment = target as MineFragment
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch must run while MineFragment is attached.
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(context, LiteProfileActivity::class.java),
                    LiteProfileActivity::class.java,
                    null
                )
                Unit
            }

            else -> {
                // Any unlisted caseId lands here, so target must be a LiteVideoHistoryFragment;
                // the argument is only cast and may be null.
                p1 as Boolean?
                val fragment = target as LiteVideoHistoryFragment
                // The data refresh is started before the loading dialog is dismissed.
                fragment.refreshData()
                // The loading dialog is looked up by its tag and dismissed with state loss allowed,
                // which avoids IllegalStateException when the fragment state is already saved.
                fragment.dismissLoadingDialog()
                Unit
            }
        }
    }
}
