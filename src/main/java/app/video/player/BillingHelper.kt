/*
 * Connects a BaseActivity to a PurchaseViewModel so that purchase events drive the billing flow
 * and the screen's UI. The init block gets the view model scoped to the activity and links its
 * dialog events to the activity's loading dialog. When a billing data source is present, init also
 * sends purchase-state maps to launchBillingFlow, shows a toast on billing errors and closes the
 * activity shortly after a "1" result. launchBillingFlow copies the map entries into the view
 * model and then starts the purchase from those fields.
 */
package app.video.player

import android.os.Handler
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.toIntValue
import app.util2.CustomToast
import com.alrera.kalostv.base.BaseActivity
import kotlin.jvm.internal.FunctionAdapter
import topup.PurchaseViewModel

class BillingHelper(activity: BaseActivity<*, *>) {
    val activity: BaseActivity<*, *>
    val viewModel: PurchaseViewModel
    val TAG: String
    fun launchBillingFlow(payMap: HashMap<String, Any>) {
        try {
            val videoId: Any? = payMap["video_id"]
            // A missing "video_id" becomes 0 through the elvis operator before toIntValue converts
            // it.
            viewModel.requestType = (videoId ?: 0).toIntValue()

            //下面是购买的数据
            val orderId: Any? = payMap["orderId"]
            // The map keys and view model fields pair up crosswise: "orderId" goes to
            // purchaseToken, "goodId" to productId and "offerId" to orderId. A missing key becomes
            // an empty string, not null.
            viewModel.purchaseToken = (orderId ?: "").toString()
            val goodId: Any? = payMap["goodId"]
            viewModel.productId = (goodId ?: "").toString()
            val offerId: Any? = payMap["offerId"]
            viewModel.orderId = (offerId ?: "").toString()
            // The purchase starts only when both the token and the product id are non-empty;
            // orderId may be empty and is passed on unchanged. For example, a map that has
            // "goodId" but no "orderId" gives an empty purchaseToken, so the call is skipped and
            // only logged.
            if (viewModel.purchaseToken != null && viewModel.purchaseToken!!.isNotEmpty() && viewModel.productId != null && viewModel.productId!!.isNotEmpty()) {                //进行购买
                viewModel.billingDataSource?.launchBillingFlow(
                    activity, viewModel.productId!!, viewModel.purchaseToken!!, viewModel.orderId
                )
            } else {
                Log.d(TAG, "launchBillingFlow failed 参数不全")
            }
        } catch (e: Exception) {
        }
    }

    init {
        this.activity = activity
        // TAG is the host activity's class name, so log lines show which screen ran the helper.
        TAG = this.activity.javaClass.name
        // The view model is scoped to the activity, so other code on the same activity that asks
        // for PurchaseViewModel gets the same instance.
        viewModel = ViewModelProvider(activity).get(
            PurchaseViewModel::class.java
        )

        //显示加载对话框
        viewModel.uc.showDialogEvent.observe(activity, BillingFunctionObserver { _: Void? ->
            activity.showLoadingDialog()
        })

        //隐藏加载对话框
        viewModel.uc.dismissDialogEvent.observe(activity, BillingFunctionObserver { v: Void? -> activity.dismissLoadingDialog() })


        // All billing observers, including resultEvent, are registered only if the data source
        // exists when the helper is built.
        if (viewModel.billingDataSource != null) {           // 购买状态变化通知
            viewModel.billingDataSource!!.purchaseStateLiveData.observe(
                activity, Observer { map: HashMap<String, Any> -> launchBillingFlow(map) })

            // 购买失败错误通知
            viewModel.billingDataSource!!.billingErrorEvent
                .observe(activity, BillingFunctionObserver { result: Any? ->
                    val toast = CustomToast(0)
                    toast.showMessage("The subscription failed，please try again")
                    toast.show()
                })


            //观察查询到的商品信息(观察查询到的用户订阅商品)
            viewModel.billingDataSource!!.productLiveData
                .observe(activity, BillingFunctionObserver { skuDetailsList: Any? ->
                })

            // A "1" result closes the activity 1500 ms later on the main looper; any other value
            // is ignored.
            viewModel.resultEvent.observe(activity, BillingFunctionObserver { event: String ->
                if ("1" == event) {
                    Handler(activity.mainLooper).postDelayed({
                        activity.finish()
                    }, 1500)
                }
            })
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer. Equality and hashing follow the wrapped function, so
     * LiveData treats two wrappers of one function as the same observer.
     */
    class BillingFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

        override fun onChanged(t: T) {
            function.invoke(t)
        }

        @Override
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        @Override
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }
}
