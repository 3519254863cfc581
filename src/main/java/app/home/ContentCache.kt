package app.home

import com.alrera.kalostv.pojo.MultiItemEntity as ListItem

/**
 * Process-wide map; LinkedHashMap keeps insertion order and is not synchronized. Keys and lists
 * may be null.
 */
object ContentCache {
    @JvmField
    val sharedCache: LinkedHashMap<Int?, MutableList<ListItem?>?> =
        LinkedHashMap<Int?, MutableList<ListItem?>?>()
}
