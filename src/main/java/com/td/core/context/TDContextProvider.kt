/*
 * Exists only to call TDContext.init from onCreate. Android creates a declared provider while the
 * app process starts, before Application.onCreate runs. Every query and change method returns null
 * or 0, so the provider serves no data.
 */
package com.td.core.context

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class TDContextProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The !! throws if the provider is not yet attached to a context.
        val context: Context = this.context!!
        TDContext.init(context.applicationContext as Application)
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String?>?, selection: String?, selectionArgs: Array<out String?>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }
}
