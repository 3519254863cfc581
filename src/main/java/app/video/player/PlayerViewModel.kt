package app.video.player

import analytics.AdEvents
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.AppUtils
import app.web.layout.ActivityUtils
import app.purchase.PurchaseEvents
import app.util2.CustomToast
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.BatchUnlockDataBean
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.VipExpiredResult
import com.alrera.kalostv.pojo.video.BuyEpisodeBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerViewModel : ViewModel() {

    var videoId = 0
    var episodeNum: Int? = null

    var currentPosition: Int = 0
    var checkState = 0
    var isLoading = SingleLiveEvent<Boolean>()

    var sourcePage = ""
    var vipExpiredResult: VipExpiredResult? = null

    var episodeList = listOf<EpisodeInfoBean>()
    val episodeLiveData = MutableLiveData<MutableList<EpisodeInfoBean>?>()

    val vipExpiredEvent = SingleLiveEvent<Boolean>()

    val otherEpisodesLiveData = SingleLiveEvent<List<EpisodeInfoBean>>()
    val episodesLiveData = SingleLiveEvent<List<EpisodeInfoBean>>()
    val recentEpisodesLiveData = SingleLiveEvent<List<EpisodeInfoBean>>()

    var currentEpisodeLiveData = MutableLiveData<EpisodeInfoBean?>(null)

    var currentIndex = 0  // the index that video is playing

    val batchUnlockLiveData = SingleLiveEvent<BatchUnlockDataBean>()

    val productLiveData = MutableLiveData<ChargeProductBean>()

    fun onCheckCodeDone() {
    }

    /**
     * Every subscription added here is disposed in onCleared, so requests stop delivering into a
     * cleared ViewModel.
     */
    private val disposables = mutableSetOf<Disposable>()

    /**
     * Null disposables are ignored; the set keeps one entry per distinct disposable.
     */
    fun addSubscribe(disposable: Disposable?) {
        if (disposable != null) {
            disposables += disposable
        }
    }

    override fun onCleared() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        super.onCleared()
    }

    fun loadEpisodes(
        contents: List<EpisodesContent>,
        startIndex: Int,
        replace: Boolean,
        reason: EpisodesGetReason
    ) {
    }

    private class BuyEpisodeObserver(
        val episodeIndex: Int,
        val viewModel: PlayerViewModel,
        val eventType: Int
    ) : HttpObserver() {
        override fun addDispose(disposable: Disposable?) {
            viewModel.addSubscribe(disposable)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A failed purchase request is surfaced through purchaseFailedEvent after the base
            // handling.
            viewModel.purchaseFailedEvent.call()
            Log.d("recharge_purchase", "error")
        }

        override fun onRequestSuccess(result: Any?) {
            val bean = result as BuyEpisodeBean?
            CustomToast(0).apply {
                showMessage(ActivityUtils.getAppContext().getString(R.string.successfully_unlocked))
                show()
            }
            val user = UserManager.getUser()
            // Balances missing from the response are stored as 0.
            user.coins = bean?.residueCoin ?: 0
            user.bonus = bean?.residueBonus ?: 0
            UserManager.change(user)
            // The playing episode is reset to null only when the unlocked index is the one
            // playing.
            if (episodeIndex == viewModel.currentIndex) {
                viewModel.currentEpisodeLiveData.setValue(null)
            }
            AdEvents.trackers.trackFullEvent(
                eventType,
                episodeIndex,
                "default",
                bean?.consumeCoin,
                bean?.consumeVoucher,
                viewModel.sourcePage,
                viewModel.episodeNum,
            )
            Log.d("recharge_purchase", "onRequestSuccess")
        }
    }

    private class EpisodesObserver(
        val reason: EpisodesGetReason,
        val viewModel: PlayerViewModel
    ) :
        HttpObserver() {
        override fun addDispose(disposable: Disposable?) {
            viewModel.addSubscribe(disposable)
        }

        override fun notExistVideo(any: Any?) {
            // A missing video is signalled by setting episodeLiveData to null.
            viewModel.episodeLiveData.value = null
        }

        override fun onRequestSuccess(result: Any?) {
            val episodes = result as List<EpisodeInfoBean>
            Log.d("time_getEpisodesList", "1")
            // branches on the declaration position of the reason
            when (reason.ordinal) {
                // Reordering EpisodesGetReason constants changes which LiveData receives the
                // result; ordinals 2 and 5 share one target.
                2, 5 -> {
                    viewModel.episodesLiveData.value = episodes
                }

                1 -> {
                    viewModel.recentEpisodesLiveData.value = episodes
                }

                // Ordinal 3 caches the list for ClickTracker and loads only the first item's
                // contents, from index 0, without replacing.
                3 -> {
                    ClickTracker.cachedEpisodes = episodes
                    episodes.getOrNull(0)?.lists?.let {
                        viewModel.loadEpisodes(
                            it, 0, false,
                            EpisodesGetReason.ChangeVideoEndRecommend
                        )
                    }
                }

                else -> {
                    viewModel.otherEpisodesLiveData.value = episodes
                }
            }
        }
    }

    class UserPaymentObserver(
        val sourcePage: String,
        val viewModel: PlayerViewModel,
        val productId: String,
        val price: Double,
    ) :
        HttpObserver() {
        override fun addDispose(disposable: Disposable?) {
            viewModel.addSubscribe(disposable)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onRequestSuccess(result: Any?) {
            val data = result as String
            AppUtils.handlePurchaseResult(sourcePage)
            // Takes the pay type of the first selected entry, falling back to 1 when there is no
            // result, list or selection.
            val payType =
                viewModel.userPaymentResult?.list?.firstOrNull { it.selected }?.payType
                    ?: 1
            PurchaseEvents.logCustomPurchase(
                false,
                sourcePage,
                payType,
                productId,
                null,
                price,
                null
            )
        }

        override fun onApiError(code: Int, msg: String?, data: Any?) {
            super.onApiError(code, msg, data)
            // State 3 clears loading whatever the error code.
            if (viewModel.checkState == 3) {
                viewModel.loadingEvent.value = false
            }
            // Code -405 drives a retry state: from state 1, wait 5 seconds, move to state 2 and
            // call onCheckCodeDone; in state 2 loading is cleared. Other codes reset the state to
            // 0.
            if (code == -405) {
                if (viewModel.checkState == 1) {
                    // Runs in viewModelScope, so the delayed step is cancelled if the ViewModel is
                    // cleared within the 5 seconds.
                    viewModel.viewModelScope.launch {
                        delay(5000)
                        viewModel.checkState = 2
                        viewModel.onCheckCodeDone()
                    }
                } else if (viewModel.checkState == 2) {
                    viewModel.loadingEvent.value = false
                }
            } else {
                viewModel.checkState = 0
            }
        }
    }

    var userPaymentResult: UserPaymentResult? = null

    val loadingEvent = SingleLiveEvent<Boolean>()
    val purchaseFailedEvent = SingleLiveEvent<Boolean>()
}
