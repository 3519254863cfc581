/*
 * Sends one HttpObserver's disposables and successful responses to a view model chosen by type: 0
 * is ProfileViewModel, 1 WelfareViewModel, 2 VideoHistoryViewModel, and anything else
 * EpisodeViewModel. The view model passed in must match the type, because each branch casts it and
 * a mismatch throws ClassCastException. addDispose hands the subscription to that model so it is
 * tracked there. onRequestSuccess then casts the response to the payload that type expects.
 */
package app.ui.common

import android.view.Gravity
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SpUtils2
import app.video.player.EpisodeViewModel
import app.video.ui.VideoHistoryViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.pojo.CountrySetBean
import io.reactivex.rxjava3.disposables.Disposable
import welfare.WelfareViewModel

class ProfileHttpObserver(private val viewModel: BaseViewModel, private val type: Int) : HttpObserver<Any>() {
    override fun addDispose(disposable: Disposable) {
        when (type) {
            0 -> (viewModel as ProfileViewModel).addSubscribe(disposable)
            1 -> (viewModel as WelfareViewModel).addSubscribe(disposable)
            2 -> (viewModel as VideoHistoryViewModel).addSubscribe(disposable)
            else -> (viewModel as EpisodeViewModel).addSubscribe(disposable)
        }
    }

    override fun onRequestSuccess(baseResponse: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = baseResponse as List<CountrySetBean>?
                (viewModel as ProfileViewModel).countries.value = list
            }
            // The check-in bean is cached as JSON before the view model handles it, and
            // canLoadMore is cleared even when the response is null.
            1 -> {
                // baseResponse is CheckinBean
                // Save to cache and update data
                val bean = baseResponse as CheckinBean?
                if (bean != null) SpUtils2.getInstance().putString2("welfare_checkin_cache", JsonUtils2.toJson2(bean))
                val welfareViewModel = viewModel as WelfareViewModel
                welfareViewModel.canLoadMore = false
                if (bean != null) welfareViewModel.handleCheckin(bean)
            }
            2 -> {
                // History item removed: show a success toast, then update the history view model
                val title = baseResponse as String
                val customToast = CustomToast(0)
                customToast.showWithBackground(-1291845632, DisplayTextUtils.getString(R.string.remove_successfully))
                // Gravity is set on the underlying toast after showWithBackground and before show,
                // so the message appears centred.
                customToast.toast.setGravity(Gravity.CENTER, 0, 0)
                customToast.show()
                (viewModel as VideoHistoryViewModel).fetchHistory(true)
            }
            else -> {
                val title = baseResponse as String
            }
        }
    }
}
