/*
 * One HTTP observer shared by several view models, where the integer type decides both the class
 * the model is cast to and what success and error do. Types 0, 1, 3 and 4 register the disposable
 * on the subscribe, top-up, welfare and video-history models, and any type not listed goes to the
 * purchase-history model. A model that does not match its type throws ClassCastException. On
 * success, type 0 does nothing, 1 shows a restore toast, 2 announces a bonus, 3 reloads welfare
 * data, 4 reads a pop flag, and the rest update the current user.
 */
package app.subscribe

import app.util2.CustomToast
import app.util2.JsonUtils2
import app.util2.SpUtils2
import app.web.layout.ActivityUtils
import analytics3.AnalyticsEvents
import com.google.gson.JsonObject
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import topup.TopupViewModel
import welfare.BonusViewModel
import welfare.WelfareViewModel
import app.video.ui.VideoHistoryViewModel
import app.purchase.PurchaseHistoryViewModel

class TypedHttpObserver(val model: BaseViewModel, val type: Int) : HttpObserver<Any>() {
    override fun addDispose(disposable: Disposable) {
        when (type) {
            0 -> {
                val viewModel = model as SubscribeViewModel2
                viewModel.addSubscribe(disposable)
            }
            1 -> {
                val viewModel = model as TopupViewModel
                viewModel.addSubscribe(disposable)
            }
            // Type 2 registers the disposable nowhere, so that request is not tied to any model.
            2 -> {

            }
            3 -> {
                val viewModel = model as WelfareViewModel
                viewModel.addSubscribe(disposable)
            }
            4 -> {

                val viewModel = model as VideoHistoryViewModel
                viewModel.addSubscribe(disposable)
            }
            else -> {
                val viewModel = model as PurchaseHistoryViewModel
                viewModel.addSubscribe(disposable)
            }
        }
    }

    override fun onError(e: Throwable) {
        // Every type runs the base onError first; only type 1 adds a restore_failed toast.
        when(type){
            1->{
                super.onError(e)
                val toast = CustomToast(0)
                toast.setMessage(
                    ActivityUtils.getAppContext().getString(R.string.restore_failed)
                )
                toast.show()
            }
            else->{
                super.onError(e)
            }
        }
    }

    override fun onRequestSuccess(t: Any?) {
        when (type) {
            // Type 0 ignores the reply; SubscribeListObserver uses it only so the upload's
            // disposable is held by the subscribe view model.
            0 -> {


            }

            1 -> {
                val toast = CustomToast(0)
                toast.setMessage(
                    ActivityUtils.getAppContext().getString(R.string.restore_success)
                )
                toast.show()
            }

            2 -> {

                // num_bonus_receive is filled with bonusAmount from the BonusViewModel, which is
                // null when bonusLiveData holds no value.
                val toast = CustomToast(0)
                toast.setMessage(
                    String.format(
                        ActivityUtils.getAppContext().getString(R.string.num_bonus_receive),
                        (model as BonusViewModel).bonusLiveData.value?.bonusAmount
                    )
                )
                toast.show()
                // The earlier cast smart-casts model to BonusViewModel, so claimEvent is reached
                // without casting again.
                model.claimEvent.call()
                SpUtils2.getInstance().putBoolean("is_free_receive_bonus",true)
            }

            3 -> {
                val response = t as String?
                val viewModel = model as WelfareViewModel
                // The user info and welfare list reload whether or not the body is present or
                // parses.
                viewModel.loadUserInfo(from = true)
                viewModel.loadWelfareList(flag = false)
                if (response != null) {
                    try {
                        // A missing bonus field gives 0, and any other parse failure is swallowed,
                        // leaving scrollEvent unchanged; for example, {"bonus":5} sets scrollEvent
                        // to 5 and logs 5 units of bonus currency.
                        val bonus = JsonUtils2.fromJson2(response, JsonObject::class.java).get("bonus")?.asInt ?: 0
                        viewModel.scrollEvent.value = bonus
                        if (bonus > 0) {
                            AnalyticsEvents.logEarnVirtualCurrency(
                                value = bonus,
                                currencyName = "bonus"
                            )
                        }
                    } catch (_: Exception) {

                    }
                }
            }

            4 -> {
                val response = t as String?
                try {

                    val obj: JSONObject = JSONObject(response)
                    // A missing is_pop throws JSONException, which is caught and printed; only a
                    // value of 1 is written to pageNumberLive.
                    val isPop = obj.getInt("is_pop")
                    if (isPop == 1)
                        (model as VideoHistoryViewModel).pageNumberLive.value = isPop
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            else -> {
                // A null User is replaced by a fresh User() before it reaches UserManager.change
                // and userEvent, so observers never receive null.
                val response = t as User?
                var user = response
                if (user == null) {
                    user = User()
                }

                UserManager.change(user, false)

                (model as PurchaseHistoryViewModel).userEvent.postValue(user)
            }
        }
    }
}
