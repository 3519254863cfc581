/*
 * Always supplies the single operator "=", which queryById passes to select.
 */
package com.td.banner

internal object OrderByCacheTimeOperator: () -> Array<String> {
    override fun invoke(): Array<String> {
        return arrayOf("=")
    }
}
