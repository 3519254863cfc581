/*
 * Handles HTTP results for two kinds of view model, chosen by kind. With kind 0, model must be a
 * HomeTabViewModel: results go to discoverListLiveData, errors post an empty list, and a non-empty
 * result logs a display event. Any other kind needs an AppViewModel and passes errors only to the
 * base handling.
 */
package app.home

import androidx.lifecycle.ViewModel
import analytics.EventLogger
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.DiscoverBean
import io.reactivex.rxjava3.disposables.Disposable

class DiscoverObserver(val model: ViewModel, val kind: Int) : HttpObserver<Any>() {

   /**
    * Registers the subscription with the owning model so that the model can dispose of it. A model
    * of the wrong type for kind throws ClassCastException.
    */
   override fun addDispose(d: Disposable) {
      when (kind) {
         0 -> (model as HomeTabViewModel).addSubscribe(d)
         else -> AppViewModel.addDisposable(model as AppViewModel, d)
      }
   }

   override fun onApiError(code: Int, errorMessage: String?, data: Any?) {
      when (kind) {
         0 -> {
            // Posts an empty list after the base handling, so observers get an update even when
            // the request fails.
            super.onApiError(code, errorMessage, data)
            (model as HomeTabViewModel).discoverListLiveData.postValue(arrayListOf<DiscoverBean>())
         }
         else -> super.onApiError(code, errorMessage, data)
      }
   }

   override fun onError(e: Throwable) {
      when (kind) {
         0 -> {
            super.onError(e)
            (model as HomeTabViewModel).discoverListLiveData.postValue(arrayListOf<DiscoverBean>())
         }
         else -> super.onError(e)
      }
   }

   override fun onRequestSuccess(data: Any?) {
      when (kind) {
         0 -> {
            // Unchecked cast: the data is assumed to be a list of DiscoverBean or null.
            val result = data as List<DiscoverBean>?
            (model as HomeTabViewModel).discoverListLiveData.postValue(result)

            result?.takeIf { it.isNotEmpty() }?.let { list ->
               val sbr = StringBuilder()
               // For example, ids 5 and 7 give "5,7," with a trailing comma.
               list.forEach { sbr.append(it.id).append(",") }

               val params = hashMapOf("module_recommend_id" to 2, "video_ids" to sbr.toString())
               EventLogger.logDisplay(HomeViewModel::class.java, params)
            }
         }
         else -> {
            data as String?
         }
      }
   }
}
