package account.viewmodel

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Stores the user fetched by get_user_info (the lite splash refreshes it on start). The request
 * is tracked with the view model's other subscriptions; kind is the caller's request number.
 */
class UserInfoCallback(private val viewModel: BaseViewModel, private val kind: Int) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onRequestSuccess(data: Any?) {
        (data as User?)?.let { UserManager.change(it) }
    }
}
