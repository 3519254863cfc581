package concurrency

/**
 * 时间源提供者接口
 */
interface TimeSourceProvider {
    /**
     * 获取时间源
     */
    fun getTimeSource(): kotlin.time.zenmeRel1L1_2
}
