/*
 * Handles two PlayerViewModel replies, chosen by kind: 0 for a batch episode purchase and any
 * other value for a retention offer. A purchase shows a toast, stores the remaining coins and
 * bonus, reloads the episode list and clears batchUnlockData. A retention reply is stored and its
 * product is queried for billing. Every subscription goes to the view model.
 */
package app.video.player

import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.RetentionBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.BuyEpisodeBean
import io.reactivex.rxjava3.disposables.Disposable
import app.web.layout.ResourceHelper
import app.util2.CustomToast

class EpisodeActionObserver(private val viewModel: PlayerViewModel, private val kind: Int) :
    HttpObserver<Any>() {

    override fun onRequestSuccess(response: Any?) {
        when (kind) {
            0 -> {
                val result = response as BuyEpisodeBean?
                val toast = CustomToast(0)
                toast.showMessage(ResourceHelper.getAppContext().getString(R.string.successfully_unlocked))
                toast.show()
                UserManager.user.apply {
                    // A null result sets both balances to 0 before UserManager.change is called.
                    coins = result?.residueCoin ?: 0
                    bonus = result?.residueBonus ?: 0
                    UserManager.change(this)
                }
                viewModel.loadEpisodesList(
                    EpisodesGetReason.BatchUnlock,
                    viewModel.videoId
                )

                viewModel.batchUnlockData.value = null
            }

            else -> {
                viewModel.apply {
                    (response as RetentionBean?)?.also { retention ->
                        retentionBean = retention
                        retention.rechargeRetention?.retentionGood?.also { bean ->
                            if (retentionBean?.rechargeRetention?.isRecharge == 0) {
                                retentionBean?.rechargeRetention?.isFirstRecharge = true
                            }
                            billingDataSource?.queryProducts(listOf(bean.goodId))
                        }
                    }
                }
            }
        }

    }

    override fun addDispose(subscription: Disposable) {
        // Both branches register the subscription the same way.
        when (kind) {
            1 -> {
                viewModel.addSubscribe(subscription)
            }

            else -> {
                viewModel.addSubscribe(subscription)
            }
        }

    }
}
