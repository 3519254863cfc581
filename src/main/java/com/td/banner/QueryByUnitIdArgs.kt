/*
 * The single unit-id argument for queryById's most-recent-bean lookup.
 */
package com.td.banner

internal class QueryByUnitIdArgs(private val unitId: String): () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOf(unitId)
    }
}
