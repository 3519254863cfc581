/*
 * Holds reflection and SQL helpers that the schema and where-clause builders share: converting
 * query arguments, mapping field types to column types, and collecting fields.
 */
package com.td.common.iso.manager

import java.lang.reflect.Field

/**
 * Accepts only boxed String, Long, Double or Int values; for example 5 becomes "5", and anything
 * else throws IllegalArgumentException.
 */
fun toSqlArgument(param: Any): String {
    require(!(param !is String && param !is Long && param !is Double && param !is Int)) { "Not support special argument $param." }
    return param.toString()
}

/**
 * Int becomes INTEGER, Long becomes BIGINT, Double becomes DOUBLE, String becomes TEXT and
 * ByteArray becomes BLOB. Any other field type throws, which stops table creation.
 */
fun toSqlType(columnField: Field): String {
    val columnType: Class<*> = columnField.type
    val sqlType: String
    sqlType = if (columnType == String::class.java) {
        "TEXT"
    } else if (columnType == Int::class.java) {
        "INTEGER"
    } else if (columnType == Long::class.java) {
        "BIGINT"
    } else if (columnType == Double::class.java) {
        "DOUBLE"
    } else if (columnType == ByteArray::class.java) {
        "BLOB"
    } else {
        throw IllegalAccessException("Not support db column type.")
    }
    return sqlType
}

/**
 * Lists the class's own fields first, then each superclass's fields up to the root. A field name
 * that appears at two levels appears twice.
 */
fun Class<*>.getAllFields(): List<Field> {
    val fields: MutableList<Field> = ArrayList<Field>()
    fields.addAll(listOf(*this.declaredFields))
    var superClazz: Class<*>? = this.superclass
    while (superClazz != null) {
        fields.addAll(listOf<Field>(*superClazz.declaredFields))
        superClazz = superClazz.superclass
    }
    return fields
}
