/*
 * Handles a subscription response for WelfareViewModel. It reads the recharge gears, writes two
 * AppConfig values and welfareCounter, and then fires refreshEvent. A response without gears only
 * fires the refresh. Disposables are handed to the view model.
 */
package welfare

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import analytics2.AppConfig
import io.reactivex.rxjava3.disposables.Disposable

class SubscribeObserver(val presenter: WelfareViewModel) : HttpObserver<Any>() {

    override fun addDispose(d: Disposable) {
        presenter.addSubscribe(d)
    }

    public override fun onRequestSuccess(t: Any?) {
        val subscribeBean = t as SubscribeBean
        if (subscribeBean.recharge_gear == null) {
            presenter.refreshEvent.call()
            return
        }
        val subscribeList: List<SubscribeRechargeGearBean>? = subscribeBean.recharge_gear
        val userName = AppConfig.userName
        // Example: gears at level 2 (subscribed), level 3 (not subscribed) and level 5
        // (subscribed) give isSplashShown true, pageSize 1 and a count of 1. A null level counts
        // as 0.
        val hasSubscription = subscribeList!!.any { (it.level ?: 0) >= 4 && it.is_sub }
        AppConfig.isSplashShown = hasSubscription
        AppConfig.pageSize = if (subscribeList.any { (it.level ?: 0) > 3 }) 1 else 0
        val subscriptions = subscribeList
        var count = 0
        for (gear in subscriptions) {
            if (gear.is_sub && (gear.level ?: 0) <= 3) {
                count++
            }
        }
        presenter.welfareCounter = count
        presenter.refreshEvent.call()
    }
}
