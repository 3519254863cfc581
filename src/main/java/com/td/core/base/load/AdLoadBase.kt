/*
 * Tracks one request state and one timeout queue per unitId in companion maps, so every loader
 * subclass instance sees the same entries for a given unit. startTimeout posts a delayed call to
 * onRequestTimeout, which by default marks the unit TIMEOUT. cancelQueue clears and quits that
 * queue once a result arrives, so the delayed call never fires.
 */
package com.td.core.base.load

import android.text.TextUtils
import com.td.common.tools.queue.TaskQueue
import com.td.core.constants.AdState
import java.util.concurrent.ConcurrentHashMap

abstract class AdLoadBase {

    fun setState(unitId:String, state: AdState){
        stateMap[unitId] = state
    }

    fun getState(unitId:String): AdState {
        // An empty unitId reads as FAIL without touching the map.
        if (TextUtils.isEmpty(unitId)) {
            return AdState.FAIL
        }
        // A unitId that was never set reads as PENDING.
        return stateMap[unitId] ?: AdState.PENDING
    }

    fun isInProgress(unitId:String):Boolean{
        return getState(unitId) == AdState.PROGRESS
    }

    /**
     * 超时处理
     */
    fun startTimeout(unitId:String,requestId:String,timeout:Long){
        if(!TextUtils.isEmpty(unitId) && !queueMap.containsKey(unitId)){
            queueMap[unitId] = TaskQueue.queue(unitId)
        }
        val taskQueue = queueMap[unitId]!!
        // Clearing pending tasks first means a second startTimeout for the same unit replaces the
        // earlier delayed timeout rather than adding a second one.
        taskQueue.clearPending()
        taskQueue.startDefault().postDelayed(timeout) { _, _ ->
            onRequestTimeout(unitId, requestId)
        }
    }

    /**
     * 处理超时回调
     */
    open fun onRequestTimeout(unitId: String, requestId: String) {
        setState(unitId, AdState.TIMEOUT)
    }
    /**
     * 取消顾虑队列，因为广告已经加载完了，所以不必等待超时了
     */
    fun cancelQueue(unitId: String) {
        if(!TextUtils.isEmpty(unitId) && !queueMap.containsKey(unitId)){
            queueMap[unitId] = TaskQueue.queue(unitId)
        }
        val queue = queueMap[unitId]
        if(queue != null){
            queue.clearPending()
            queue.quit()
        }
    }

    companion object {

        /**
         * 每个广告位的请求状态
         */
        private val stateMap = ConcurrentHashMap<String, AdState>()

        /**
         * 每个广告位的超时处理队列
         */
        private val queueMap = ConcurrentHashMap<String, TaskQueue>()
    }

}
