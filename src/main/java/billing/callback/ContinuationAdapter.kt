/*
 * Routes several unrelated callback interfaces into one class whose behaviour depends on the
 * runtime type of target. Each override casts target to the type it needs: a TaskCompletionSource,
 * TaskPairSource, HomeViewModel, ActionTrigger, BillingDataSource or AFb1rSDK. An instance must
 * therefore be built with a target that matches the interface it is used through, or the call
 * throws ClassCastException.
 */
package billing.callback

import android.os.Handler
import android.util.Log

import analytics2.Analytics2

import command.ActionTrigger
import command.CommandAction
import command.ItemClickEvent
import app.home.HomeViewModel
import app.observe.BundleObserver
import app.util2.JsonUtils

import billing.logging.PurchasesResponseListener

import com.android.billingclient.api.BillingResult
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1eSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.alrera.kalostv.utils.billing.BillingDataSource

/**
 * general adapter of various asynchronous callback interfaces to task continuation
 */
class ContinuationAdapter(@JvmField val target: Any) : Continuation<Any?, Any?>, SuccessContinuation<Void?, Any?>, BundleObserver, AFd1eSDK.AFa1vSDK, PurchasesResponseListener, CommandAction {
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        // A task that ends unsuccessfully without an exception, such as a cancelled one, sets
        // neither a result nor an exception on the source.
        if (task.isSuccessful) completionSource.setResult(task.result) else if (task.exception != null) completionSource.setException(task.exception!!)
        return null
    }

    @Throws(Exception::class)
    override fun then(ignored: Void?): Task<Any?> {
        return (target as TaskPairSource).run {
            val firstTask = firstCache.get()
            val secondTask = secondCache.get()
            // whenAllComplete finishes once both tasks finish, whether they succeed or fail.
            // AdLoadCallback then runs on executor and receives both tasks.
            Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(executor,
                AdLoadCallback(this, firstTask, secondTask)
            )
        }
    }

    override fun postBundleResult(bundle: Any) {
        (target as HomeViewModel).toastEvent.postValue((bundle as ItemClickEvent<String?>).content())
    }

    override fun refresh() {
        (target as ActionTrigger<*>).trigger()
    }

    override fun onPurchasesResult(billingResult: BillingResult, purchases: List<*>) {
        val handler: Handler = BillingDataSource.handler
        val dataSource = target as BillingDataSource
        // response code 0 means OK
        if (billingResult.responseCode != 0) {
            Log.e("TrivialDrive:BillingDataSource", "Problem getting purchases: " + billingResult.debugMessage)
        } else {
            dataSource.handlePurchases(purchases, dataSource.knownProducts)
        }
        // The analytics event with code 204 is sent after both success and failure. The inner
        // catch covers serialising and sending, and the outer catch covers obtaining the instance.
        try {
            val analytics = Analytics2.instance
            try {
                analytics.send(hashMapOf("code" to "204",
                    "purchasesResult" to JsonUtils.toJson(billingResult), "purchaseList" to JsonUtils.toJson(purchases)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }catch (e:Exception){}
    }

    override fun onConfigurationChanged(init_enable: Boolean) {
        AFb1rSDK.IILlLlLL(target as AFb1rSDK, init_enable)
    }
}
