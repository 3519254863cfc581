/*
 * Calls load() again and again on its own background looper thread, waiting intervalMillis between
 * calls, for as long as the loader is resumed. A call is skipped, but not the next one, when
 * skipCondition returns true. resume() schedules the first refresh one interval ahead. Each
 * refresh schedules the next only while paused is false. pause() clears every pending callback.
 */
package com.td.core.base.load

import android.os.Handler
import android.os.HandlerThread
import com.td.common.utils.LogUtil
import com.td.core.base.bean.AdBean

/**
 * 定时，无限期广告加载器基类
 * @param intervalMillis 定时刷新间隔
 * @param skipCondition 刷新拦截条件，返回true拦截本次刷新
 */
abstract class PeriodicAdLoader<Bean : AdBean, Config : AdLoadConfig, Dao : AdLoadDao<Bean>>(
    private val intervalMillis: Long,
    unitId: String,
    config: Config,
    loaderListener: BaseAdLoader.LoaderLoadListener<Bean>,
    private val skipCondition: (() -> Boolean)? = null
) : BaseAdLoader<Bean, Config, Dao>(unitId, config, loaderListener) {

    private var handlerThread: HandlerThread? = null
    /**
     * The thread is created and started on first use of the handler, which happens in resume() or
     * pause().
     */
    private val handler: Handler by lazy {
        handlerThread = HandlerThread(javaClass.name).also { it.start() }
        Handler(handlerThread!!.looper)
    }

    @Volatile
    private var paused = true

    private fun refresh() {
        if (skipCondition == null || !skipCondition.invoke()) {
            load()
        } else {
            LogUtil.d("本次刷新被拦截掉了")
        }
        // This takes the same lock as pause(). So once pause() returns, a refresh that is already
        // running cannot post another one.
        synchronized(this) {
            if (!paused) {
                handler.postDelayed({ refresh() }, intervalMillis)
            }
        }
    }

    override fun isRefresh(): Boolean {
        return true
    }

    @Synchronized
    fun resume() {
        if (!paused) {
            return
        }

        paused = false
        handler.postDelayed({ refresh() }, intervalMillis)
    }

    @Synchronized
    fun pause() {
        paused = true
        handler.removeCallbacksAndMessages(null)
    }
}
