/*
 * Positional arguments, id then unit id, for the row update in saveBean.
 */
package com.td.banner

internal class UpdateByIdArgs(private val id: String, private val unitId: String): () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOf(id, unitId)
    }
}
