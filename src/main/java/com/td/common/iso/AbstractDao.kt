/*
 * Base for reflective data access objects that turn entities and annotated method parameters into
 * SQLite statements on the connection of an IsoDatabase. Each operation gets its table name and
 * columns from proxyOpenHelper. update, delete and select also read the calling method's name from
 * the stack trace and find that method on the concrete subclass. They take WHERE column names from
 * its ColumnInfo parameter annotations and pair them in order with the values from
 * onParameterBlock.
 */
package com.td.common.iso

import android.content.ContentValues
import android.text.TextUtils
import com.td.common.iso.annotation.ColumnInfo
import com.td.common.iso.manager.CursorMapper
import com.td.common.iso.manager.WhereClauseBuilder
import com.td.common.iso.manager.toSqlArgument
import java.lang.reflect.Method
import java.util.regex.Pattern

/**
 * Base Dao Class.
 *
 */
abstract class AbstractDao internal constructor(_db: IsoDatabase) {

    private val database: IsoDatabase = _db

    /**
     * block supplies SQL with brace placeholders, which formatSql fills from params in order
     * before execSQL runs it; nothing is returned.
     */
    fun execute(vararg params: Any?, block: () -> String) {
        database.connection.execSQL(formatSql(block(), *params))
    }

    fun <T> insert(entity: T): Long {
        val values = getValues(entity, withPrimaryKey = false).toContentValues()
        return database.connection.insert(database.proxyOpenHelper.getTableName(entity!!.javaClass),
                null, values)
    }

    fun <T> update(entity: T,
                   onParameterBlock: (() -> Array<Any?>)?,
                   onNullableWhenBlock: (() -> Array<String?>)?): Int {
        val clazz = entity!!.javaClass
        val tableName = database.proxyOpenHelper.getTableName(clazz)
        val values = getValues(entity, withPrimaryKey = false).toContentValues()
        val whereClauseBuilder = WhereClauseBuilder(database)
        val parameters = onParameterBlock?.invoke()
        // The column names come from the annotated parameters of the calling dao method.
        val columnNames = if (parameters != null) {
            // Index 1 of the stack trace is the method that called update, so update must be
            // called directly from a dao method declared on the subclass. If no method is found,
            // or it has no ColumnInfo parameters, names[0] is null and this throws.
            val callMethodName = Throwable().stackTrace[1].methodName
            val names = getParameterColumnNames(findMethodByName(callMethodName), parameters)
            if (names == null || names[0] == null) {
                throw NullPointerException("Update has no found Parameter Annotation with arguments")
            }
            names
        } else {
            null
        }
        // With no parameter block the clause stays null and the check below throws, so update
        // never runs without a WHERE clause.
        val whereClause = columnNames?.let {
            whereClauseBuilder.buildStringWhereClause(it, onNullableWhenBlock?.invoke())
        }
        if (TextUtils.isEmpty(whereClause)) {
            throw NullPointerException("Update where clause is empty.")
        }
        val whereArgs: Array<String?> = if (parameters != null) {
            whereClauseBuilder.buildWhereArgs(parameters)
        } else {
            emptyArray()
        }
        if (whereArgs.isEmpty()) {
            throw NullPointerException("Update where args is empty.")
        }
        return database.connection.update(tableName, values, whereClause!!, whereArgs)
    }

    fun <T : Any> delete(clazz: Class<T>,
                         onParameterBlock: (() -> Array<Any?>)?,
                         onNullableWhenBlock: (() -> Array<String?>)?): Int {
        val tableName = database.proxyOpenHelper.getTableName(clazz)
        val whereClauseBuilder = WhereClauseBuilder(database)
        val parameters = onParameterBlock?.invoke()
        // The column names come from the annotated parameters of the calling dao method.
        val columnNames = if (parameters != null) {
            val callMethodName = Throwable().stackTrace[1].methodName
            val names = getParameterColumnNames(findMethodByName(callMethodName), parameters)
            if (names == null || names[0] == null) {
                throw NullPointerException("Delete has no found Parameter Annotation with arguments")
            }
            names
        } else {
            null
        }
        // The same rule as in update applies: a missing parameter block ends in the empty-clause
        // exception instead of reaching the delete.
        val whereClause = columnNames?.let {
            whereClauseBuilder.buildStringWhereClause(it, onNullableWhenBlock?.invoke())
        }
        if (TextUtils.isEmpty(whereClause)) {
            throw NullPointerException("Delete where clause is empty.")
        }
        val whereArgs: Array<String?> = if (parameters != null) {
            whereClauseBuilder.buildWhereArgs(parameters)
        } else {
            emptyArray()
        }
        if (whereArgs.isEmpty()) {
            throw NullPointerException("Delete where args is empty.")
        }
        return database.connection.delete(tableName, whereClause!!, whereArgs)
    }

    fun <T : Any> select(clazz: Class<T>,
                         onParameterBlock: (() -> Array<Any?>)?,
                         onNullableWhenBlock: (() -> Array<String?>)?,
                         orderBy: String?,
                         limit: Int?): List<T> {
        val tableName = database.proxyOpenHelper.getTableName(clazz)
        val whereClauseBuilder = WhereClauseBuilder(database)
        val parameters = onParameterBlock?.invoke()
        // The column names come from the annotated parameters of the calling dao method.
        val columnNames = if (parameters != null) {
            val callMethodName = Throwable().stackTrace[1].methodName
            val names = getParameterColumnNames(findMethodByName(callMethodName), parameters)
            if (names == null || names[0] == null) {
                throw NullPointerException("Select has no found Parameter Annotation with arguments")
            }
            names
        } else {
            null
        }
        // Unlike update and delete, select accepts a missing parameter block: whereClause and
        // whereArgs stay null and the query reads the whole table.
        val whereClause = columnNames?.let {
            whereClauseBuilder.buildStringWhereClause(it, onNullableWhenBlock?.invoke())
        }
        val whereArgs = parameters?.let { whereClauseBuilder.buildWhereArgs(it) }
        // An empty clause or orderBy is passed as null, and limit becomes its decimal text, so 10
        // gives "10"; all columns are selected.
        val cursor = database.connection.query(tableName,
                if (TextUtils.isEmpty(whereClause)) null else whereClause, whereArgs,
                if (TextUtils.isEmpty(orderBy)) null else orderBy, limit?.toString())
        return CursorMapper(database).mapCursor(cursor, clazz)
    }

    private fun findMethodByName(name: String): Method? {
        // Matching is by name only, skipping bridge methods. With overloads, the first one in
        // declaredMethods order wins, and Java does not specify that order.
        return javaClass.declaredMethods.firstOrNull { it.name == name && !it.isBridge }
    }

    /**
     * Get Column Names via Annotation of Method Parameter.
     *
     * @param method the Method.
     * @param parameters the Method Parameters.
     * @return the array of Column Names.
     */
    private fun getParameterColumnNames(method: Method?, parameters: Array<Any?>?): Array<String?>? {
        // There is one slot per parameter value, filled in order with the columnName of each
        // ColumnInfo-annotated parameter. Unannotated parameters use no slot, so parameters
        // annotated a, none and b give a, b, null. A null method leaves every slot null.
        val columnNames: Array<String?>? = parameters?.let { arrayOfNulls<String>(it.size) }
        val annotations: Array<Array<Annotation>>? = method?.parameterAnnotations
        annotations?.let {
            var index = 0
            for (annotation in annotations) {
                for (parameterAnnotation in annotation) {
                    if (parameterAnnotation is ColumnInfo) {
                        columnNames?.set(index = index++, value = parameterAnnotation.columnName)
                        break
                    }
                }
            }
        }
        return columnNames
    }

    /**
     * Get values from the target entity.
     *
     * @param target the target entity.
     * @param withPrimaryKey whether contain primary key.
     * @return the map of values from the target entity.
     */
    private fun <T> getValues(target: T, withPrimaryKey: Boolean = true): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val tableName = database.proxyOpenHelper.getTableName(target!!.javaClass)
        val columns = database.proxyOpenHelper.getColumns(tableName)
        columns.forEach { columnItem ->
            val columnName = columnItem.columnName
            val field = columnItem.field
            if (withPrimaryKey || (!columnItem.hasPrimaryKey || !columnItem.isAutoGenerated)) {
                // The entity field is read reflectively, so a null field gives a null map value.
                result[columnName] = field.get(target)
            }
        }
        return result
    }

    /**
     * Convert A Map to ContentValues.
     *
     * @receiver Map<String, Any?>.
     * @return ContentValues.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun Map<String, Any?>.toContentValues(): ContentValues {
        val result = ContentValues()
        forEach { column ->
            val columnName = column.key
            val value = column.value
            // Only Boolean, String, Double, Long and Int are accepted. Null and every other type,
            // such as Float, throw IllegalArgumentException, so an entity with a null column
            // cannot be inserted or updated.
            when (value) {
                is Boolean -> result.put(columnName, value)
                is String -> result.put(columnName, value)
                is Double -> result.put(columnName, value)
                is Long -> result.put(columnName, value)
                is Int -> result.put(columnName, value)
                else -> throw IllegalArgumentException("Not support special argument $value.")
            }
        }
        return result
    }

    /**
     * Format sql with binding args.
     *
     * @param sql the raw sql with '{...}' placeholders.
     * @param args the binding args.
     * @return the formatted sql with binding args.
     */
    private fun formatSql(sql: String, vararg args: Any?): String {
        // Matches a brace pair with no closing brace inside, such as {id} in "WHERE id = {id}".
        val matcher = Pattern.compile("\\{([^}])*\\}").matcher(sql)
        var index = 0
        var result = sql
        // Matching runs over the original sql while replacements go into result. Because replace
        // swaps every copy of the matched text, a repeated placeholder gets the first value.
        // Having more placeholders than args throws ArrayIndexOutOfBoundsException.
        while (matcher.find()) {
            val item = matcher.group()
            val value = args[index++]
            result = result.replace(item, value.toSqlArgument())
        }
        return result
    }

}
