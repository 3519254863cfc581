/*
 * Runs one action on its target when executed: it publishes the top activity's class name into an
 * AtomicReference, clears the video cache table, configures a discover adapter, or refreshes a
 * fragment.
 */
package app.diagnostics

import app.db.DatabaseService
import app.web.layout.ActivityUtils
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.ui.discover.CommonSubFragment
import java.util.concurrent.atomic.AtomicReference

/**
 * The kind decides the target's type. Kinds 0, 1 and 22 are listed, and any other value treats the
 * target as a CommonSubFragment.
 */
class ReleaseTask(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when(kind){
            0->{
                val activity = ActivityUtils.findTopActivity()
                val activityName = activity?.javaClass?.name ?: "unknown"
                (target as AtomicReference<String>).set(activityName)
            }
            1->{
                val service = target as DatabaseService
                // A null database skips the delete, and any exception from the delete is
                // swallowed, so the runnable finishes without error.
                try {
                    service.database?.videoCacheDao()?.deleteAll()
                } catch (ignored: Exception) { }
            }
            22->{
                LiteHomeFragment.configureDiscoverAdapter(target as LiteHomeFragment)
            }
            else->{
                CommonSubFragment.refresh(target as CommonSubFragment)
            }
        }
    }
}
