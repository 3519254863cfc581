package account.viewmodel

import app.events.EventMapFiller
import app.events.EventMaps
import app.home.HomeFragment
import app.main.MainViewModel
import app.report.EventReporter
import app.util2.SubscriptionCache

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.pojo.welfare.DailyBonus

import io.reactivex.rxjava3.disposables.Disposable

import java.util.HashMap

/**
 * With kind 0, baseViewModel must be an AccountViewModel and the result a DailyBonus. With any
 * other kind it must be a MainViewModel and the result a Popup.
 */
class ViewModelObserver(val baseViewModel: BaseViewModel, val kind: Int) : HttpObserver() {
    override fun onRequestSuccess(result: Any?) {
        if (kind != 0) {
            val popup = result as Popup?
            SubscriptionCache.log("Valentine", "onRequestSuccess: $popup")
            (baseViewModel as MainViewModel).popupEvent.postValue(popup)
            if(popup != null){
                val logMap: MutableMap<String, Any?> = HashMap()
                logMap["popup_id"] = popup.popupId
                logMap["is_icon"] = 1
                val eventMap = EventMaps.newEventMap(HomeFragment::class.java, "curPage", logMap, "actionParams")
                // logMap always holds two entries at this point, so action_params is always set.
                if (!logMap.isEmpty()) {
                    eventMap["action_params"] = logMap
                }
                EventMapFiller.fill(eventMap, "event_name", "display", HomeFragment::class.java, "current_page")
                EventReporter.report(eventMap)
            }
        }else{
            (baseViewModel as AccountViewModel).dailyBonusEvent.postValue(result as DailyBonus)
        }

    }

    override fun addDispose(d: Disposable) {
        when(kind){
            0->{
                (baseViewModel as AccountViewModel).addSubscribe(d)
            }
            else->{
                val mainViewModel = baseViewModel as MainViewModel
                mainViewModel.addSubscribe(d)
            }
        }
    }
}
