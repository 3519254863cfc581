/*
 * Replaces any stream error with a new empty mutable list of favorite episodes, so nothing fails
 * downstream.
 */
package app.favorite

import com.alrera.kalostv.pojo.video.EpisodeFavBean
import io.reactivex.rxjava3.functions.Function

class EmptyListFallback : Function<Throwable, MutableList<EpisodeFavBean>> {
    override fun apply(throwable: Throwable): kotlin.collections.MutableList<EpisodeFavBean> {
        return mutableListOf()
    }
}
