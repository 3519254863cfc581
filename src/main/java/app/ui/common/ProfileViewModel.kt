/*
 * Holds profile-editing state as LiveData and uploads a new avatar. uploadAvatar logs an event,
 * raises the dialog event and sends the bitmap. On success it writes the returned URL into the
 * current profileSet bean. ActionDispatcher(this, 1) runs once the request terminates, whether it
 * succeeded or failed.
 */
package app.ui.common

import analytics.EventLogger
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.callbacks.ActionDispatcher
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.CountrySetBean
import com.alrera.kalostv.pojo.JobBean
import com.alrera.kalostv.pojo.PhotoUrl
import com.alrera.kalostv.pojo.ProfileSetBean
import io.reactivex.rxjava3.disposables.Disposable

class ProfileViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean?>()
    val uploadResult = MutableLiveData<Boolean?>()
    val countries = MutableLiveData<List<CountrySetBean?>?>()
    val jobs = MutableLiveData<List<JobBean?>?>()
    val profileSet = MutableLiveData<ProfileSetBean?>()

    fun uploadAvatar(mAvatraBitmap: Bitmap) {
        EventLogger.logPageEvent(ProfileViewModel::class.java, "save_avatar_edit")
        uc.showDialogEvent.call()
        ApiServices.getInstance().setUserPhoto(mAvatraBitmap).doAfterTerminate(ActionDispatcher(this, 1))
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(disposable: Disposable) {
                    // The upload subscription is not tracked
                }

                override fun onRequestSuccess(baseResponse: Any?) {
                    val photo = baseResponse as PhotoUrl?
                    val bean = profileSet.value
                    // The bean is changed in place, so profileSet observers are not notified; with
                    // no bean loaded, the URL is dropped.
                    if (bean != null) bean.avatar = photo?.url
                }
            })
    }
}
