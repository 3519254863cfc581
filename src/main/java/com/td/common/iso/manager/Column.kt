/*
 * Links one table column to its entity field, with key and nullability flags.
 */
package com.td.common.iso.manager

import java.lang.reflect.Field

data class Column(
    val columnName: String,
    val columnField: Field,
    val isPrimaryKey: Boolean = false,
    val isAutoGenerate: Boolean = false,
    val canNull: Boolean = false
)
