/*
 * Bridges several callback interfaces to one receiver. Each override casts receiver to the type it
 * expects and forwards the call to it, so an instance only works for the callbacks that match the
 * object it was built with. MineViewModel builds one with itself to handle item clicks.
 */
package app.history2

import command.CommandAction
import command.ItemClickEvent
import app.futures.CompleterHandler
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import kotlinx.coroutines.Deferred
import org.json.JSONObject

class MineCallbackAdapter(private val receiver: Any) : CommandAction<Any?>,
    GraphRequest.GraphJSONObjectCallback, OnCompleteListener<String>,
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun execute(args: Any?) {
        // The cast throws if args is not an ItemClickEvent; postValue lets this run off the main
        // thread.
        val event = args as ItemClickEvent
        val item = event.item
        (receiver as MineViewModel).profileData.postValue(item)
    }

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        LiteProfileActivity.handleFacebookGraphResult(receiver as LiteProfileActivity, obj)
    }

    override fun onComplete(task: Task<String>) {
        LiteMainActivity.handleTokenTask(receiver as LiteMainActivity, task)
    }

    /**
     * Completes the completer when the Deferred finishes; the returned string only labels the
     * future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val result = receiver as Deferred<Any?>
        result.invokeOnCompletion(CompleterHandler(completer, receiver))
        return "Deferred.asListenableFuture"
    }
}
