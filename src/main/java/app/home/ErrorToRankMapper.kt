/*
 * Turns a stream error into a fallback StaggerRank, with status -1 only when the error's cause is
 * an UnknownHostException.
 */
package app.home

import com.alrera.kalostv.pojo.StaggerRank
import io.reactivex.rxjava3.functions.Function
import java.net.UnknownHostException

class ErrorToRankMapper : Function<Throwable, StaggerRank> {
    override fun apply(throwable: Throwable): StaggerRank {
        val ex = throwable.cause
        return if (ex is UnknownHostException) StaggerRank().apply {
            status = -1
        } else {
            StaggerRank()
        }
    }
}
