/*
 * Asks the server whether a link bonus exists and publishes the result only when it can be
 * claimed; a result that is not a FreeBonusBean, or whose canBonus is false, is dropped and
 * observers see nothing.
 */
package welfare

import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.FreeBonusBean
import io.reactivex.rxjava3.disposables.Disposable

class BonusViewModel : BaseViewModel() {
    /**
     * Set only from the success callback below, so it never holds a bean whose canBonus is false.
     */
    val bonusLiveData = SingleLiveEvent<FreeBonusBean>()
    val claimEvent = SingleLiveEvent<Void>()

    //查询是否有link bonus
    public fun requestLinkBonus() {
        ApiServices.getInstance().hasLinkBonus().subscribe(object : HttpObserver<Any>() {
            override fun onRequestSuccess(t: Any?) {
                if (t is FreeBonusBean) {
                    if (t.canBonus) {
                        bonusLiveData.value = t
                    }
                }
            }

            override fun addDispose(d: Disposable) {
            }

        })
    }

}
