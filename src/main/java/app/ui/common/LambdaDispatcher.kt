/*
 * Routes one callback value to a screen handler picked by an integer, and works either as a plain
 * function or as a LiveData Observer because onChanged forwards to invoke. Each branch casts the
 * held object to its screen type and the argument to the payload it expects, then updates that
 * screen, often through its binding, view model or adapter. Branches that need no payload ignore
 * the argument entirely. The object keeps no state of its own, so one instance can be called any
 * number of times, and the value it returns matters only to direct function callers.
 */
package app.ui.common

import com.alrera.kalostv.widget.pickerview.adapter.ArrayWheelAdapter
import analytics.EventLogger
import analytics.PagePathTracker
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import app.callbacks.CallbackDispatcher
import app.video.player.ForYouFragment
import app.history2.MineFragment
import app.favorite.LimitedTimeDiscountFragment
import app.favorite.MyListFragment
import app.dialog.queue.Dismissible
import app.video.ui.RankingFragment
import app.subscribe.SubscribeFragment
import app.diagnostics.ReleaseTask
import app.util2.CustomToast
import app.util2.TaskExecutor

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.CountrySetBean
import com.alrera.kalostv.pojo.HomeTab
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.discover.LimitedTimeFreeSubFragment
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.subscribe.SubManageFragment
import com.alrera.kalostv.ui.video.TabSelectedListener
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.ui.video.VideoHistorySubFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment


/**
 * Single-argument callback shared by several screens: [kind] selects the handler and
 * [ref] is the object that handler acts on. The merged branches that no caller builds and whose
 * classes exist nowhere (discount, user centre, loading helper ...) are left out.
 */
class LambdaDispatcher(
    @JvmField val ref: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {
    /**
     * LiveData observation and direct calls share one dispatch path; the value returned by invoke
     * is dropped here.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * Each branch casts ref to the type its kind expects, so a kind paired with the wrong ref
     * throws ClassCastException. Most branches return Unit and kind 7 returns null.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 ignores arg and launches Google sign-in asking for email and profile, with the
        // result delivered through the dialog's googleLauncher; the event is logged only when the
        // dialog was opened for a subscription.
        0 -> (ref as ThirdLoginDialog).let { holder ->
            if (holder.becauseOfSubscription) {
                EventLogger.logEvent("login_with_google", null, null, "third_login_guide_dialog")
            }
            // requireActivity throws IllegalStateException if the dialog is no longer attached, so
            // this must run while it is shown.
            val context: Context = holder.requireActivity()
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()

            val client = GoogleSignIn.getClient(context, options)
            val signInIntent = client.signInIntent
            holder.googleLauncher.launch(signInIntent)
            Unit
        }

        // Kind 1 needs a non-null Boolean; false does nothing, while true reports RESULT_OK, shows
        // the success toast and closes the activity.
        1 -> (ref as ProfileActivity).let { holder ->
            val isSuccess = arg as Boolean
            if (isSuccess) {
                holder.run {
                    setResult(Activity.RESULT_OK)
                    showShortToast(getString(R.string.login_success_text))
                    finish()
                }
            }
            Unit
        }

        // Kind 2 leaves the wheel untouched for a null or empty list; otherwise it fills it and
        // preselects the first entry whose countryName equals the profile's current country.
        2 -> (ref as CountryPickerDialog).let { holder ->
            if (arg != null) {
                val countryBeans = arg as List<CountrySetBean?>
                if (countryBeans.isNotEmpty()) {
                    holder.binding?.wheel?.setAdapter(ArrayWheelAdapter(countryBeans))
                    // The listener receives the same list that backs the adapter, so wheel
                    // positions map to the same entries.
                    holder.binding?.wheel?.setOnItemSelectedListener(CallbackDispatcher(1, holder, countryBeans))
                    var countryCurrentIndex = -1
                    for (i in countryBeans.indices) {
                        val countrySetBean = countryBeans[i]
                        // Both sides are nullable, so when the profile has no country name a null
                        // entry or an entry with a null name counts as the match.
                        if (holder.viewModel?.profileSet?.value?.countryName == countrySetBean?.countryName) {
                            countryCurrentIndex = i
                            break
                        }
                    }
                    // No match falls back to the first entry: for [A, B, C] a profile country B
                    // gives index 1, and a profile country D gives 0.
                    val currentIndex = if (countryCurrentIndex == -1) 0 else countryCurrentIndex
                    // The holder records the shown entry now, so it is set even if the user never
                    // scrolls.
                    holder.selectedCountry = countryBeans[currentIndex]
                    holder.binding?.wheel?.setCurrentItem(currentIndex)
                }
            }
            Unit
        }

        // Kind 5 always shows a toast; only its text depends on whether cancelling succeeded.
        5 -> (ref as SubManageFragment).let { holder ->
            val isSuccess = arg as Boolean
            CustomToast(0).apply {
                if (isSuccess) {
                    showMessage(holder.getString(R.string.cancel_subscription_successful))
                } else {
                    showMessage(holder.getString(R.string.connection_error))
                }
            }.show()
            Unit
        }

        6 -> {
            (ref as Dismissible).dismiss()
            Unit
        }

        7 -> {
            // arg may be a null Int, which is passed through as is.
            WelfareCenterFragment.onTabSelected(ref as WelfareCenterFragment, arg as Int?)
            null
        }

        8 -> (ref as LiteHomeFragment).let { holder ->
            TaskExecutor.instance.addTask(ReleaseTask(holder, 22), "trackRvDisplay_home")
            Unit
        }

        // Kind 10 needs a non-null String and returns whatever submitSearch returns.
        10 -> LiteSearchFragment.submitSearch(ref as LiteSearchFragment, arg as String)

        // Generics are erased, so at runtime this cast only checks that arg is a Pair.
        13 -> RankingFragment.onTabsLoaded(ref as RankingFragment, arg as Pair<Nothing, Nothing>)

        14 -> (ref as VideoDetailActivity).let { holder ->
            with(arg as List<EpisodeInfoBean>) {
                // Kind 14 replaces the episode groups and rebuilds one tab per group from scratch.
                holder.episodeInfos.clear()
                holder.episodeInfos.addAll(this)
                holder.getBinding().tabLayout.removeAllTabs()
                for (episodeInfoBean in holder.episodeInfos) {
                    val tab: TabLayout.Tab = holder.getBinding().tabLayout.newTab()
                    tab.setText(episodeInfoBean.title)
                    holder.getBinding().tabLayout.addTab(tab)
                }
                // The listener is added after the tabs, because adding the first tab into an empty
                // TabLayout selects it and would otherwise notify it.
                holder.getBinding().tabLayout.addOnTabSelectedListener(TabSelectedListener(holder))
                val episodesId = holder.episodeId
                if (holder.episodeInfos.isNotEmpty()) {
                    // Only IndexOutOfBoundsException is caught, e.g. when a kept episodeIndex
                    // exceeds the new group count; steps already done stay applied.
                    try {
                        if (holder.episodeInfos.size > 0) {
                            // Every group is scanned, so if the episode id appears in several
                            // groups the last match sets both indices: found at position 5 of
                            // group 2 gives episodeIndex 2 and selectedIndex 5.
                            for (i in 0 until holder.episodeInfos.size) {
                                val bean: EpisodeInfoBean = holder.episodeInfos[i]
                                val index: Int? =
                                    bean.lists?.indexOfFirst { it.episodesId == episodesId }
                                // indexOfFirst yields -1 when the id is absent, and getOrNull(-1)
                                // is null, so nothing is marked selected.
                                val itemSelected: EpisodesContent? = index?.let { idx ->
                                    bean.lists?.getOrNull(idx)
                                }
                                itemSelected?.setSelected(true)
                                // If no group holds the id, episodeIndex and selectedIndex keep
                                // their earlier values.
                                if (null != index && index >= 0) {
                                    holder.episodeIndex = i
                                    holder.selectedIndex = index
                                }
                            }
                        }
                        holder.getBinding().tabLayout.selectTab(
                            holder.getBinding().tabLayout.getTabAt(
                                holder.episodeIndex
                            ), true
                        )
                        // A null lists in the chosen group throws NullPointerException, which the
                        // catch below does not handle.
                        holder.adapter.episodes =
                            holder.episodeInfos[holder.episodeIndex].lists!!
                        holder.adapter.notifyDataSetChanged()
                        val itemCounts: Int = holder.adapter.episodes.size
                        // Scrolling happens only when selectedIndex lies within the new adapter
                        // list.
                        if (holder.selectedIndex >= 0 && holder.selectedIndex < itemCounts) {
                            holder.getBinding().tagRecycler.smoothScrollToPosition(holder.selectedIndex)
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }
            Unit
        }

        19 -> (ref as LiteMainActivity).let { holder ->
            val info = arg as AppUpdateInfo
            try {
                // The update flow starts only when availability is 2 and a flexible update is
                // allowed. Any exception, including a null appUpdateManager, is swallowed.
                if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // The activity is passed as the host, so the outcome arrives in its activity
                    // result callback with request code 0.
                    holder.appUpdateManager!!.startUpdateFlowForResult(
                        info, holder, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 0
                    )
                }
            } catch (e: Exception) {
            }

            Unit
        }

        else -> Unit
    }
}
