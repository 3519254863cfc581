/*
 * One observer serves two requests, chosen by kind. Kind 0 takes a BatchUnlockDataBean and posts
 * it to batchUnlockData (loadVideoInfo). Any other kind stores a VipExpiredResult on the view
 * model and fires vipExpiredEvent (loadSubscribeGears passes 1). Both kinds register the
 * disposable with addSubscribe.
 */
package app.video.player

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.BatchUnlockDataBean
import com.alrera.kalostv.pojo.VipExpiredResult
import io.reactivex.rxjava3.disposables.Disposable

class UnlockObserver(val viewModel: PlayerViewModel, val kind: Int) : HttpObserver<Any>() {
    override fun addDispose(disposable: Disposable) {
        when (kind) {
            0 -> {
                viewModel.addSubscribe(disposable)
            }

            else -> {
                viewModel.addSubscribe(disposable)
            }
        }
    }

    override fun onRequestSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val data = result as BatchUnlockDataBean
                viewModel.batchUnlockData.value = data
            }

            else -> {
                val vipExpiredResult = result as VipExpiredResult
                viewModel.vipExpiredResult = vipExpiredResult
                viewModel.vipExpiredEvent.call()
            }
        }


    }
}
