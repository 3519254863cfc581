/*
 * Lets one object serve as several callback interfaces. Each override casts target to the type
 * that callback serves and forwards to it, so each instance works only for the callbacks that
 * match its target. The longest path registers a listener holder with the analytics bridge, trying
 * origin "clx" first and then "crash". When either succeeds, it moves the host's pending listeners
 * into a new registry that the holder and the host share. The other overrides refresh or load the
 * home feed, fire item-click events, create OkHttp event listeners, report failures to
 * RemoteConfigManager and hand success results to an ActivityLambda.
 */
package account.viewmodel

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.AnalyticsHost
import analytics.ListenerHolder
import android.util.Log
import android.view.View
import command.ActionSource
import command.ActionTrigger
import command.ItemClickEvent
import app.analytics.bridge.AnalyticsBridge
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.perf.config.RemoteConfigManager
import com.alrera.kalostv.ui.main.MainActivity
import connector.AnalyticsConnector
import connector.Provider
import crashlog.NdkLogger
import events.AnalyticsWrapper
import events.ListenerDispatcher
import events.ListenerRegistry
import home.HomeActions
import app.home.HomeViewModel
import listener.ItemClickListener
import listener.RefreshListener
import logging.LogListener
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import app.video.player.SharedTransitionState

/**
 * Adapter that bridges several callback types (OnSuccessListener, OnFailureListener,
 * EventListener.Factory, etc.) to the object held in [target].
 */
class AnalyticsCallbackAdapter(
    private val target: Any
) : OnSuccessListener<Any?>,
    EventListener.Factory,
    ItemClickListener,
    OnFailureListener,
    RefreshListener,
    ActionSource,
    AnalyticsConnector.AnalyticsConnectorListener {

    override fun onAnalyticsConnectorAvailable(connector: Provider) {
        val host = target as AnalyticsHost
        val logger = NdkLogger.instance
        logger.logDebug("AnalyticsConnector now available.")

        val bridge = connector.get() as AnalyticsBridge
        val wrapper = AnalyticsWrapper(bridge)
        val holder = ListenerHolder()
        // A null result means the listener was not registered. The "crash" origin is tried only
        // after "clx" fails, and a success there also logs a warning to update the Analytics SDK.
        var reg = bridge.registerListener("clx", holder)

        if (reg == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            reg = bridge.registerListener("crash", holder)
            if (reg != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }

        if (reg != null) {
            logger.logDebug("Registered Firebase Analytics listener.")
            val registry = ListenerRegistry()
            val unit = TimeUnit.MILLISECONDS
            val dispatcher = ListenerDispatcher(wrapper)
            // The host stays locked while its pendingListeners are copied and while listener and
            // handle are set on both the holder and the host. Other code that synchronizes on the
            // host therefore never sees a half-copied list, or only one of the pair set.
            synchronized(host) {
                for (l in host.pendingListeners) {
                    registry.add(l as LogListener)
                }
                holder.listener = registry
                holder.handle = dispatcher
                host.listener = registry
                host.handle = dispatcher
            }
            return
        }
        // Reached only when both origins returned null.
        logger.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }

    override fun call() {
        val vm = target as HomeViewModel
        // In loadPhase 0 this fires refreshEvent instead of loading. Any other phase calls
        // loadFeed directly.
        if (vm.loadPhase == 0) {
            vm.refreshEvent.call()
        } else {
            vm.loadFeed()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter, view: View, position: Int) {
        // The tapped view is stored as the cover view before the click event is fired. The event
        // carries the adapter item at that position together with the position itself.
        SharedTransitionState.setCoverView(view)
        (target as ActionTrigger).fire(ItemClickEvent(adapter.getItem(position), position))
    }

    override fun create(call: Call): EventListener {
        return Util.iII1lliI1LL1(target as EventListener, call)
    }

    override fun onRefresh() {
        HomeActions.refresh(target as HomeActions)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.zenmeRel1L1(target as RemoteConfigManager, e)
    }

    override fun onSuccess(result: Any?) {
        // The success result is passed unchanged to the ActivityLambda held in target.
        val i = MainActivity.initialValue
        (target as ActivityLambda).invoke(result)
    }
}
