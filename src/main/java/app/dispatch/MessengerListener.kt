/*
 * Callback that receives a bound Messenger with its MessengerClient.Binding.
 */
package app.dispatch

import android.os.Messenger

interface MessengerListener {
    fun onMessengerBound(messenger: Messenger, binding: MessengerClient.Binding)
}
