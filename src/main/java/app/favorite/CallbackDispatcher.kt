/*
 * Routes three callback kinds (command execute, list item click and no-argument call) through one
 * object, choosing the action by the integer type code. Each method switches on type and casts
 * target to the class that code expects, so a target of the wrong class throws ClassCastException.
 * In execute and onItemClick an unmatched type does nothing.
 */
package app.favorite

import android.view.View

import com.alrera.kalostv.lite.home.HomeDataViewModel
import com.alrera.kalostv.lite.home.LiteSearchFragment

import command.ActionSource
import command.CommandAction
import com.chad.library.adapter.base.BaseQuickAdapter
import app.favorites.FavoriteVideoViewModel
import app.video.ui.VideoHistoryViewModel
import app.home.DiscoverViewModel2
import app.home.LimitFreeSectionBinder
import app.home.MoreModuleViewModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.video.ui.HotVideoViewModel

class CallbackDispatcher(val target: Any?, val type: Int) :
    ActionSource,
    CommandAction<Any?>,
    OnItemClickListener {


override fun execute(o: Any?) {
    when (type) {
        // Type 8 posts a constant 1 and ignores its argument.
        8 -> (target as HomeDataViewModel).eventLiveData.postValue(1)
    }
}

override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when(type){
        9-> { (target as LiteSearchFragment).hideSoftInput()}
        // Type 12 passes the clicked view, its position and the adapter's item at that position to
        // the binder's click handler; a null handler skips the call.
        12-> {
            (target as LimitFreeSectionBinder).fragmentClickHandler?.dispatchClick(view, position, adapter.data?.get(position))
        }
    }
}

/**
 * Any unlisted type falls through to the watch-history view model (21).
 */
override fun call() {
    when (type) {
        0 -> (target as FavoriteViewModel).loadFavVideos()
        13 -> (target as DiscoverViewModel2).loadVideoData()
        14 -> (target as MoreModuleViewModel).loadHomeMore()
        16 -> (target as FavoriteVideoViewModel).dismissEvent.call()
        18 -> (target as HotVideoViewModel).loadHotVideos()
        else -> (target as VideoHistoryViewModel).fetchHistory(true)
    }
}

}
