package com.td.common.iso

import android.content.Context

/**
 * Base class of a database built by [ISO.DatabaseBuilder].
 *
 */
abstract class IsoDatabase {

    /**
     * This is set only by attach, and reading it before attach throws.
     */
    public lateinit var proxyOpenHelper: DatabaseProxy
        private set

    /**
     * Get Sqlite Database Connection.
     *
     * @return Sqlite Database Connection.
     */
    public val connection: DatabaseConnection get() = proxyOpenHelper.cursorMapper

    /**
     * Creates the database communication proxy.
     *
     * @param context the context.
     */
    internal fun attach(context: Context) {
        // EntityDatabase receives this instance as its owner.
        this.proxyOpenHelper = EntityDatabase(context, this)
    }

}
