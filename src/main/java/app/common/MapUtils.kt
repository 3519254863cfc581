package app.common

/** Event-parameter maps built from pairs. */
object MapUtils {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> pairMap(key: K, value: V): HashMap<K, V> = hashMapOf(key to value)
}
