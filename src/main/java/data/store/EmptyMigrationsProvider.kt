/*
 * Migrations producer that returns an empty list for any context, so nothing is migrated.
 */
package data.store

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object EmptyMigrationsProvider : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context) = emptyList<DataMigration<Preferences>>()
}
