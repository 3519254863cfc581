/*
 * Runs one of many fixed UI actions, chosen by caseId, whenever a value arrives, either from a
 * LiveData emission or from a direct function call. The constructor pairs the object to act on
 * (target) with the case number. onChanged forwards straight to invoke, so one instance can serve
 * as an Observer or as a lambda. Each branch casts target, and usually arg, to the types that case
 * needs. A target or arg of the wrong type makes that cast throw ClassCastException.
 */
package app.dialog

import app.databinding.ChargePageBinding
import databinding.LayoutHotEndBinding

import app.util2.DisplayTextUtils
import app.util2.SpUtils2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.HomeFragment
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.lite.splash.LiteSplashActivity
import com.alrera.kalostv.pojo.CategoriesTabManager
import com.alrera.kalostv.pojo.ExchangeCodeBean
import com.alrera.kalostv.pojo.FireflyTask
import com.alrera.kalostv.pojo.IpCheckResult
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.RankTab
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.video.HotVideoFragment
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.utils.ToastUtils

import app.ads.AdStateLiveData
import app.favorite.LimitedTimeDiscountFragment
import app.subscribe.SubscribeFragment
import app.subscribe.SubscribeFragment2
import app.home.CategoriesFragment
import app.video.ui.EpisodePopupFragment
import app.video.ui.HotListFragment
import app.video.ui.RankingFragment
import app.history2.MineFragment
import analytics.EventTracker2
import welfare.LoginViewModel
import app.ui.common.ThirdLoginDialog
import app.clickable.DialogHelper
import app.dispatch2.MultiEventDispatcher

/**
 * target is the receiver of the chosen action: a dialog, fragment, activity, view model or array,
 * depending on caseId. caseId is fixed at construction, so each instance always runs the same
 * branch.
 */
class UiCallbackDispatcher(
    val target: Any?,
    val caseId: Int
) : Function1<Any?, Any?>, androidx.lifecycle.Observer<Any?> {
    /**
     * The Observer entry point. The value returned by invoke is dropped here. Only direct callers
     * of invoke can see a case's return value.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }


    /**
     * Most branches return Unit. Cases 3, 6, 7, 10, 15, 17, 19, 21 and 22 return whatever the
     * call they delegate to returns. An unknown caseId returns a string: "(this Collection)" when
     * arg is target itself, otherwise arg.toString(), which is "null" for null.
     */
    override fun invoke(arg: Any?): Any? {
        // Each branch trusts that target was built with the type that its caseId expects. Nothing
        // is checked before the cast.
        return when (caseId) {
            // Renders a two-step task list into the dialog. A status of 0 shows the unfinished
            // label, 1 shows the complete label, and any other value shows the failed label. Only
            // the first two tasks are read, and any further ones are ignored.
            0 -> {
                val tasks = arg as List<FireflyTask>
                // An empty list or a list with one task leaves the dialog untouched. It is not
                // dismissed either.
                if(tasks.size < 2){
                    return Unit
                }
                val f1 = tasks[0].localTaskStatus
                val f2 = tasks[1].localTaskStatus
                val dialog = target as FireflyTaskDialog
                // When both tasks are complete, the listener is told true before the dialog
                // closes, and no views are restyled. This check runs before the binding check, so
                // the dialog can close even when its binding is null.
                if(f1 == 1 && f2 == 1){
                    dialog.onDismissListener?.invoke(true)
                    dialog.dismissAllowingStateLoss()
                    return Unit
                }
                val binding = dialog.binding ?: return Unit
                // 任务一 任务二 描述
                (binding as ChargePageBinding).nameText.setText(tasks[0].taskDetail)
                binding.durationText.setText(tasks[1].taskDetail)
                //任务一
                when (f1) {
                    -1 -> {
                        binding.subtitleText.setBackground(
                            dialog.resources.getDrawable(
                                R.drawable.oval_task_red
                            )
                        )
                        dialog.setTextColorByState(false, binding.subtitleText)
                        binding.divider.setBackgroundColor(
                            dialog.resources
                                .getColor(R.color.search_tab_bg_color)
                        )
                        binding.badgeView.setBackground(
                            dialog.resources.getDrawable(R.drawable.rec_task_progress_red)
                        )
                        dialog.setTextColorRes(binding.countText, R.color.color_FF0D81)
                    }
                    1 -> {
                        binding.subtitleText.setBackground(
                            dialog.resources.getDrawable(
                                R.drawable.oval_task_gree
                            )
                        )
                        dialog.setTextColorByState(false, binding.subtitleText)
                        dialog.setTextColorRes(binding.countText, R.color.color_00C656)
                        // Once the first task is complete, the connector between the tasks depends
                        // on the second task. If it is unfinished (0), it gets the light green
                        // tint and the green progress bar. Otherwise it gets solid green with a
                        // grey bar. Because f1 = 1 and f2 = 1 already returned above, the last
                        // else is reached only by statuses other than -1, 0 and 1.
                        if (tasks[1].localTaskStatus == 0) {
                            binding.divider.setBackgroundColor(
                                dialog.resources
                                    .getColor(R.color.color_1a00C656)
                            )
                            binding.badgeView.setBackground(
                                dialog.resources.getDrawable(R.drawable.rec_task_progress_gree)
                            )
                        } else if (tasks[1].localTaskStatus == -1) {
                            binding.badgeView.setBackground(
                                dialog.resources.getDrawable(R.drawable.rec_task_progress_grey)
                            )
                            binding.divider.setBackgroundColor(
                                dialog.resources
                                    .getColor(R.color.color_00C656)
                            )
                        } else {
                            binding.divider.setBackgroundColor(
                                dialog.resources
                                    .getColor(R.color.color_00C656)
                            )
                            binding.badgeView.setBackground(
                                dialog.resources.getDrawable(R.drawable.rec_task_progress_grey)
                            )
                        }
                    }
                    0 -> {
                        binding.subtitleText.setBackground(
                            dialog.resources.getDrawable(
                                R.drawable.oval_task_default
                            )
                        )
                        dialog.setTextColorByState(true, binding.subtitleText)
                        binding.divider.setBackgroundColor(
                            dialog.resources
                                .getColor(R.color.search_tab_bg_color)
                        )
                        binding.badgeView.setBackground(
                            dialog.resources.getDrawable(R.drawable.rec_task_progress_grey)
                        )
                        dialog.setTextColorRes(
                            binding.countText,
                            R.color.profile_light_text_color
                        )
                    }
                }
                //任务二
                when (f2) {
                    -1 -> {
                        binding.priceText.setBackground(
                            dialog.resources.getDrawable(
                                R.drawable.oval_task_red
                            )
                        )
                        dialog.setTextColorByState(false, binding.priceText)
                        dialog.setTextColorRes(binding.tagText, R.color.color_FF0D81)
                    }
                    1 -> {
                        binding.priceText.setBackground(
                            dialog.resources.getDrawable(
                                R.drawable.oval_task_gree
                            )
                        )
                        dialog.setTextColorByState(false, binding.priceText)
                        dialog.setTextColorRes(binding.tagText, R.color.color_00C656)
                    }
                    0 -> {
                        // A pending second task is styled light green when the first is already
                        // complete. Otherwise it gets the default outline and the state-based text
                        // color.
                        if (tasks[0].localTaskStatus == 1) {
                            binding.priceText.setBackground(
                                dialog.resources.getDrawable(
                                    R.drawable.oval_task_light_green
                                )
                            )
                            dialog.setTextColorRes(
                                binding.priceText, R.color.color_00C656
                            )
                        } else {
                            binding.priceText.setBackground(
                                dialog.resources.getDrawable(
                                    R.drawable.oval_task_default
                                )
                            )
                            dialog.setTextColorByState(true, binding.priceText)
                        }
                        dialog.setTextColorRes(
                            binding.tagText,
                            R.color.profile_light_text_color
                        )
                    }
                }

                // The label for each task comes from that task's own status. Example: with f1 = 1
                // and f2 = 0, countText reads book_complete and tagText reads status_unfinished.
                binding.countText.setText(
                    when (f1) {
                        0 -> dialog.getString(R.string.status_unfinished)
                        1 -> dialog.getString(R.string.book_complete)
                        else -> dialog.getString(R.string.failed_try_again)
                    }
                )

                binding.tagText.setText(
                    when (f2) {
                        0 -> dialog.getString(R.string.status_unfinished)
                        1 -> dialog.getString(R.string.book_complete)
                        else -> dialog.getString(R.string.failed_try_again)
                    }
                )
                // The separator background follows the first task and the footer background
                // follows the second. Each uses grey for 0, green for 1 and red for anything else.
                binding.separator.setBackground(
                    when (f1) {
                        0 -> dialog.resources.getDrawable(R.drawable.rec_firefly_task_bg_grey)
                        1 -> dialog.resources.getDrawable(R.drawable.rec_firefly_task_bg_gree)
                        else -> dialog.resources.getDrawable(R.drawable.rec_firefly_task_bg_red)
                    }
                )
                binding.footer.setBackground(
                    when (f2) {
                        0 -> dialog.resources.getDrawable(R.drawable.rec_firefly_task_bg_grey)
                        1 -> dialog.resources.getDrawable(R.drawable.rec_firefly_task_bg_gree)
                        else -> dialog.resources.getDrawable(R.drawable.rec_firefly_task_bg_red)
                    }
                )
                Unit
            }
            1 -> {
                // Closes the third-party login dialog. It then stores the current wall-clock time
                // in milliseconds under "bind_ignore".
                val dialog = target as ThirdLoginDialog
                dialog.dismiss()
                SpUtils2.getInstance().putLong2("bind_ignore", System.currentTimeMillis())
                Unit
            }
            2 -> {
                // arg must be a non-null ExchangeCodeBean. It reaches the dialog as a Parcelable
                // under the "exchange_code_suc" key.
                val exchangeCodeSuc = arg as ExchangeCodeBean
                // postValue hands the true value to observers later on the main thread. This line
                // can therefore run from any thread.
                AdStateLiveData.loadingState.postValue(true)
                val activity = target as ExchangeCodeActivity
                val viewModel: AppViewModel = activity.getApplicationScopeViewModel(AppViewModel::class.java)
                val dialog = ExchangeCodeDialog()
                val bundle = Bundle()
                bundle.putParcelable("exchange_code_suc", exchangeCodeSuc)
                dialog.setArguments(bundle)
                // showIfNotAdded takes the "exchangeCodeSucDialog" tag. The dismiss callback is
                // built from the application-scoped AppViewModel and case 2 of DispatchFunction.
                dialog.showIfNotAdded(activity, "exchangeCodeSucDialog")
                dialog.onDismissCallback = DispatchFunction(viewModel, 2)
                Unit
            }
            3 -> {
                // A null user skips updateBonusHint. The branch then returns null instead of Unit.
                val updated = arg as User?
                val activity = target as ProfileActivity
                updated?.let { activity.updateBonusHint(it) }
            }
            5 -> {
                // Closes the fragment without throwing, even if the host's state has already been
                // saved.
                val fragment = target as LimitedTimeDiscountFragment
                fragment.dismissAllowingStateLoss()
                Unit
            }
            6 -> {
                // arg must be non-null, or the cast to the non-null list type below throws. The
                // element type is not checked at the cast.
                val rules = arg as List<*>?
                SubscribeFragment2.onRuleListChanged(target as SubscribeFragment2, rules as List<SubscribeRechargeGearBean>)
            }
            7 -> {
                val isSubscribe = arg as Boolean?
                (target as LoginViewModel).postTimerStatus()
            }
            8 -> {
                val frag = target as LoginViewModel
                // arg is ignored. Every emission only recomputes whether submit is enabled.
                frag.updateSubmitEnabled()
                Unit
            }
            9 -> {
                // A null adapter reloads nothing. Every adapter fragment must be a
                // LiteHomeFragment or the cast throws.
                val adapter = (target as HomeFragment).tabAdapter
                if (adapter != null) {
                    for (f in adapter.fragments2) {
                        val tabFragment = f as LiteHomeFragment
                        // Only tabs that have already completed their first visible load reload
                        // their view model. The rest are skipped.
                        if (tabFragment.firstVisibleDone) {
                            tabFragment.reloadViewModel()
                        }
                    }
                }
                Unit
            }
            10 -> {
                val frag = target as CommonSubFragment
                // A null homeSection skips the update, and the branch returns null.
                frag.homeSection?.updateFreeTime()
            }
            11 -> {
                var targetTabLayout: TabLayout? = null
                val frag = target as CategoriesFragment
                // The first tab layout whose tag equals "tag_id" is used, and any later ones are
                // ignored.
                for (i in frag.tabLayouts) {
                    if ("tag_id" == i?.tag) {
                        targetTabLayout = i
                        break
                    }
                }
                // The tabs are cleared before the group is looked up. If no filter group exists
                // for "tag_id", or its index is -1, the layout is left with no tabs at all.
                targetTabLayout?.removeAllTabs()
                if (targetTabLayout != null) {
                    val fixedTabGroup =
                        CategoriesTabManager.getFilterGroupByParamKey("tag_id")
                    if (fixedTabGroup != null) {
                        val realTabIndex =
                            CategoriesTabManager.getIndexByParamKey("tag_id")
                        if (realTabIndex != -1) {
                            frag.setupTabs(
                                targetTabLayout,
                                realTabIndex,
                                fixedTabGroup,
                                false
                            )
                        }
                    }
                }
                Unit
            }
            13 -> {
                // arg must be a non-null Int. A missing onEpisodeSelected callback makes this a
                // no-op.
                val episodeNumber = arg as Int
                val callback = (target as EpisodePopupFragment).onEpisodeSelected
                callback?.invoke(episodeNumber)
                Unit
            }
            14 -> {
                val show = arg as Boolean
                val fragment = target as RankingFragment
                // true plays the refresh animation and false ends the refresh. A null
                // refreshLayout ignores both.
                if (show) {
                    fragment.refreshLayout?.autoRefreshAnimationOnly()
                } else {
                    fragment.refreshLayout?.finishRefresh()
                }
                Unit
            }
            15 -> {
                // arg must be non-null, because the cast below targets a non-null List<RankTab>.
                val newTypes = arg as List<*>?
                (target as HotVideoFragment).setupViewPager(newTypes as List<RankTab>)
            }
            16 -> {
                // The footer is inflated without a parent and is not attached. The adapter
                // attaches it as a footer view. Each emission inflates and adds one more footer.
                val footer =
                    DataBindingUtil.inflate<LayoutHotEndBinding>(
                        LayoutInflater.from(
                            (target as HotListFragment).requireContext()
                        ),
                        R.layout.layout_hot_end,
                        null,
                        false,
                        null
                    )
                (target as HotListFragment).adapter.addFooterView(footer.getRoot())
                Unit
            }
            17 -> {
                // A null VideoInfoBean is passed through to bindVideoInfo unchanged.
                val info = arg as VideoInfoBean?
                VideoDetailActivity.bindVideoInfo(target as VideoDetailActivity, info)
            }
            19 -> {
                // A null user is forwarded to setUserToVm as is.
                val newUser = arg as User?
                (target as MineFragment).setUserToVm(newUser)
            }
            20 -> {
                val result = arg as IpCheckResult
                // Destructuring reads component1 to component4 of IpCheckResult in the order
                // status, country code, country name, error messages.
                val (status, countryCode, countryName, errorMessages) = result
                val activity = target as LiteProfileActivity
                // A passing check starts Google sign-in. A failing check shows the error messages
                // as a toast when there are any. Otherwise it opens a note dialog tagged
                // "ipCheckDialog".
                if (status) {
                    activity.startGoogleSignIn()
                } else if (errorMessages != null) {
                    ToastUtils.showToast(
                        String.format(
                            "%s",
                            errorMessages.toString()
                        )
                    )
                } else {
                    DialogHelper.showNoteDialog(
                        activity, null,
                        if (DisplayTextUtils.isEmpty(countryName)) "code$countryCode" else countryName,
                        activity.getString(R.string.confirm), "ipCheckDialog",
                        MultiEventDispatcher(1)
                    )
                }
                Unit
            }
            21 -> {
                // A null arg counts as unchecked, because only an exact true passes the == true
                // test.
                val isChecked = arg as Boolean?
                (target as LiteVideoHistoryFragment).onAllCheckedChanged(
                    isChecked == true
                )
            }
            22 -> {
                // arg must be an EventTracker2 and target must be an array. The branch returns
                // whatever logArgs returns.
                val tracker = arg as EventTracker2
                // the whole array is passed as a single vararg element
                tracker.logArgs(target as Array<Any?>)
            }
            // Opens LiteProfileActivity through the activity's three-argument startActivity,
            // passing the class and a null third argument.
            23 -> {
                (target as LiteMainActivity).startActivity(
                    Intent(
                        target as LiteMainActivity,
                        LiteProfileActivity::class.java
                    ),
                    LiteProfileActivity::class.java,
                    null
                )
                Unit
            }
            24 -> {
                (target as LiteSplashActivity).navigateNext(null)
                Unit
            }

            else -> if (arg === target) "(this Collection)" else arg.toString()
        }
    }

}
