package app.favorite

import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.alrera.kalostv.lite.home.LiteHomeViewModel
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeListDialog
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

import app.action.ActionResult
import command.ActionSource
import command.CommandAction
import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import app.favorites.FavoritesListViewModel
import app.history.HistoryViewModel
import app.home.HomeDataViewModel
import app.home.HomeItemList
import app.home.HomeListViewModel
import app.home.HomePageViewModel
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import app.dialog.queue.OnDismissListener
import app.record.RecordViewModel
import app.track.EventTracker
import app.track.TrackUtils
import app.video.ui.VideoDataViewModel
import app.video.ui.VideoListViewModel
import app.video.ui.VideoPageViewModel

/**
 * One object serves many callback interfaces. type picks the branch, and target must have the
 * class that branch casts to, or a ClassCastException is thrown. Methods without a when ignore
 * type.
 */
class CallbackDispatcher(val target: Any?, val type: Int) :
    ActionSource, OnDismissListener,
    CommandAction,
    ItemClickListener,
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

override fun onDismiss() {
    // Every type other than 1 is treated as the welfare fragment and clears its dialog flag.
    when (type) {
        1 ->
            TopupActivity.handleDismiss(target as TopupActivity)
        else->(target as WelfareCenterFragment).setDialogShowing(false)
    }
}

}
