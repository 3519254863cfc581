/*
 * Routes many unrelated callbacks through one class. Each method casts target to the type it
 * expects, then either forwards the call to that object or a static helper, or changes the
 * target's state directly. Where one interface serves several callers (deliverResult, zenmeRel1L1,
 * call, onEvent), kind picks the branch, and the else branch takes every unmatched value. The
 * class keeps no state beyond its two constructor fields. Callers must therefore pair each kind
 * with a target of the matching type, or the cast throws ClassCastException.
 */
package account.viewmodel

import abtesting.AbtException
import adapters.BaseAdapter
import ads.ConsentState
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import binding.Action
import callback.PurchasesCallback
import callback.ResultBundle
import callback.ResultCallback
import com.facebook.GraphRequest
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.internal.ILLllIiili_2
import com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2
import com.ironsource.a0
import com.ironsource.b0
import com.ironsource.d0
import com.ironsource.h0
import com.ironsource.l6
import com.ironsource.n6
import com.ironsource.v5
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.lite.home.LiteHomeLoader
import com.alrera.kalostv.lite.home.LiteSearchViewModel
import com.alrera.kalostv.pojo.UserSubscribeInfoBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.FloatWindowService
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import dataload.DataViewModel
import dispatch.RunnableDispatcher
import extra.ExtraViewModel
import extralist.ExtraListViewModel
import facebook.DialogError
import facebook.GraphResult
import foryou.TagSelector
import handler.CallHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import loader.LoaderViewModel
import login.FacebookLogin
import org.json.JSONException
import org.json.JSONObject
import player.PlayerState
import player.PlayerStateFunction
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigException
import report.ReportManager
import app.loadmore.LoadMoreStatus
import subscribe.SubscribeFragment
import subscribe.SubscribeInfoViewModel
import sync.SyncGuard
import webkit.ReplyProxy
import webkit.WebMessage
import webkit.WebMessaging
import work.WorkTask

/**
 * Implements many callback interfaces in one class; [target] is the object the callback works on and
 * [kind] selects the behaviour where several callbacks share one interface.
 */
class BannerAdListener(@JvmField val target: Any, @JvmField val kind: Int) : GraphRequest.ILIilLLlIi1L_2,
    androidx.activity.result.zenmeRel1L1_2<ActivityResult>, ResultCallback, Continuation<iII1lliI1LL1_2, Boolean>,
    Action, ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener>,
    PlayerStateFunction, Consumer<CuesWithTiming>, WebDialog.ILLllIiili_2, OnCompleteListener<Any>, d0, n6,
    PurchasesCallback, WebMessaging.MessageListener, OnItemClickListener, SyncGuard.GuardedBlock,
    SuccessContinuation<iII1lliI1LL1_2, ILLllIiili_2.zenmeRel1L1_2>, PlayVideoView.ProgressListener {

    override fun onProgress(duration: Long, currentPosition: Long, bufferedPosition: Long, bufferedPercent: Int) {
        // The bare cast smart-casts target for the rest of the method; any other target type fails
        // here with ClassCastException.
        target as FloatWindowService
        Log.d(target.logTag, "$duration $currentPosition $bufferedPosition $bufferedPercent")
        // Only the current position is stored; duration and the buffering values are only logged.
        target.currentPosition = currentPosition
    }

    override fun iiIlIIIlII1L(jsonObject: JSONObject?, graphResponse: GraphResult?) {
        target as FacebookLogin
        // This stays null unless the login activity is a BaseActivity, so the loading dialog is
        // dismissed only in that case.
        var loadingActivity: BaseActivity? = null
        try {
            if (jsonObject != null) {
                val userMap = HashMap<String, Any>()
                // Email is optional in the response. Name and id below use getString, which throws
                // JSONException when the key is missing, so those cases end in the catch block.
                if (jsonObject.has("email")) {
                    userMap["email"] = jsonObject.getString("email")
                }
                userMap["nick_name"] = jsonObject.getString("name")
                userMap["third_id"] = jsonObject.getString("id")

                // A missing picture, data or url key gives an empty photo URL instead of failing
                // the whole login.
                val result = runCatching {
                    return@runCatching jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")
                }
                val photoUrl = result.getOrElse { "" }
                userMap["photo_url"] = photoUrl
                target.thirdPartyLogin(userMap, 3)
                com.facebook.login.IiL1iILi_2.iILiL1iiLL.zenmeRel1L1().IILlLlLL()
            } else {
                // A null JSON object means no user data came back, so only the dialog is closed
                // and no toast is shown.
                val act = target.activity
                if (act is BaseActivity) {
                    loadingActivity = act
                }
                loadingActivity?.dismissLoadingDialog()
            }
        } catch (e: Exception) {
            // Any exception, such as a missing name or id, closes the dialog the same way and then
            // shows a generic error toast.
            val act = target.activity
            if (act is BaseActivity) {
                loadingActivity = act
            }
            loadingActivity?.dismissLoadingDialog()
            ToastUtils.show("Sorry, Login error")
        }
    }

    override fun Ii1ilIIl1ll(bundle: Bundle?, error: DialogError?) {
        (target as com.facebook.internal.I1LiiLiLiL_2).iiIlIIIlII1L(bundle, error)
    }

    override fun createPlayerState(playerCommandQueue: Any?): PlayerState {
        target as PlayerState
        // The command queue argument is passed through unchanged to the static helper along with
        // the target.
        return SimpleBasePlayer.IiL1iILi(target, playerCommandQueue)
    }

    override fun a(consent: Boolean): l6 {
        target as v5
        return v5.zenmeRel1L1(target, consent)
    }

    override fun a(b: b0, h: h0): a0 {
        target as l6
        return l6.iII1lliI1LL1(target, b, h)
    }

    override fun execute(): Any? {
        target as WorkTask
        // The task's return value is handed back as the block's result without change.
        return target.perform()
    }

    override fun deliverResult(result: Any?) {
        // Kinds 4, 23, 7 and 24 each take a ResultBundle and post one of its fields to the
        // matching view model: extra for 4 and 24, data for 23 and 7. Kind 7 also casts data to a
        // nullable UserSubscribeInfoBean.
        when (kind) {
            4 -> {
                result as ResultBundle
                (target as ExtraViewModel).extraData.postValue(result.extra)
            }
            23 -> {
                result as ResultBundle
                (target as DataViewModel).bundleData.postValue(result.data)
            }
            7 -> {
                result as ResultBundle
                (target as SubscribeInfoViewModel).subscribeInfo.postValue(result.data as UserSubscribeInfoBean?)
            }
            24 -> {
                result as ResultBundle
                (target as ExtraListViewModel).extraData.postValue(result.extra)
            }
            9 -> {
                // Kind 9 accepts a null bundle and passes it on as it is.
                val bundle = result as ResultBundle?
                val mutableVideos = target as LoaderViewModel
                // Launched in viewModelScope, so the handling is cancelled when the view model is
                // cleared.
                mutableVideos.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                    mutableVideos.handleBundle(bundle)
                }
            }
            else -> {
                // Any other kind expects a ForYouTagBean. The tag listener is optional and skipped
                // when unset, but the bean itself must be non-null here.
                val bean = result as ForYouTagBean?
                (target as TagSelector).onTagSelected?.invoke(bean!!)
            }
        }
    }

    override fun zenmeRel1L1(result: ActivityResult) {
        // Kind 2 sends the activity result to the profile settings fragment; every other kind
        // assumes a TopupActivity target.
        when (kind) {
            2 -> {
                ProfileSettingFragment.handleActivityResult(target as ProfileSettingFragment, result)
            }
            else -> {
                TopupActivity.handleActivityResult(target as TopupActivity, result)
            }
        }
    }

    override fun invoke(listener: Player.Listener) {
        target as Tracks
        SimpleBasePlayer.ILIilLLlIi1L(target, listener)
    }

    override fun accept(cues: CuesWithTiming) {
        target as SubtitleExtractor
        SubtitleExtractor.zenmeRel1L1(target, cues)
    }

    override fun call() {
        when (kind) {
            18 -> {
                // For kind 18, page 0 means nothing is loaded yet, so the first-page command runs;
                // any later page calls loadNextPage instead.
                if ((target as LiteHomeLoader).currentPage == 0) {
                    target.firstPageCommand.call()
                } else {
                    target.loadNextPage()
                }
            }
            19 -> {
                target as LiteSearchViewModel
                // The Loading status is set before loadData starts, so observers see Loading
                // before any data arrives.
                target.loadState.setValue(LoadMoreStatus.Loading)
                target.loadData(false)
            }
            else -> {
                // Every kind other than 18 and 19 expects a CallHandler.
                target as CallHandler
                target.handle()
            }
        }
    }

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        target as SimpleBasePlayer
        SimpleBasePlayer.ILL1iilli(target, listener, flags)
    }

    override fun onComplete(task: Task<Any>) {
        // The task's result and success are ignored; the intent target is handed on whenever the
        // task completes.
        com.google.firebase.messaging.IlLiIliiL_2.zenmeRel1L1(target as Intent)
    }

    override fun then(result: iII1lliI1LL1_2?): Task<ILLllIiili_2.zenmeRel1L1_2> {
        target as ILLllIiili_2.zenmeRel1L1_2
        // The incoming result is ignored; the method returns an already completed task that holds
        // the target.
        return Tasks.forResult(target)
    }

    override fun then(task: Task<iII1lliI1LL1_2>): Boolean {
        // Only a successful task yields true. The cache reset, file delete and rollout publishing
        // all happen before that.
        var appliedSuccessfully = false
        target as RemoteConfig
        if (task.isSuccessful) {
            val cacheClient = target.fetchedConfigsCache
            // Each client is locked on itself while it is changed. The cached container task is
            // replaced by a completed task holding null, and then the storage file is deleted.
            synchronized(cacheClient) {
                cacheClient.cachedContainerTask = Tasks.forResult(null)
            }
            val storageClient = cacheClient.storageClient
            synchronized(storageClient) {
                storageClient.context.deleteFile(storageClient.fileName)
            }
            val configs = task.result
            // A null result still counts as success: it is logged below and the method returns
            // true.
            if (configs != null) {
                val experimentsJson = configs.ILIilLLlIi1L
                val abTesting = target.abTesting
                if (abTesting != null) {
                    // Parse and update failures are only logged, so the rollout step below still
                    // runs.
                    try {
                        abTesting.replaceAllExperiments(RemoteConfig.parseExperiments(experimentsJson))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val rolloutsHandler = target.rolloutsHandler
                try {
                    val rolloutsState = rolloutsHandler.stateFactory.getActiveRolloutsState(configs)
                    // The rollouts state is computed once. Each subscriber then gets its own
                    // RunnableDispatcher on the handler's executor, all sharing that state.
                    for (subscriber in rolloutsHandler.subscribers) {
                        rolloutsHandler.executor.execute(
                            RunnableDispatcher(1, subscriber, rolloutsState)
                        )
                    }
                } catch (e: RemoteConfigException) {
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            appliedSuccessfully = true
        }
        return appliedSuccessfully
    }

    override fun onPostMessage(view: WebView?, message: WebMessage?, uri: Uri?, isMainFrame: Boolean, replyProxy: ReplyProxy?) {
        target as WebViewBridgeInterface
        target.onHandleInvocation(view, message, uri, isMainFrame, replyProxy)
    }

    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.zenmeRel1L1_2, list: List<*>) {
        target as BillingDataSource
        // Any nonzero response code is logged and the list is dropped, so subscriptionList keeps
        // its previous value; only code 0 posts the list.
        if (billingResult.zenmeRel1L1 != 0) {
            Log.e("TrivialDrive:BillingDataSource", "Problem getting subscriptions: " + billingResult.iII1lliI1LL1)
            return
        }
        target.subscriptionList.postValue(list)
    }

    fun onConsentInfoUpdated(formError: FormError?) {
        target as MainActivity
        // With a form error only its code and message are logged; with none, handleStatusBar runs.
        // Either way the consent checks below still run.
        formError?.let {
            Log.d("consentInformation", "${formError.errorCode}: ${formError.message}")
        } ?: target.handleStatusBar()
        val consentStatus = UserMessagingPlatform.getConsentInformation(target).consentStatus
        Log.d("consentInformation", "consentStatus:$consentStatus canRequestAds:${target.googleMobileAdsConsentManager.consentInformation.canRequestAds()}")
        // starter runs only when ads may be requested. The privacy flag is set only when options
        // are required and is never cleared here.
        if (target.googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
            MainActivity.starter()
        }
        if (target.googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            ConsentState.privacyOptionsRequired = true
        }
    }

    override fun onEvent(adapter: BaseAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // For kind 6 the old gear is unselected before selectedIndex moves, so one gear stays
            // selected. For example, tapping position 2 while index 0 is selected unsets item 0,
            // sets item 2 and publishes item 2 as selectedGear.
            6 -> {
                val fragment = target as SubscribeFragment
                fragment.gearAdapter.data[fragment.activityViewModel.selectedIndex].isSelected.set(false)
                fragment.activityViewModel.selectedIndex = position
                fragment.gearAdapter.data[fragment.activityViewModel.selectedIndex].isSelected.set(true)
                fragment.activityViewModel.selectedGear.setValue(fragment.gearAdapter.data[position])
            }
            else -> {
                target as EpisodeRechargePopupWindow
                // Every product is unselected first, so only the tapped one ends up selected.
                target.products.forEach {
                    it.isSelected.set(false)
                }
                target.products[position].also {
                    it.isSelected.set(true)
                    val episode = target.episode
                    // The callback is notified only when an episode is set, but the report below
                    // is sent in every case.
                    if (episode != null) {
                        target.callback?.onProductSelected(it, episode)
                    }
                }
                ReportManager.reportProductSelected(target.products[position].goodId, target.videoInfo.videoId, target.videoInfo.episodesId)
            }
        }
    }
}
