/*
 * Declares the contract for a schema owner: it reacts to the create and upgrade callbacks, drops
 * and creates tables, reports the database name and version, and resolves entity classes to table
 * names and columns.
 */
package com.td.common.iso

import android.database.sqlite.SQLiteDatabase
import com.td.common.iso.manager.Column

interface DatabaseProxy {
    fun onCreate2(db: SQLiteDatabase?)
    fun dropTables()
    fun getVersion(): Int
    fun getCursorMapper(): DatabaseConnection
    fun getDatabaseName(): String
    fun onUpgrade2(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int
    )

    fun createTables()
    fun getColumns(tableName: String): List<Column>
    fun <T> getTableName(entityClazz: Class<T>): String
}
