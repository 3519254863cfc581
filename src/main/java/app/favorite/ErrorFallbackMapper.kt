/*
 * Turns any error into a new empty EpisodeFavBean so the stream keeps going.
 */
package app.favorite

import com.alrera.kalostv.pojo.video.EpisodeFavBean

import io.reactivex.rxjava3.functions.Function

class ErrorFallbackMapper : Function<Throwable, EpisodeFavBean> {
    override fun apply(it: Throwable): EpisodeFavBean {
        return EpisodeFavBean()
    }
}
