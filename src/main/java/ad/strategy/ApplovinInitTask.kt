package ad.strategy

import app.content.AdCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 这个是创建一个对象让回调可以携带外层的参数
 */
class ApplovinInitTask(val primary: AdManager, val adUnit: AdRequest,
                       val started: AtomicBoolean,
                       val state: AdChain,
                       val key: String,
                       val callback: AdCallback,
                       val secondary: AdManager,
                       val attempts: Ref.IntRef)
