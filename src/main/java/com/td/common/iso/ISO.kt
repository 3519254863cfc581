/*
 * Creates a database of the given class through its no-argument constructor and attaches the
 * context before returning it.
 */
package com.td.common.iso

import android.content.Context

/**
 * This is a sqlite database helper.
 *
 */
public class ISO {

    public class DatabaseBuilder(private val context: Context) {

        public fun <T : IsoDatabase> build(kclass: Class<T>): T {
            val database = kclass.newInstance()
            database.attach(context)
            return database
        }

    }

}
