package app.favorite

import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.ExtractorsFactory

import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.ad.iII1lliI1LL1_2
import com.applovin.impl.y4
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.alrera.kalostv.lite.home.LiteHomeViewModel
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeListDialog
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.vungle.ads.internal.ui.view.AdVideoView
import com.vungle.ads.internal.ui.view.VideoContentView

import app.action.ActionResult
import app.action.ActionSource
import app.action.CommandAction
import app.adapter.BaseListAdapter
import app.favorites.FavoritesListViewModel
import app.history.HistoryViewModel
import app.home.HomeDataViewModel
import app.home.HomeItemList
import app.home.HomeListViewModel
import app.home.HomePageViewModel
import app.listener.ItemChildClickListener
import app.listener.ItemClickListener
import app.dialog.queue.OnDismissListener
import app.record.RecordViewModel
import app.track.EventTracker
import app.track.TrackUtils
import app.video.ui.VideoDataViewModel
import app.video.ui.VideoListViewModel
import app.video.ui.VideoPageViewModel

import java.util.concurrent.ScheduledFuture

/**
 * One object serves many callback interfaces. type picks the branch, and target must have the
 * class that branch casts to, or a ClassCastException is thrown. Methods without a when ignore
 * type.
 */
class CallbackDispatcher(val target: Any?, val type: Int) :
    ActionSource, OnDismissListener, ListenerSet.Event<AnalyticsListener>,
    ProgressiveMediaExtractor.Factory, Function<y4?, Any?>,
    OnCompleteListener<Any?>, CommandAction,
    ItemClickListener, AdVideoView.VideoTransformCallback,
    ItemChildClickListener, ActivityResultCallback<ActivityResult> {


override fun accept(o: Any?) {
    // result may be null only for type 8. The other branches dereference it with !!.
    val result = o as ActionResult?
    when (type) {
        // Type 8 posts a constant 1 and ignores result.
        8 -> (target as LiteHomeViewModel).actionEvent.postValue(1)
        20 -> (target as VideoDataViewModel).resultEvent.postValue(result!!.data)
        else -> (target as RecordViewModel).resultEvent.postValue(result!!.data)
    }
}

    override fun apply(o: y4?): Any? {
    return b.zenmeRel1L1(target as iII1lliI1LL1_2, o)
}

override fun onActivityResult(activityResult: ActivityResult) {
    VideoPlayerActivity.handleActivityResult(target as VideoPlayerActivity, activityResult)
}

override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
    when(type){
        9-> { (target as LiteSearchFragment).hideSoftInput()}
        11-> { CommonSubFragment.handleItemClick(target as CommonSubFragment, adapter, view, position) }
        12-> {
            (target as HomeItemList).itemClickListener?.onItemClick(view, position, adapter.data?.get(position))
        }
        else -> {
            (target as EpisodeRechargePopupWindow).selectPayment(position)
            // The event is recorded under VideoPlayerActivity's page name.
            val page = TrackUtils.pageName(VideoPlayerActivity::class.java)
            // getOrNull keeps an out-of-range position from throwing. The tracked values are then
            // null.
            val payType = target.paymentResult?.list?.getOrNull(position)?.payType
            EventTracker.track(
                page,
                "click_payment_method",
                mapOf(
                    Pair("payment_method", payType),
                    Pair("bonus_percentage", target.paymentResult?.list?.getOrNull(position)?.supply)
                )
            )
        }

    }
}

override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
    return ProgressiveMediaSource.Factory.zenmeRel1L1(target as ExtractorsFactory, playerId)
}

/**
 * Any unlisted type, including 17 and 19, falls through to HistoryViewModel.
 */
override fun call() {
    when (type) {
        0 -> (target as FavoriteViewModel).onActionComplete()
        13 -> (target as HomeDataViewModel).onActionComplete()
        14 -> (target as HomeListViewModel).onActionComplete()
        15 -> (target as HomePageViewModel).onActionComplete()
        16 -> (target as FavoritesListViewModel).onActionComplete()
        18 -> (target as VideoPageViewModel).onActionComplete()
        21 -> (target as VideoListViewModel).onActionComplete()
        else -> (target as HistoryViewModel).onActionComplete()
    }
}

override fun onItemChildClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
    EpisodeListDialog.handleItemClick(target as EpisodeListDialog, adapter, view, position)
}

override fun invoke(listener: AnalyticsListener) {
    DefaultAnalyticsCollector.IlIIIi1I1ii(target as AnalyticsListener.EventTime, listener)
}

/**
 * The task's outcome is ignored. cancel(false) stops the future only if it has not started and
 * never interrupts a running one.
 */
override fun onComplete(task: Task<Any?>) {
    (target as ScheduledFuture<*>).cancel(false)
}

override fun onDismiss() {
    // Every type other than 1 is treated as the welfare fragment and clears its dialog flag.
    when (type) {
        1 ->
            TopupActivity.handleDismiss(target as TopupActivity)
        else->(target as WelfareCenterFragment).setDialogShowing(false)
    }
}

override fun onVideoTransformed(p0: Float, p1: Float) {
    VideoContentView.iII1lliI1LL1(target as VideoContentView, p0, p1)
}
}
