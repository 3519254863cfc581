/*
 * Open BaseTimeSource subclass constructed with 0; its DEFAULT unit ordinal is 0.
 */
package concurrency

/**
 * 时间单位映射器
 */
open class TimeUnitMapper : BaseTimeSource(0) {

    /**
     * 时间单位序号常量
     */
    object UnitOrdinals {
        const val DEFAULT = 0
    }
}
