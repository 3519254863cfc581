/*
 * Routes calls from many listener interfaces through one object, choosing the action by the
 * integer type fixed at construction and casting target to the class that branch expects. Item
 * clicks switch the app theme, hide the search keyboard or select a subscription gear in the
 * recharge popup. Command calls reload history lists or post values into view models, and activity
 * results feed Google sign-in or a picked image back to their screen. The type and the target's
 * class must match for whichever method is called, or the cast throws ClassCastException; the
 * child-click, scroll, ad-revenue and dismiss callbacks ignore type and cast target directly.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.settings.ThemeFragment
import androidx.appcompat.app.AppCompatDelegate
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import analytics.AdType
import analytics.EventLogger
import analytics.PagePathTracker
import ad.strategy.MaxRewardedStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ads.AdRevenueTracker
import analytics2.AppConfig
import app.databinding.NotifyGuideBinding
import app.dialog.VipRuleDialog
import app.dialog.queue.OnDismissListener
import app.history.PurchaseHistoryViewModel
import app.history.VideoExpenseViewModel
import app.home.DiscoverViewModel2
import command.ActionSource
import command.CommandAction
import command.ItemClickEvent
import app.ui.common.ThirdLoginDialog
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util2.DimenUtils
import app.util.LogUtils
import app.util2.SpUtils2
import app.video.player.VideoDetailViewModel
import app.video.ui.HotVideoViewModel
import app.voucher.VoucherViewModel
import welfare.WelfareViewModel

/**
 * target is held untyped and type picks the branch, so one instance serves one role: for example
 * type 27 makes call() reload purchase history, while any other type makes call() expect a
 * VideoExpenseViewModel.
 */
class AdRevenueHandler(val target: Any?, val type: Int) :
    OnItemClickListener,
    MaxAdRevenueListener,
    OnItemChildClickListener,
    OnDismissListener,
    ActivityResultCallback<Any?>,
    CommandAction<Any?>,
    ActionSource,
    NestedScrollView.OnScrollChangeListener {

    /**
     * Types 0 (the theme list) and 17 have their own branches; every other type treats target as an
     * EpisodeRechargePopupWindow.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val fragment = target as ThemeFragment
                // Position 0 stores 0 with light mode, and any other position stores 1 with dark
                // mode. The logged color uses the other number: stored 0 goes with color 1.
                if (position == 0) {
                    SpUtils2.getInstance().putInt2("app_theme", 0)
                    AppConfig.isDarkMode = false
                    EventLogger.logEventWithParams("theme_color_change", mapOf("color" to 1))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    fragment.returnToMain()
                } else {
                    SpUtils2.getInstance().putInt2("app_theme", 1)
                    AppConfig.isDarkMode = true
                    EventLogger.logEventWithParams("theme_color_change", mapOf("color" to 0))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    fragment.returnToMain()
                }
            }

            // For type 17 an item tap only hides the search field's keyboard; the position is not
            // used.
            17 -> (target as SearchFragment).hideSoftInput()
            else -> {
                val popupWindow = target as EpisodeRechargePopupWindow
                // The subscribe callback runs only when the popup has an episode, but the
                // selection and tracking below still run when it is null.
                popupWindow.episode?.let { episode ->
                    popupWindow.callback?.onSubscribeGearSelected(
                        popupWindow.subAdapter.data!![position] as SubscribeRechargeGearBean,
                        episode
                    )
                }
                // Clearing every selected flag before setting the tapped one keeps the gear list
                // single-select; the callback above has already fired with the tapped gear.
                popupWindow.subAdapter.data?.filter { it.isSelected.get() }?.forEach { it.isSelected.set(false) }
                val selected = popupWindow.subAdapter.data!![position] as SubscribeRechargeGearBean
                selected.isSelected.set(true)
                // A gear with no good_id is tracked with an empty id rather than skipped.
                EventLogger.trackers.trackGoodEvent(selected.good_id ?: "", popupWindow.episodesContent.videoId, popupWindow.episodesContent.episodesId)
                // A null level counts as 0 and is not tracked; level 4 maps to "vip_free_w", 5 to
                // "vip_free_m", and 6 or higher to "vip_free_y".
                if ((selected.level ?: 0) > 3) {
                    val level = when(selected.level) {
                        4 -> "vip_free_w"
                        5 -> "vip_free_m"
                        else -> "vip_free_y"
                    }
                    EventLogger.trackers.trackTypedEvent(
                        popupWindow.episodesContent.videoId,
                        popupWindow.episodesContent.episodesId,
                        1,
                        level,
                        PagePathTracker.pageNameOf(VideoPlayerActivity::class.java),
                        1,
                        selected.good_id
                    )
                }
            }
        }
    }

    /**
     * Type 27 reloads purchase history; every other type reloads video expenses.
     */
    override fun call() {
        when (type) {
            27 -> (target as PurchaseHistoryViewModel).loadPurchaseHistory()
            else -> (target as VideoExpenseViewModel).loadVideoExpense()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on the ivVip child view open the rule dialog; other child views are ignored.
        if (view.id == R.id.ivVip) {
            val activity = target as TopupActivity
            // getOrNull gives null for a position outside the list, so the dialog then opens with
            // no level.
            val subscribeRechargeGearBean = activity.mSubScribeAdapter.data.getOrNull(position) as SubscribeRechargeGearBean?
            val level = subscribeRechargeGearBean?.level

            val dialog = VipRuleDialog()
            // The "type" argument is set only when a level exists, so a gear without a level shows
            // the dialog with no arguments.
            level?.let{val bundle = Bundle()
                bundle.putInt("type",it)
                dialog.arguments = bundle
            }
            dialog.show(activity.supportFragmentManager,"vip_rule_dialog")
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Each scroll change logs the current vertical offset.
        LogUtils.logDebug("nestedScrollView_top","$scrollY")
        // The threshold is 100 dp converted to pixels: at or past it the description is shown,
        // above it hidden, so it toggles both ways as the user scrolls.
        if(scrollY >= DimenUtils.dipToPx(100f)){
            // This cast smart-casts target so the next line can read its binding.
            target as NotifyGuideFragment
            (target.binding as NotifyGuideBinding).descriptionView.visibility = View.VISIBLE
        }else{
            target as NotifyGuideFragment
            (target.binding as NotifyGuideBinding).descriptionView.visibility = View.GONE
        }

    }

    override fun execute(value: Any?) {
        when (type) {
            // Type 19 sets the selected tab, and a null value clears it since the cast is to Int?.
            19 -> (target as VoucherViewModel).selectedTab.value = value as Int?
            // A Categories card's tap hands its item to CategoriesFragment.onItemClicked.
            22 -> (target as DiscoverViewModel2).refreshEvent.postValue((value as ItemClickEvent).item)
            // A null value throws here, since the item is read without a null check.
            25 -> (target as HotVideoViewModel).refreshEvent.postValue((value as ItemClickEvent).item)
            else -> (target as VideoDetailViewModel).statusLiveData.postValue(value as ItemClickEvent?)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue is always reported as a rewarded ad, with the video id and type taken from the
        // strategy's adBean; the first cast smart-casts target for the second read.
        AdRevenueTracker.onAdPaid(ad, AdType.REWARD, (target as MaxRewardedStrategy).adBean.videoId, target.adBean.videoType)
    }

    override fun onActivityResult(result: Any?) {
        when (type) {
            2 -> {
                val loginDialog = target as ThirdLoginDialog
                val activityResult = result as ActivityResult?
                try {
                    // A null result makes the !! throw, and the catch below swallows it, so a
                    // cancelled sign-in simply does nothing.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(activityResult!!.data)
                    loginDialog.handleSignInResult(task)
                } catch (e: Exception) {
                    // sign-in failures are ignored here
                }
            }
            3 -> {
                val activity = target as ProfileActivity
                val activityResult = result as ActivityResult?
                try {
                    if (activityResult != null) {
                        try {
                            val task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                            activity.handleGoogleSignInResult(task)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } finally {
                    activity.dismissLoadingDialog()
                }
            }
            4 -> {
                // Type 4 receives a Uri directly rather than an ActivityResult, and passes it on
                // even when it is null.
                val uri = result as Uri?
                (target as WebViewActivity).onImagePicked(uri)
            }
            else -> {
                val activity = target as LiteProfileActivity
                val activityResult = result as ActivityResult?
                try {
                    if (activityResult != null) {
                        try {
                            val task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                            activity.handleGoogleSignInResult(task)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } finally {
                    activity.dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * The dismiss handler reaches its outer WelfareCenterFragment to fetch the welfare view model,
     * then runs the home sign reminder check with 0.
     */
    override fun onDismiss() {
        (WelfareCenterFragment.getViewModel((target as WelfareCenterFragment.DismissHandler).outer) as WelfareViewModel).checkRemindHomeSign(0)
    }
}
