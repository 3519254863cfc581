/*
 * Singleton whose init fills a local array with four ThreadLocal instances; INDEX is 0.
 */
package concurrency

/**
 * 线程局部变量初始化器
 * 初始化时创建 4 个 ThreadLocal 实例
 */
object ThreadLocalCache {

    init {
        val threadLocals = arrayOfNulls<ThreadLocal<Any>>(4)
        for (idx in 0..3) {
            threadLocals[idx] = ThreadLocal<Any>()
        }
    }

    @JvmField
    val INDEX = 0
}
