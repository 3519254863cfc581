/*
 * Delivers Handler messages to a listener held only through a WeakReference, so the handler does
 * not keep the listener alive; once it is collected, messages are silently dropped.
 */
package com.td.common.tools

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class WeakHandler : Handler {
    interface MessageListener {
        fun handleMessage(msg: Message)
    }

    private val listenerRef: WeakReference<MessageListener>

    constructor(listener: MessageListener) {
        listenerRef = WeakReference(listener)
    }

    constructor(
        looper: Looper,
        listener: MessageListener
    ) : super(looper) {
        listenerRef = WeakReference(listener)
    }

    override fun handleMessage(msg: Message) {
        val listener = listenerRef.get()
        listener?.handleMessage(msg)
    }
}
