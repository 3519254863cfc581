/*
 * Holds a copy-on-write set of activity callbacks and the current activity in a volatile field.
 */
package app.activity.listener

import androidx.activity.ComponentActivity
import java.util.concurrent.CopyOnWriteArraySet

class ActivityListenerHolder {
    val listeners = CopyOnWriteArraySet<ComponentActivityCallback>()

    @Volatile
    var activity: ComponentActivity? = null
}
