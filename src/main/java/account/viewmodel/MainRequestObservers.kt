package account.viewmodel

import analytics2.Analytics2
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.SwitchAccountBean
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

/**
 * MainActivity's requests on its AccountViewModel: kind 0 the splash ad click, kind 1 the website
 * account of a share code (a different user is switched to), kind 2 the attribution upload.
 */
class ViewModelRequestObserver(private val viewModel: AccountViewModel, private val kind: Int) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onRequestSuccess(data: Any?) {
        if (kind == 1) {
            AccountViewModel.postAccountSwitch(data as SwitchAccountBean?)
        }
    }
}

/**
 * The report of a notification click; the answer carries nothing to apply.
 */
class NotificationClickObserver(private val viewModel: AccountViewModel, private val kind: Int) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onRequestSuccess(data: Any?) {
    }
}

/**
 * The claim of a reward ad watched in an earlier session (accomplish_welfare "ads" or the sign
 * reward); the server credits it, the local record is removed by the caller.
 */
class AdRewardObserver(private val viewModel: AppViewModel, private val accomplishId: Int, private val kind: Int) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        AppViewModel.addDisposable(viewModel, d)
    }

    override fun onRequestSuccess(data: Any?) {
    }
}

/**
 * Ends an attribution request: the attribution lines logged so far are sent.
 */
class AttributionFinally : Action {
    override fun run() {
        Analytics2.instance.flushAttrLog()
    }
}
