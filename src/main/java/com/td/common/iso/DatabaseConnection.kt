/*
 * Thin wrapper around a writable SQLiteDatabase taken from the given open helper. database stays
 * uninitialized until getWritableDatabase runs, so every method throws before that call. After it,
 * each data call reopens the database through the helper if it has been closed, then passes its
 * arguments on unchanged.
 */
package com.td.common.iso

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Sqlite Database Connection.
 *
 */
public class DatabaseConnection constructor(private val db: SQLiteOpenHelper) {

    private lateinit var database: SQLiteDatabase

    public fun close() = database.close()

    public fun isOpen(): Boolean = database.isOpen

    /**
     * Each call asks the helper again and replaces the stored database with the answer.
     */
    public fun getWritableDatabase(): SQLiteDatabase {
        database = db.writableDatabase
        return database
    }

    public fun beginTransaction() = database.beginTransaction()

    public fun endTransaction() = database.endTransaction()

    public fun execSQL(sql: String) {
        if (!database.isOpen) {
            database = getWritableDatabase()
        }
        database.execSQL(sql)
    }

    public fun insert(table: String, nullColumnHack: String?, values: ContentValues?): Long {
        if (!database.isOpen) {
            database = getWritableDatabase()
        }
        return database.insert(table, nullColumnHack, values)
    }

    public fun query(table: String, selection: String?, selectionArgs: Array<String?>?, orderBy: String?, limit: String?): Cursor {
        if (!database.isOpen) {
            database = getWritableDatabase()
        }
        // Null columns select every column; grouping and having are not used.
        return database.query(table, null, selection, selectionArgs, null, null, orderBy, limit)
    }

    public fun update(table: String, values: ContentValues, whereClause: String, whereArgs: Array<String?>): Int {
        if (!database.isOpen) {
            database = getWritableDatabase()
        }
        return database.update(table, values, whereClause, whereArgs)
    }

    public fun delete(table: String, whereClause: String, whereArgs: Array<String?>): Int {
        if (!database.isOpen) {
            database = getWritableDatabase()
        }
        return database.delete(table, whereClause, whereArgs)
    }

}
