/*
 * Bundles many listener interfaces into one object whose constructor code picks both the class
 * that target is cast to and the action taken. execute and onLoadMore mostly end in call(), which
 * maps each code to a loading method on a view model or fragment. onItemClick either forwards a
 * tap to a section binder or launches the video player from a tag list. onPaidEvent turns a paid
 * banner event into an analytics map, and onSuccess treats target as a function.
 */
package app.callbacks

import com.chad.library.adapter.base.BaseQuickAdapter

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import analytics2.AppConfig
import app.ads.AdRevenueTracker
import app.favorite.FavoriteViewModel
import app.home.CategoriesFragment
import app.home.DiscoverViewModel2
import app.notification.MessageViewModel
import app.video.player.SharedTransitionState
import app.video.ui.VideoHistoryViewModel
import com.alrera.kalostv.lite.home.HomeDataViewModel
import command.CommandAction
import command.ItemClickEvent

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
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.forYou.TagSubFragment
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.search.SearchViewModel
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity


import app.home.LimitFreeSectionBinder


import com.facebook.GraphResponse



import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import command.ActionSource









import app.loadmore.LoadMoreStatus

import app.util2.JsonUtils
import app.util.LogUtils

import org.json.JSONObject

/**
 * target and type must be paired correctly, because every method casts target without a check. A
 * wrong pairing throws ClassCastException when the callback fires, not when the object is built.
 */
class MultiCallback(
    val target: Any, val type: Int
) : ActivityResultCallback<Any?>, GraphRequest.GraphJSONObjectCallback, CommandAction<Any?>, OnLoadMoreListener,
    ActionSource, OnItemClickListener, OnPaidEventListener,
    OnSuccessListener<Any?> {
    override fun execute(data: Any?) {
        // Only type 4 forwards the payload. For every other type the data is dropped and call()
        // runs that type's load action.
        when (type) {
            4 -> (target as FavoriteViewModel).messageEvent.postValue(data as ItemClickEvent)
            else -> call()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            // Type 15 passes the tapped view, its position and the row item to the binder's
            // handler. Nothing happens when that handler is null.
            15 -> {
                (target as LimitFreeSectionBinder).fragmentClickHandler?.dispatchClick(
                    view,
                    position,
                    adapter.data?.get(position),
                )
            }
            else -> {
                val bundle: Bundle = Bundle()
                SharedTransitionState.coverView = view
                val tag: TagSubFragment = target as TagSubFragment
                // tabId 0 labels the source as tag_foryou, and any other tab as rank_tab.
                // recommend_id is the tag id in both cases.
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
                // getOrNull returns null for a position outside the list. The name and thumb
                // extras are then left out and video_id below falls back to 0. For example,
                // position 5 in a three-item list gives video_id 0.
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
                // The same bundle goes both into the intent extras and, separately, into the base
                // startActivity call.
                intent.putExtras(bundle)

                tag.startActivity(intent, VideoPlayerActivity::class.java, bundle)
                // playSource is set only after the launch call has been made.
                AppConfig.playSource = "tag_search"
            }
        }
    }

    /**
     * Load-more shares call(), so one type mapping serves both load-more and execute.
     */
    override fun onLoadMore() = call()

    override fun call() {
        // Any type without its own branch ends in the MessageViewModel cast, so that class must be
        // the target then.
        when (type) {
            13 -> (target as HomeDataViewModel).loadMore()
            14 -> {
                val vm: SearchViewModel = target as SearchViewModel
                // The Loading status is set before the search starts. Both flags are passed as
                // false.
                vm.refreshState.setValue(LoadMoreStatus.Loading)
                vm.search(false, false)
            }
            // The fragment is passed to its own loadMore as the argument.
            16 -> (target as CategoriesFragment).let { it.loadMore(it) }
            17 -> (target as DiscoverViewModel2).loadVideoData()
            20 -> (target as VideoHistoryViewModel).fetchHistory(false)
            // Types 20 and 24 expect two different classes that share the name
            // VideoHistoryViewModel but live in separate packages.
            24 -> (target as app.history2.VideoHistoryViewModel).fetchHistoryData()
            else -> (target as MessageViewModel).loadMessages()
        }
    }

    /**
     * type and response are ignored here. Every Graph callback goes to ProfileActivity with the
     * JSON, which may be null.
     */
    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        (target as ProfileActivity).handleFacebookProfile(json)
    }

    override fun onActivityResult(it: Any?) {
        // Only type 3 is handled. Any other type ignores the result.
        when (type) {
            // The result is a Uri for 3.
            3 -> {
                ProfileSettingFragment.applyPickedImage(
                    target as ProfileSettingFragment,
                    it as Uri?
                )
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val adView = target as AdView
        try {
            val valueMicros = adValue.getValueMicros()
            val currencyCode = adValue.getCurrencyCode()
            // This local type shadows the constructor field and holds the precision type, not the
            // callback code.
            val type = adValue.getPrecisionType()
            val adUnitId = adView.getAdUnitId()
            val loadedAdapterResponseInfo = adView.getResponseInfo()
                ?.getLoadedAdapterResponseInfo()
            val adSourceName = loadedAdapterResponseInfo?.getAdSourceName()
            val adSourceId = loadedAdapterResponseInfo?.getAdSourceId()
            val adSourceInstanceName = loadedAdapterResponseInfo?.getAdSourceInstanceName()
            val adSourceInstanceId = loadedAdapterResponseInfo?.getAdSourceInstanceId()
            // Mediation details come from the response extras Bundle. Missing keys give null and
            // are left out of the map.
            val media = adView.getResponseInfo()
                ?.getResponseExtras()
            val mediationGroupName = media?.getString("mediation_group_name")
            val mediationABTestName = media?.getString("mediation_ab_test_name")
            val mediationABTestVariant = media?.getString("mediation_ab_test_variant")
            val params: MutableMap<String, Any?> = HashMap<String, Any?>()
            params["ad_type"] = AdPlatform.ADMOB.value
            // A null ad unit id becomes an empty string, and the same value is stored again as
            // adv_id.
            params["ad_unit_id"] = adUnitId ?: ""
            params["ad_unit_type"] = AdType.BANNER.value
            params["action_type"] = AdEvent.AD_ON_PAID.value
            params["currency_code"] = currencyCode
            params["precision"] = type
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

            // Only positive revenue is uploaded. For example, valueMicros 0 skips the upload, but
            // the event is still logged below.
            if (valueMicros > 0) {
                AdRevenueTracker.uploadAdRecord(
                    AdType.BANNER.ordinal,
                    valueMicros,
                    currencyCode,
                    params
                )
            }

            EventLogger.logAdAction(params)
        } catch (e: Exception) {
            // Any Exception raised while reading the ad data or sending it is printed here, and
            // none reaches the caller.
            e.printStackTrace()
        }
    }

    override fun onSuccess(p0: Any?) {
        // For this callback, target must be a one-argument function. The success value is passed
        // to it and its return value is dropped.
        val activity = target as (Any?) -> Any?
        activity.invoke(p0)
    }

}
