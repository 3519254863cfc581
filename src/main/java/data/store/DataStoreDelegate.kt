/*
 * Lazily builds one Preferences DataStore per delegate and hands it out as a delegated property on
 * a Context. The first read creates it under a lock from the application context, the supplied
 * migrations and the scope, in a file named by name. Later reads return that same instance,
 * whatever thisRef is.
 */
package data.store

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

/**
 * 类: [DataStoreDelegate]
 * 以单例方式提供 Preferences DataStore
 */
class DataStoreDelegate(
    private val name: String,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) {

    /**
     * Volatile lets the unlocked first read see a fully set instance.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null
    private val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return instance ?: synchronized(lock) {
            if (instance == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                instance = PreferenceDataStoreFactory.create(
                    migrations = migrations,
                    scope = scope
                ) {
                    applicationContext.preferencesDataStoreFile(name)
                }
            }
            instance!!
        }
    }
}
