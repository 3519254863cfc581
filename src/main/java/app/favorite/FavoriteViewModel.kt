/*
 * Holds the favorites library screen's state as LiveData and one-shot events, and loads its data.
 * loadFavVideos merges the favorite list with a discount response through DiscountListCombiner and
 * delivers the result on the main thread; each source is replaced by a fallback on error.
 * loadUserInfo fetches the user once. FavDeleteDialogListener reads episodeFavList and clears
 * deleting when a delete is confirmed, and formatTime turns a millisecond count into hour, minute
 * and second texts.
 */
package app.favorite

import account.viewmodel.CallbackAdapter
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import command.ActionTrigger
import command.ItemClickEvent
import app.callbacks.ActionDispatcher
import app.callbacks.MultiCallback
import app.dispatch.BundleFactory
import app.loadmore.LoadMoreStatus
import app.ui.common.ServiceObserver
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class FavoriteViewModel : BaseViewModel() {
    val loadingLiveData = MutableLiveData(false)
    val loadingLiveData2 = MutableLiveData(false)
    val messageEvent = SingleLiveEvent<ItemClickEvent>()
    val countEvent = SingleLiveEvent<Int>()
    val toastEvent = SingleLiveEvent<Boolean>()
    val episodeListData = MutableLiveData<AdapterDataEntity<EpisodeFavBean>>()
    val favVideosLiveData = MutableLiveData<MutableList<EpisodeFavBean>>()
    /**
     * Items here whose checked value is 2 are the ones the delete dialog sends for removal.
     */
    var episodeFavList: MutableList<EpisodeFavBean> = mutableListOf()
    val emptyLayoutRes = R.layout.view_empty_library
    val stateLiveData = MutableLiveData<LoadMoreStatus>()

    val buttonStates = MutableLiveData(0)

    val showDialogEvent = SingleLiveEvent<Void>()
    var deleting = false
    val enableButtonEditableEvent = MutableLiveData(false)
    val selectedEvent = SingleLiveEvent<EpisodeFavBean>()

    //计数器
    var hourText = ""
    var minuteText = ""
    var secondText = ""
    var remainingMillis = 0L
    var countDownTimer: CountDownTimer? = null
    val dialogEvent = SingleLiveEvent<Boolean>()
    val countdownTickEvent = SingleLiveEvent<Boolean>()

    val voidTrigger = ActionTrigger<Void>(CallbackDispatcher(this, 0))
    val deleteClickEvent =
        ActionTrigger<ItemClickEvent>(MultiCallback(this, 4))


    val shareClickEvent = ActionTrigger<ItemClickEvent>(CallbackAdapter(this, 4))
    val isFirstLogin = SingleLiveEvent<Boolean>()
    var user: User? = null

    fun loadUserInfo() {
        // Skips the request while a user is cached. On success the result is cast to User and
        // stored, and isFirstLogin is posted true, which postValue allows from any thread.
        if (user != null) return
        ApiServices.getInstance().getUserInfo().subscribe(object : HttpObserver<Any>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: Any?) {
                user = data as User
                isFirstLogin.postValue(true)
            }
        })
    }

    /**
     * Splits leftTime in milliseconds into whole hours, leftover minutes and leftover seconds:
     * 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3600 - 120 = 5 seconds. Values
     * below 10 go through BundleFactory.prependTo with "0", and hours are not capped at 24.
     */
    fun formatTime(leftTime: Long) {
        // 计算剩余的小时、分钟和秒钟
        val leftHour: Long = leftTime / (1000 * 60 * 60)
        this.hourText =
            if (leftHour < 10) BundleFactory.prependTo(leftHour, "0") else leftHour.toString()

        val leftMinute: Long = leftTime / (1000 * 60) - leftHour * 60
        this.minuteText =
            if (leftMinute < 10) BundleFactory.prependTo(leftMinute, "0") else leftMinute.toString()

        val leftSecond: Long = leftTime / 1000 - leftHour * 60 * 60 - leftMinute * 60
        this.secondText =
            if (leftSecond < 10) BundleFactory.prependTo(leftSecond, "0") else leftSecond.toString()

    }


    public override fun onCleared() {
        super.onCleared()
        // Stops the timer so it cannot keep ticking after the view model is cleared.
        countDownTimer?.cancel()
        countDownTimer = null
    }


    fun loadFavVideos() {
        // doFinally sits before onErrorReturn, so ActionDispatcher runs on the request's own
        // success or failure, and a failure then reaches zip as an empty list.
        val myFavVideoSupply = ApiServices.getInstance().myFavVideo(1, 1000)
            .doFinally(ActionDispatcher(
                this,
                3
            ))
            .onErrorReturn(EmptyListFallback())//自动 更换错误的 回调 为 空列表
        val baseResponseSingleSource = ApiServices.getInstance().getDiscountVideo()
            .onErrorReturn(ErrorFallbackMapper())
        // zip emits once both sources have a value, so the combiner always receives the favorites
        // and the discount result together.
        Single.zip(
            myFavVideoSupply, baseResponseSingleSource, DiscountListCombiner(this)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServiceObserver(this, 2))
    }


}
