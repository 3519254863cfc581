/*
 * Handles API responses for a LoginViewModel in two modes chosen by the mode number. Mode 0 fires
 * clickEvent on success and, on error -600, shows the server message and flags the email or code
 * field named by error_column in the raw body. Any other mode sets timerState to 1 and starts a
 * once-per-second interval that it stores in the view model's timerDisposable. The interval is
 * guarded by isCounting, so a second success while counting does not start another. Both modes
 * hand their subscription to the view model.
 */
package welfare

import app.util2.CustomToast
import app.util2.JsonUtils2
import com.google.gson.JsonObject
import com.alrera.kalostv.api.observer.HttpObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 网络请求观察者，用于处理 API 响应
 * @param viewModel 视图模型
 * @param mode 0：成功时触发 clickEvent，出错时按 error_column 更新状态；其他：成功时启动每秒一次的计时
 */
class ResponseObserver(
    val viewModel: LoginViewModel, 
    val mode: Int
) : HttpObserver<Any>() {

    override fun addDispose(disposable: Disposable) {
        // Both branches register the subscription with the view model, so mode does not change how
        // it is disposed.
        when (mode) {
            0 -> viewModel.addSubscribe(disposable)
            else -> viewModel.addSubscribe(disposable)
        }
    }

    override fun onRequestSuccess(o: Any?) {
        when (mode) {
            0 -> {
                viewModel.clickEvent.call()
            }
            else -> {
                // This is set on every success, even when a count is already running and no new
                // interval starts.
                viewModel.timerState.value = 1
                // 避免重复启动计时
                if (!viewModel.isCounting) {
                    // The flag is set before the interval is built because takeWhile reads it on
                    // every tick, and a false value would end the stream at once.
                    viewModel.isCounting = true
                    // 释放旧的定时器
                    viewModel.timerDisposable?.dispose()
                    // 每秒回调一次
                    viewModel.timerDisposable = Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .doOnSubscribe(VideoTimerConsumer(viewModel, 0))
                        // 切换到主线程执行 UI 更新
                        .observeOn(AndroidSchedulers.mainThread())
                        // CountdownConsumer clears isCounting at 0, which ends the ticks.
                        .takeWhile { viewModel.isCounting }
                        .subscribe(
                            CountdownConsumer(viewModel, 0),
                            ModelConsumer(viewModel, 0)
                        )
                }
            }
        }
    }

    override fun onApiError(errCode: Int, message: String?, raw: Any?) {
        when (mode) {
            0 -> {
                // Only code -600 with a non-empty message does anything in mode 0; other codes and
                // empty messages are ignored.
                if (errCode == -600) {
                    if (!message.isNullOrEmpty()) {
                        // 弹出后端返回的错误提示
                        CustomToast(0).apply {
                            showMessage(message)
                            show()
                        }

                        // 根据出错字段更新对应的 ViewModel LiveData 状态
                        raw?.let {
                            if (it is String) {
                                val json = JsonUtils2.fromJson2(it, JsonObject::class.java)
                                // An "email" column sets isLoggedIn and a "code" column sets
                                // isVerified (the two fields' error states). A missing or other column, or a raw value that is not
                                // a String, only shows the toast.
                                val column = json?.get("error_column")?.asString
                                if (column == "email") {
                                    viewModel.isLoggedIn.value = true
                                } else if (column == "code") {
                                    viewModel.isVerified.value = true
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Outside mode 0 an error only shows the message; error_column is not read and no
                // field state changes.
                if (errCode == -600 && !message.isNullOrEmpty()) {
                    CustomToast(0).apply {
                        showMessage(message)
                        show()
                    }
                }
            }
        }
    }
}
