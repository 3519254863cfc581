/*
 * Holds a process-wide, insertion-ordered map from nullable Int keys to entity lists.
 */
package app.home

import com.alrera.kalostv.pojo.MultiItemEntity

object ContentCache {
    @JvmField
    val sharedCache: LinkedHashMap<Int?, MutableList<MultiItemEntity?>?> =
        LinkedHashMap<Int?, MutableList<MultiItemEntity?>?>()
}
