package app.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.alert.AlertDialogBuilder
import app.billing.GoogleOrderRecord
import app.callback.IpCheckDialogListener
import app.feed.FeedPagerFragment
import app.history.HistoryFragment
import app.lite.LiteProfileFragment
import app.model.TaskItem
import app.page.StatusPage
import app.playback.PlaybackSettings
import app.recharge.LiteRechargeActivity
import app.reminder.ReminderFragment
import app.reminder.TaskPage
import app.util.NotificationChecker
import app.util.NotificationSettings
import app.util.StringUtil
import app.util2.CustomToast as ToastBuilder
import app.viewmodel.InputViewModel
import app.voucher.VoucherReminder
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.home.LiteHomeFragment as LiteHomeTabFragment
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.IpCheckResult
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.VoucherExpirySoonBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.subscribe.SubManageFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.ui.welfare.CheckinDialog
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
    override fun onChanged(value: Any?) {
        invoke(value)
    }


    /**
     * Each branch casts target and p1 to the types its case expects. A caseId paired with the
     * wrong target or argument fails at the cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val episodeContent = p1 as EpisodesContent
                val preview = target as EpisodePreview
                // The subtitle view is updated only in subtitle mode 1, but the srt is passed to
                // loadVideo in every mode.
                if (PlaybackSettings.subtitleMode == 1) {
                    preview.currentHolder?.subtitleView?.setSubtitle(episodeContent.srt)
                }
                val controller = preview.playerController
                controller.loadVideo(
                    controller.player,
                    episodeContent.getEpisodeUrl(),
                    episodeContent.srt,
                    false
                )
                Unit
            }

            1 -> {
                val activity = target as ExchangeCodeActivity
                val pasted = p1 as String
                try {
                    // isPasting is true only while the fields are filled and focus is moved.
                    activity.isPasting = true
                    // Only letters and digits are kept, then uppercased in the default locale. For
                    // example, "ab-12 c" becomes "AB12C".
                    val sanitized = pasted.filter { it.isLetterOrDigit() }.uppercase(Locale.getDefault())
                    val editTexts = activity.editTexts
                    // One character goes into each field and any extra characters are dropped. For
                    // example, 8 characters and 6 fields give count 6.
                    val count = sanitized.length.coerceAtMost(editTexts.size)
                    for (index in 0 until count) {
                        editTexts[index]?.setText(sanitized[index].toString())
                    }
                    // Focus moves to the first unfilled field, or to the last field when every
                    // field got a character. With no fields, last() throws inside the try.
                    if (count < editTexts.size) {
                        editTexts[count]?.requestFocus()
                    } else {
                        editTexts.last()?.requestFocus()
                    }
                    activity.isPasting = false
                } catch (e: Exception) {
                }
                Unit
            }

            2 -> {
                // The value is ignored, but the cast still throws on null or a non-Boolean.
                p1 as Boolean
                UserManager.setSelectedOriginOrLite(false)
                (target as AppViewModel).switchMode(6, false, false)
                Unit
            }

            3 -> {
                val ipCheckResult = p1 as IpCheckResult
                // Destructuring relies on IpCheckResult's component order: passed, code, message,
                // error.
                val (passed, code, message, error) = ipCheckResult
                val activity = target as ProfileActivity
                // Checks run in order: a pass wins, then an error object becomes a toast, and only
                // then is the dialog shown.
                if (passed) {
                    activity.onIpCheckPassed()
                } else if (error != null) {
                    ToastUtils.show(
                        String.format(
                            "%s",
                            error.toString()
                        )
                    )
                } else {
                    val builder = AlertDialogBuilder(activity).setup()
                    // An empty message falls back to the code. For example, code 403 shows
                    // "code403".
                    builder.params.message = if (StringUtil.isEmpty(message)) "code$code" else message
                    builder.setConfirmListener(IpCheckDialogListener(activity))
                    builder.show()
                }
                Unit
            }

            4 -> {
                val success = p1 as Boolean
                if (success) {
                    NotificationSettings.open(target as WebViewActivity)
                }
                Unit
            }

            5 -> StatusPage.onStatusChanged(target as StatusPage, p1 as Boolean)
            6 -> SubManageFragment.onListUpdated(target as SubManageFragment, p1 as List<*>)
            7 -> {
                // The nullable cast accepts null, and the value is not used.
                p1 as Boolean?
                (target as InputViewModel).reload()
                Unit
            }

            8 -> {
                val checkinState = p1 as Int?
                if (checkinState != null && checkinState == 1) {
                    (target as CheckinDialog).apply {
                        // The count is incremented before the try, so it stays incremented even if
                        // the refresh or lookup throws.
                        checkinViewModel().checkinCount++
                        try {
                            refreshCheckinList()
                            // Today's entry is the one whose day equals today. Without a match, no
                            // bonus is shown, synced or reported.
                            val signed = checkinViewModel().checkinItems.find { it.day == it.today }
                            if (signed != null) {
                                binding.bonusText.text = "+ ${signed.bonus}"
                                binding.bonusText.visibility = View.VISIBLE
                                val viewModel = checkinViewModel()
                                // The sync runs on IO in the view model's scope, and the bonus
                                // callback below fires without waiting for it.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.syncCheckin()
                                }
                                onBonusClaimed?.invoke(signed.bonus)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                Unit
            }

            9 -> {
                val fragment = target as WelfareCenterFragment
                p1 as Boolean?
                WelfareCenterFragment.refreshPage(fragment)
                // Unlike most cases, this one returns null instead of Unit.
                null
            }

            10 -> VoucherReminder.onVoucherExpirySoon(
                target as VoucherReminder,
                p1 as VoucherExpirySoonBean
            )

            11 -> {
                val tabFragment = target as LiteHomeTabFragment
                p1 as AdapterDataEntity?
                LiteHomeTabFragment.handleItemClick(tabFragment)
            }

            12 -> {
                val it = p1 as Boolean
                if (it) {
                    val homeFragment = target as LiteHomeFragment
                    // Refresh happens only once the adapter is ready, and only if its first page
                    // is a LiteHomeTabFragment.
                    if (homeFragment.pagerAdapter?.isReady() == true) {
                        val currentFragment =
                            homeFragment.pagerAdapter?.fragments?.getOrNull(0) as Fragment?
                        val litFragment = currentFragment as? LiteHomeTabFragment
                        litFragment?.refreshData()
                    }
                }
                Unit
            }

            13 -> {
                val it = p1 as Boolean
                if (it) {
                    (target as LiteSearchFragment).hideSoftInput()
                }
                Unit
            }

            14 -> SearchFragment.handleKeyword(target as SearchFragment, p1 as String)
            15 -> TaskPage.onTaskItem(
                target as TaskPage,
                p1 as TaskItem
            )

            16 -> {
                var resultCode = p1 as Int
                val fragment = target as ReminderFragment
                // Case 1 handles notifications, case 2 handles the calendar, and any other code
                // only posts a refresh.
                when (resultCode) {
                    1 -> {
                        if (!NotificationChecker.isEnabled()) {
                            NotificationSettings.open(fragment.requireContext())
                        } else {
                            val toast = ToastBuilder(0)
                            val string = fragment.getString(R.string.str_notification_enabled)
                            toast.setText(string)
                            toast.show()
                        }
                    }

                    2 -> {
                        // Without a calendarReminder this falls back to resultCode, which is 2
                        // here. That value matches neither 0 nor 1 below.
                        val nextDay = fragment.calendarReminder?.pendingAction ?: resultCode
                        val hasPermission =
                            ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                "android.permission.WRITE_CALENDAR"
                            )
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            MainContainerFragment.isRequestingPermission = true
                            // The pending action is passed as the request code, so the permission
                            // result receives it back.
                            fragment.requestPermissions(
                                arrayOf(
                                    "android.permission.WRITE_CALENDAR",
                                    "android.permission.READ_CALENDAR"
                                ), nextDay
                            )
                        } else {
                            // Only 0 (add) and 1 (remove) act, and other values do nothing.
                            when (nextDay) {
                                0 -> {
                                    fragment.addToCalendar()
                                }

                                1 -> {
                                    fragment.removeFromCalendar()
                                }
                            }
                        }
                    }

                    else -> {
                        fragment.calendarReminder?.refreshEvent?.postValue(true)
                    }
                }
                Unit
            }

            17 -> LiteRechargeActivity.handleOrderRecord(target as LiteRechargeActivity, p1 as GoogleOrderRecord)
            18 -> HistoryFragment.onStateChanged(target as HistoryFragment, p1 as Boolean)
            19 -> VideoMoreFragment.handleSelection(
                target as VideoMoreFragment,
                p1 as Int
            )

            20 -> {
                val booleanValue = p1 as Boolean
                (target as FeedPagerFragment).updateAdSlot(4, booleanValue)
                Log.d("viewPager2_applovin", booleanValue.toString())
                Unit
            }

            21 -> {
                val fragment = target as LiteProfileFragment
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(context, LiteProfileActivity::class.java),
                    LiteProfileActivity::class.java,
                    null
                )
                Unit
            }

            else -> {
                p1 as Boolean?
                val fragment = target as LiteVideoHistoryFragment
                fragment.refreshHistory()
                // Returns early unless a loading dialog exists and is showing or added. A null
                // loadingDialog also returns early.
                if (fragment.loadingDialog?.isDialogShowing() != true &&
                    fragment.loadingDialog?.isAdded != true
                ) {
                    return Unit
                }
                // Dismissing with state loss allowed avoids IllegalStateException when the
                // fragment state is already saved.
                fragment.loadingDialog?.dismissAllowingStateLoss()
                Unit
            }
        }
    }
}
