/*
 * Positional arguments, id then unit id, for queryByIdAndUnit lookups.
 */
package com.td.banner

internal class QueryByIdArgs(private val id: String, private val unitId: String): () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOf(id, unitId)
    }
}
