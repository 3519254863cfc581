/*
 * Callback that runs a query for a given Uri and returns the resulting Cursor.
 */
package app.content;

import android.database.Cursor;
import android.net.Uri;

public interface UriQuery {
    Cursor query(Uri uri);
}
