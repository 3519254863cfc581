/*
 * Builds SQLite selection strings and argument arrays for queries. Fields are resolved to column
 * names through the database proxy's registered columns, and operators come from an optional array
 * that runs parallel to the fields. Every value is left as a ? placeholder, to be filled from
 * buildWhereArgs.
 */
package com.td.common.iso.manager

import android.text.TextUtils
import com.td.common.iso.IsoDatabase
import java.lang.reflect.Field

class WhereClauseBuilder(private val db: IsoDatabase) {
    /**
     * Example: fields for columns age and name with condition [">", "="] give age>? AND name=?. A
     * null condition uses = for every field.
     */
    fun buildFieldWhereClause(
        whereClauseFields: Array<Field>,
        condition: Array<String>?,
        tableName: String
    ): String {
        val columnInfos = db.proxyOpenHelper.getColumns(tableName)
        var whereClause = ""
        // A non-null condition must match the field count, so an empty array passes only when
        // there are no fields.
        require(!(condition != null && condition.size != whereClauseFields.size)) { "Condition is not empty, but clause's size != condition's size." }
        for (i in whereClauseFields.indices) {
            // A field that is not a registered column of this table resolves to an empty name, so
            // its fragment starts with the operator.
            val columnName: String = findColumnName(whereClauseFields[i], columnInfos)
            whereClause += (if (TextUtils.isEmpty(whereClause)) "" else " AND ") + columnName +
                    (if (condition?.isNotEmpty() == true) condition[i] else "=") +
                    "?"
        }
        return whereClause
    }

    /**
     * Works like buildFieldWhereClause but takes column names directly, so no proxy lookup takes
     * place.
     */
    fun buildStringWhereClause(
        whereClauseString: Array<String>,
        condition: Array<String>?
    ): String {
        var whereClause = ""
        require(!(condition != null && condition.size != whereClauseString.size)) { "Condition is not empty, but clause's size != condition's size." }
        for (i in whereClauseString.indices) {
            whereClause += (if (TextUtils.isEmpty(whereClause)) "" else " AND ") + whereClauseString[i] +
                    (if (condition?.isNotEmpty() == true) condition[i] else "=") +
                    "?"
        }
        return whereClause
    }

    /**
     * Keeps the argument order, so the values line up with the placeholders. Unsupported types
     * throw through toSqlArgument.
     */
    fun buildWhereArgs(whereArgs: Array<Any>): Array<String> {
        return Array(whereArgs.size) { toSqlArgument(whereArgs[it]) }
    }

    /**
     * Matches on Field equality against the columns found by the scan; it returns an empty string
     * when there is no match.
     */
    private fun findColumnName(
        field: Field,
        columnInfos: List<Column>
    ): String {
        for (columnInfo in columnInfos) {
            if (field == columnInfo.columnField) return columnInfo.columnName
        }
        return ""
    }
}
