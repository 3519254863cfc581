/*
 * Handles two kinds of server replies, chosen by mode, and registers each Disposable with the
 * AppViewModel. In mode 0 the reply is a JSON string, and an is_pop value of 1 schedules the rate
 * dialog. In any other mode the body is ignored, and a RunnableDispatcher task for the database is
 * queued on TaskExecutor under the name removeLocalAds1.
 */
package analytics2

import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver
import app.db.DatabaseService
import app.dispatch2.RunnableDispatcher
import app.ui.rate.GoodRateDialog
import app.util2.TaskExecutor

import io.reactivex.rxjava3.disposables.Disposable

import org.json.JSONException
import org.json.JSONObject

import android.util.Log

class PopupObserver(
    private val viewModel: AppViewModel,
    private val mode: Int,
) : HttpObserver<Any>() {

    override fun addDispose(d: Disposable) {
        when (mode) {
            0 -> AppViewModel.addDisposable(viewModel, d)
            else -> AppViewModel.addDisposable(viewModel, d)
        }
    }

    override fun onRequestSuccess(data: Any?) {
        when (mode) {
            0 -> {
                // A null or non-String body throws here, before the try, so the JSONException
                // catch below does not cover it.
                val json = data as String
                try {
                    // getInt throws JSONException when is_pop is missing or not numeric. Any value
                    // other than 1 skips the dialog.
                    if (JSONObject(json).getInt("is_pop") == 1) {
                        GoodRateDialog.showDelayed()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                Log.d("ADTAG", "网络请求All成功：")
                val db = DatabaseService.SingletonHolder.instance
                // The task is only queued here, not run on this thread.
                TaskExecutor.instance.addTask(RunnableDispatcher(db, 3), "removeLocalAds1")
            }
        }
    }
}
