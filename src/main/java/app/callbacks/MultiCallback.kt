package app.callbacks

import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter

import adtrack.AdActionType
import adtrack.AdEventReporter
import analytics.AdPlatform
import adtrack.AdUnitType

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultCallback

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnSuccessListener
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.lite.home.HomeModuleViewModel
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.discover.LimitedTimeFreeSubFragment
import com.alrera.kalostv.ui.forYou.TagSubFragment
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.search.SearchViewModel
import com.alrera.kalostv.ui.settings.SettingFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment

import events.EventObserver
import events.ItemEvent
import events.ItemEventSink
import events.ReloadListener

import feed.FeedClickViewModel
import feed.FeedPage
import app.home.LimitFreeSectionBinder
import feed.FeedViewModel

import global.AppState

import com.facebook.GraphResponse as GraphReply

import handlers.FacebookLoginHelper
import handlers.ModuleResultObserver
import handlers.SuccessAction

import itemevents.ItemEventViewModel

import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener as LoadMoreListener
import command.ActionSource

import listloader.ListLoader

import app.notification.MessageViewModel

import morelist.MoreListLoader

import pager.Pager

import paging.PageLoader

import revenue.AdRevenueReporter

import shared.SharedViews

import social.GraphCallback

import app.loadmore.LoadMoreStatus as LoadState

import app.util2.JsonUtils
import app.util.LogUtils

import org.json.JSONObject

/**
 * One object serves many callback interfaces. Each override casts target to the type its interface
 * needs, and type picks the branch where several uses share one interface. A target that doesn't
 * match its type fails with ClassCastException only when the callback fires.
 */
class MultiCallback(
    val target: Any, val type: Int
) : ActivityResultCallback<Any?>, GraphRequest.GraphJSONObjectCallback, EventObserver, LoadMoreListener,
    ActionSource, ReloadListener, ItemClickListener, OnPaidEventListener,
    OnSuccessListener<Any?> {
    override fun dispatchResult(data: Any) {
        val event = data as ItemEvent
        when (type) {
            4 -> (target as MessageViewModel).messageEvent.postValue(event)
            // The item must be a DiscoverBean or null, or the cast throws.
            19 -> (target as FeedClickViewModel).clickEvent.postValue(event.item as DiscoverBean?)
            else -> (target as ItemEventViewModel).events.postValue(event)
        }
    }

    override fun reload() {
        FeedPage.reload(target as FeedPage)
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        when (type) {
            5 -> (target as ItemEventSink)
                .emit(
                    ItemEvent(adapter.getItem(position), position)
                )

            15 -> {
                (target as LimitFreeSectionBinder).fragmentClickHandler?.dispatchClick(
                    view,
                    position,
                    adapter.data?.get(position),
                )
            }
            18 -> {
                LimitedTimeFreeSubFragment.onItemClick(
                    target as LimitedTimeFreeSubFragment,
                    adapter,
                    view,
                    position
                )
            }
            else -> {
                val bundle: Bundle = Bundle()
                // Stored before the player activity starts.
                SharedViews.lastClickedView = view
                val tag: TagSubFragment = target as TagSubFragment
                // recommend_id is the tag id either way; only recommend_type differs between tab 0
                // and the others.
                if (tag.tabId == 0) {
                    bundle.putInt("recommend_id", tag.tagId)
                    bundle.putString("recommend_type", "tag_foryou")
                } else {
                    bundle.putInt("recommend_id", tag.tagId)
                    bundle.putString("recommend_type", "rank_tab")
                }
                bundle.putInt("tag_id", tag.tagId)
                bundle.putString("tag_str", tag.tagStr)
                bundle.putInt("tab_id", tag.tabId)
                // getOrNull turns an out-of-range position into null. The name and thumb are then
                // omitted and video_id falls back to 0.
                val bean = tag.mAdapter
                    .data
                    .getOrNull(position) as DiscoverBean?
                if (bean != null) {
                    bundle.putString("video_name", bean.bookName)
                    bundle.putString("first_video_thumb", bean.bookUrl)
                }
                val intent = Intent(
                    tag.requireContext(), VideoPlayerActivity::class.java
                )
                intent.putExtra("video_id", (tag.mAdapter.data.getOrNull(position) as DiscoverBean?)?.id ?: 0)
                intent.putExtras(bundle)

                tag.startActivity(intent, VideoPlayerActivity::class.java, bundle)
                AppState.playSource = "tag_search"
            }
        }
    }

    override fun onLoadMore() = call()

    override fun call() {
        when (type) {
            13 -> {
                val vm: HomeModuleViewModel = target as HomeModuleViewModel
                // A nextPage of 0 means nothing more to fetch, so End is set and no request is
                // made.
                if (vm.nextPage == 0) {
                    vm.loadState.setValue(LoadState.End)
                } else {
                    val api: ApiServices = ApiServices.getInstance()
                    val sou = api.getHomeMoreByModule(
                        vm.moduleId,
                        vm.nextPage
                    )
                    sou.subscribe(ModuleResultObserver(vm, 3))
                }
            }
            14 -> {
                val vm: SearchViewModel = target as SearchViewModel
                // The state becomes Loading before search runs, so observers see it before any
                // result.
                vm.searchState.setValue(LoadState.Loading)
                vm.search(false, false)
            }
            17 -> {
                val vm: FeedViewModel = target as FeedViewModel
                // Loading is shown only when already on page 1 with a lastId other than -1. The
                // page is then reset to 1 in every case, so loadData restarts from the first page.
                if (vm.page == 1 && -1 != vm.lastId) {
                    vm.loadState.setValue(LoadState.Loading)
                }
                vm.page = 1
                vm.loadData()
            }
            21 -> (target as PageLoader).loadPage(true)
            23 -> (target as MoreListLoader).loadMore()
            24 -> {
                (target as Pager).nextPage()
            }
            else -> (target as ListLoader).loadMore()
        }
    }

    override fun onCompleted(json: JSONObject?, response: GraphReply?) {
        ProfileActivity.handleMeResponse(target as ProfileActivity, json)
    }

    override fun onActivityResult(it: Any?) {
        when (type) {
            // The result type depends on the branch: a Boolean for 0, a Uri for 3, an
            // ActivityResult for the rest.
            0 -> {
                SettingFragment.onPermissionResult(target as SettingFragment, it as Boolean?)
            }
            1 -> {
                // Without a current token nothing happens and no dialog is shown. The loading
                // dialog appears only if the activity is a BaseActivity.
                val currentAccessToken = AccessToken.getCurrentAccessToken()
                if (currentAccessToken != null) {
                    val vm = target as FacebookLoginHelper
                    val ctx = vm.activity
                    val base = ctx as? BaseActivity<*, *>
                    base?.showLoadingDialog()
                    val request = GraphRequest.newMeRequest(currentAccessToken, GraphCallback(vm, 1))
                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,email,gender,picture")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }
            3 -> {
                ProfileSettingFragment.onImagePicked(
                    target as ProfileSettingFragment,
                    it as Uri?
                )
            }
            6 -> {
                NotifyGuideFragment.onSettingsReturned(target as NotifyGuideFragment)
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val adView = target as AdView
        try {
            val valueMicros = adValue.getValueMicros()
            val currencyCode = adValue.getCurrencyCode()
            // This local type shadows the constructor's type inside this method.
            val type = adValue.getPrecisionType()
            val adUnitId = adView.getAdUnitId()
            val loadedAdapterResponseInfo = adView.getResponseInfo()
                ?.getLoadedAdapterResponseInfo()
            val adSourceName = loadedAdapterResponseInfo?.getAdSourceName()
            val adSourceId = loadedAdapterResponseInfo?.getAdSourceId()
            val adSourceInstanceName = loadedAdapterResponseInfo?.getAdSourceInstanceName()
            val adSourceInstanceId = loadedAdapterResponseInfo?.getAdSourceInstanceId()
            val media = adView.getResponseInfo()
                ?.getResponseExtras()
            val mediationGroupName = media?.getString("mediation_group_name")
            val mediationABTestName = media?.getString("mediation_ab_test_name")
            val mediationABTestVariant = media?.getString("mediation_ab_test_variant")
            val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            params["ad_type"] = AdPlatform.ADMOB.value
            params["ad_unit_id"] = adUnitId ?: ""
            params["ad_unit_type"] = AdUnitType.BANNER.value
            params["action_type"] = AdActionType.AD_ON_PAID.value
            params["currency_code"] = currencyCode
            params["precision"] = type
            // Optional keys are left out rather than stored as null. The ad unit id falls back to
            // an empty string both here and under adv_id.
            if (null != adSourceName) params["ad_source_name"] = adSourceName
            if (null != adSourceId) params["ad_source_id"] = adSourceId
            if (null != adSourceInstanceName) params["ad_source_instance_name"] =
                adSourceInstanceName
            if (null != adSourceInstanceId) params["ad_source_instance_id"] = adSourceInstanceId
            if (null != mediationGroupName) params["mediation_group_name"] = mediationGroupName
            if (null != mediationABTestName) params["mediation_ab_test_name"] =
                mediationABTestName
            if (null != mediationABTestVariant) params["mediation_ab_test_variant"] =
                mediationABTestVariant
            params["adv_id"] = adUnitId ?: ""

            LogUtils.d(
                "OnPaidEventListener", "banner onPaid: " + JsonUtils.toJson(
                    params
                )
            )

            // Revenue is reported only for a positive value in micros, for example 1500 micros is
            // 0.0015 of the currency. A zero-value event still reaches AdEventReporter below.
            if (valueMicros > 0) {
                AdRevenueReporter.report(
                    AdUnitType.BANNER.ordinal,
                    valueMicros,
                    currencyCode,
                    params
                )
            }

            AdEventReporter.report(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(p0: Any?) {
        val activity = target as SuccessAction
        activity.invoke(p0)
    }

}
