/*
 * Three HTTP observers that route request results into view models. ViewModelObserver picks its
 * branch by kind: it stores discover items, saves an ad upload interval from a MobAdConfig, or
 * replaces the current user and saves that user's auto-buy setting. It adds each disposable to the
 * matching view model. DailyBonusObserver posts either a daily bonus or a popup with a display
 * log. PopupObserver passes each returned popup to AccountViewModel.handlePopup. Each branch casts
 * the view model, so the kind given at construction must match the concrete view model in both
 * onRequestSuccess and addDispose.
 */
package account.viewmodel

import androidx.lifecycle.ViewModel
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.MobAdConfig
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.splash.SplashViewModel
import app.home.HomeTabViewModel
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.SpUtils2
import analytics.EventLogger
import app.home.HomeFragment
import app.main.MainViewModel
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.pojo.welfare.DailyBonus
import app.util2.SubscriptionCache

class ViewModelObserver(
    private val viewModel: ViewModel,
    private val kind: Int
) : HttpObserver<Any>() {

    override fun onRequestSuccess(t: Any?) {
        when (kind) {
            0 -> {
                val data = t as String?
            }
            1 -> {
                // A null list is posted as is, which clears discoverItemsData.
                @Suppress("UNCHECKED_CAST")
                val items = t as List<DiscoverBean>?
                (viewModel as HomeTabViewModel).discoverItemsData.value = items
            }
            2 -> {
                // A null config leaves the stored interval untouched.
                val config = t as MobAdConfig?
                if (config != null) {
                    val model = viewModel as AppViewModel
                    try {
                        val sp = SpUtils2.getInstance()
                        // The interval is multiplied by 1000 before it is stored: a
                        // report_interval of 30 is saved as 30000. Without one,
                        // defaultAdUploadInterval is scaled the same way. Any exception, such as a
                        // missing payload, is swallowed, and then nothing is stored.
                        val reportInterval = config.ad_strategy_payload.report_interval
                        sp.putLong2("ad_upload_interval",
                            (if (reportInterval != null) reportInterval.toLong()
                            else model.defaultAdUploadInterval) * 1000L)
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }
            else -> {
                val user = t as User?
                if (user != null) {
                    // The user is changed before auto_lock_next is written. A null user skips both
                    // steps.
                    UserManager.change(user)
                    val autoBuy = user.autoBuy
                    // auto_lock_next is true only when autoBuy is exactly 1, and false for 0 or
                    // any other value.
                    SpUtils2.getInstance().putBoolean2("auto_lock_next", autoBuy == 1)
                }
            }
        }
    }

    override fun addDispose(d: Disposable) {
        when (kind) {
            0 -> (viewModel as AccountViewModel).addSubscribe(d)
            1 -> (viewModel as HomeTabViewModel).addSubscribe(d)
            2 -> AppViewModel.addDisposable(viewModel as AppViewModel, d)
            else -> (viewModel as SplashViewModel).addSubscribe(d)
        }
    }

    /**
     * Every kind gets the default handling first. Only kind 1 then also stores not_start_recommend
     * as true.
     */
    override fun notStartRecommend(t: Any?) {
        when (kind) {
            1 -> {
                super.notStartRecommend(t)
                SpUtils2.getInstance().putBoolean2("not_start_recommend", true)
            }
            else -> {
                super.notStartRecommend(t)
            }
        }
    }
}

/**
 * Kind 0 expects an AccountViewModel and a DailyBonus result. Any other kind expects a
 * MainViewModel and a Popup result.
 */
class DailyBonusObserver(val baseViewModel: BaseViewModel, val kind: Int) : HttpObserver<Any>() {
    override fun onRequestSuccess(result: Any?) {
        // The popup is posted even when it is null. The display is logged only for a non-null
        // popup, with its popup_id and is_icon set to 1, against HomeFragment.
        if (kind != 0) {
            val popup = result as Popup?
            SubscriptionCache.logDebug("Valentine", "onRequestSuccess: $popup")
            (baseViewModel as MainViewModel).popupEvent.postValue(popup)
            if(popup != null){
                val logMap: MutableMap<String, Any> = HashMap()
                logMap["popup_id"] = popup.popupId
                logMap["is_icon"] = 1
                EventLogger.logDisplay(HomeFragment::class.java, logMap)
            }
        }else{
            (baseViewModel as AccountViewModel).dailyBonusEvent.postValue(result as DailyBonus)
        }

    }

    /**
     * This uses the same kind split as onRequestSuccess, so the disposable lands in the view model
     * that received the result.
     */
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

/**
 * The start popups (get_popup): each popup goes to AccountViewModel.handlePopup, which hands it to
 * the day-VIP, sign or general popup event.
 */
class PopupObserver(val viewModel: AccountViewModel, val kind: Int) : HttpObserver<Any>() {
    override fun onRequestSuccess(result: Any?) {
        // get_popup answers a list; with none, handlePopup(null) only updates the notification time.
        @Suppress("UNCHECKED_CAST")
        val popups = result as List<Popup>?
        if (popups.isNullOrEmpty()) {
            viewModel.handlePopup(null)
        } else {
            // Popups are handled in list order, with one handlePopup call each.
            popups.forEach { viewModel.handlePopup(it) }
        }
    }

    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }
}
