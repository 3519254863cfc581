/*
 * Handles incoming Firebase Cloud Messaging traffic and token refreshes. A message with a data
 * payload is first reported to analytics as a "logPush" event and then handed to PushNotifier. A
 * message with only a notification is handed over without the analytics step. Before forwarding,
 * each message gets a running "code" number in its data map. A refreshed token is saved to
 * preferences and registered with the API on the io scheduler, with the result observed on the
 * main thread.
 */
package com.alrera.kalostv.service

import analytics2.Analytics2
import app.ui.common.ServiceObserver
import app.util2.JsonUtils2
import app.util2.SpUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alrera.kalostv.api.ApiServices
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import DalsaDex.PushNotifier

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        @JvmField
        var messageCount = 0
    }

    var disposables: CompositeDisposable? = null

    fun forwardMessage(message: RemoteMessage) {
        // messageCount is a process-wide static, so numbering restarts at 1 after the process
        // dies; the third forwarded message, for example, carries "code" = "3".
        messageCount++
        message.data.put("code", messageCount.toString())

        val pageData: MutableMap<String, String> = message.data

        PushNotifier.handlePush(this, pageData)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(
            "MyFirebaseMsgService",
            "From: " + remoteMessage.from
        )

        // The data payload wins: a message with both data and a notification goes only through
        // this branch, and a message with neither is dropped without forwarding.
        if (remoteMessage.getData().size > 0) {
            Log.d(
                "MyFirebaseMsgService",
                "Message data payload: " + remoteMessage.getData()
            );
            val instance = Analytics2.ProducerHolder.instance
            // Any failure while building or sending the analytics event is swallowed, so the
            // message is still forwarded below.
            try {
                val kv: HashMap<String, String> = HashMap()
                kv.put("code", "103")
                kv.put("event", "logPush")
                kv.put("data", JsonUtils2.toJson2(remoteMessage.data))
                kv.put("notification", JsonUtils2.toJson2(remoteMessage.notification))
                instance.send(kv)
            } catch (ignored: Exception) {
            }

            this.forwardMessage(remoteMessage)
        } else if (remoteMessage.notification != null) {
            // The else-if condition already checked notification for null, which is what the !!
            // below relies on.
            val notification: RemoteMessage.Notification? = remoteMessage.notification

            Log.d(
                "MyFirebaseMsgService", "Message Notification Body: "
                        + notification!!.body
            )
            this.forwardMessage(remoteMessage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables?.clear()
    }

    /**
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token")
        // The token is stored before the network call, so it stays saved even if registration
        // fails.
        SpUtils.getInstance("").putString2("firebase_token", token)
        ApiServices.getInstance().registerPush(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServiceObserver(this, 1))
    }
}
