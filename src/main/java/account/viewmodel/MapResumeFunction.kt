package account.viewmodel

import IlllLii1ll.iILi1llLi_2
import kotlin.coroutines.resume

class MapResumeFunction(
    private val continuation: iILi1llLi_2<Map<*, *>?>,
) : Function1<Map<*, *>?, Unit> {
    /**
     * Any exception from resume is printed, not passed to the caller.
     */
    override fun invoke(m: Map<*, *>?) {
        try {
            continuation.resume(m)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
