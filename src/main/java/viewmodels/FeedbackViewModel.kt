package viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.FeedbackImageBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The feedback form (FeedbackFragment): text, contact, up to three pictures, sent with
 * feedback_question. An empty text is refused before anything is sent.
 */
class FeedbackViewModel : BaseViewModel() {
    /** The feedback type from the "type" argument. */
    @JvmField
    var type = 0

    /** The picture slot the picker fills next; ClickProxy.pickImage sets it. */
    @JvmField
    var imageData: MutableLiveData<FeedbackImageBean>? = null

    @JvmField
    val images = listOf(MutableLiveData<FeedbackImageBean>(), MutableLiveData<FeedbackImageBean>(), MutableLiveData<FeedbackImageBean>())

    @JvmField
    val content = MutableLiveData("")

    @JvmField
    val contact = MutableLiveData("")

    @JvmField
    val submitSuccess = SingleLiveEvent<Void>()

    @JvmField
    val openMyFeedback = SingleLiveEvent<Boolean>()

    fun submit() {
        val text = content.value.orEmpty().trim()
        if (text.isEmpty()) {
            ToastUtils.show(AppUtils.getApp().getString(R.string.feedback_empty))
            return
        }
        val bitmaps: MutableList<Bitmap?> = images.map { it.value?.bitmap }.toMutableList()
        ApiServices.getInstance().feedBack(text, contact.value.orEmpty().trim(), type.toString(), bitmaps)
            .subscribe(object : HttpObserver<String>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(result: String?) {
                    submitSuccess.call()
                }
            })
    }

    fun showMyFeedback() {
        openMyFeedback.value = true
    }
}
