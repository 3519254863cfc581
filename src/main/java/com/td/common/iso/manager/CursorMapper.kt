/*
 * Turns each row of a query cursor into an instance of an entity class. mapCursor finds the
 * class's table and registered columns through the database's proxy, creates an empty instance for
 * each row, and copies matching cursor values into the fields by type. It closes the cursor after
 * the last row.
 */
package com.td.common.iso.manager

import android.database.Cursor
import com.td.common.iso.IsoDatabase
import com.td.common.iso.internal.InstanceFactory
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException

class CursorMapper<T>(private val db: IsoDatabase) {
    /**
     * The column list is read once, before the loop, and reused for every row.
     */
    fun mapCursor(cursor: Cursor, clazz: Class<T>): List<T> {
        val result: MutableList<T> = ArrayList<T>()
        val tableName =
            db.proxyOpenHelper.getTableName<T>(clazz)
        val columnInfos =
            db.proxyOpenHelper.getColumns(tableName)
        while (cursor.moveToNext()) {
            try {
                // Tries the no-argument constructor first; if that yields null, falls back to
                // InstanceFactory, which can build classes that lack such a constructor.
                var obj = instantiateWithConstructor(clazz)
                if (obj == null) {
                    obj = instantiateWithFactory(clazz)
                }
                for (columnInfo in columnInfos) {
                    val columnIndex = cursor.getColumnIndex(columnInfo.columnName)
                    val field: Field = columnInfo.columnField
                    val fieldType: Class<*> = field.type
                    // Columns missing from the query result (index -1) leave the field at its
                    // constructed value.
                    if (columnIndex != -1) {
                        field.isAccessible = true
                        // Matches only String, ByteArray and the primitive double, int and long
                        // types. Boxed or other field types are skipped without error.
                        when (fieldType) {
                            String::class.java -> field.set(obj, cursor.getString(columnIndex))
                            Double::class.java -> field.set(obj, cursor.getDouble(columnIndex))
                            Int::class.java -> field.set(obj, cursor.getInt(columnIndex))
                            Long::class.java -> field.set(obj, cursor.getLong(columnIndex))
                            ByteArray::class.java -> field.set(obj, cursor.getBlob(columnIndex))
                        }
                    }
                }
                result.add(obj!!)
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        cursor.close()
        return result
    }

    fun instantiateWithFactory(clazz: Class<T>): T? {
        var instant: T? = null
        try {
            instant = InstanceFactory.create().newInstance(clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return instant
    }

    /**
     * Any failure, including a missing constructor or a constructor that throws, ends in the outer
     * catch as null. The AssertionError is not an Exception, so it is the only case that escapes.
     */
    fun instantiateWithConstructor(clazz: Class<T>): T? {
        return try {
            val constructor = clazz.getDeclaredConstructor()
            if (!constructor.isAccessible) {
                constructor.isAccessible = true
            }
            try {
                val instant = constructor.newInstance() as T
                instant
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to invoke $constructor with no args", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }
        } catch (e: Exception) {
            null
        }
    }
}
