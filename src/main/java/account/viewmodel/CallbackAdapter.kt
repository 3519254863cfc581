package account.viewmodel

import android.view.View
import app.favorite.FavoriteViewModel
import app.home.DiscoverViewModel2
import app.subscribe.SubscribeFragment2
import com.alrera.kalostv.lite.home.HomeDataViewModel
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import command.ActionSource
import command.CommandAction
import command.ItemClickEvent

/**
 * Shared command and click callback: [kind] selects what is done to [target] (the view model or
 * fragment that built it). A kind paired with another target type throws ClassCastException.
 */
class CallbackAdapter(private val target: Any, private val kind: Int) :
    ActionSource, CommandAction<Any?>, OnItemClickListener {

    override fun call() = execute(null)

    override fun execute(t: Any?) {
        when (kind) {
            // The list's share buttons report their click the way its delete buttons do.
            4 -> (target as FavoriteViewModel).messageEvent.postValue(t as ItemClickEvent)
            // The empty home tab's retry reloads the tab.
            18 -> (target as HomeDataViewModel).loadHomeData()
            // The category list's retry asks for the current page again.
            23 -> (target as DiscoverViewModel2).loadVideoData()
        }
    }

    /** Kind 6: a tapped subscription gear becomes the selected one. */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as SubscribeFragment2
        fragment.activityViewModel.selectedGearLive.value = adapter.getItem(position) as SubscribeRechargeGearBean
    }
}
