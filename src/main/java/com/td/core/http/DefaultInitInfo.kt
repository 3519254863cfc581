package com.td.core.http

import android.content.Context
import com.td.core.context.TDContext

/**
 * 默认的 InitInfo 实现。
 * @param context 当 context 为 null 时，回退到 TDContext.getContext()。
 */
class DefaultInitInfo(
    private val context: Context?
) : HttpHelper.InitInfo {
    override val applicationContext: Context
        get() = context ?: TDContext.getContext()
    /**
     * Always false, so the lazy init path never turns on NoHttp debug logging.
     */
    override val isDebug: Boolean
        get() = false
}
