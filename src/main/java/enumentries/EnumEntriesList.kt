/*
 * Presents an enum's constant array as a read-only List. Membership and index queries use the
 * element's ordinal instead of scanning.
 */
package enumentries

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    private fun writeReplace(): Any {
        return EnumEntriesSerialized(entries)
    }
    override fun contains(element: T): Boolean {
        // True only when the slot at the element's ordinal holds that same instance; an
        // out-of-range ordinal gives null, so false.
        return entries.getOrNull(element.ordinal) === element
    }
    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }
    override val size: Int get() = entries.size
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
    /**
     * The ordinal lookup yields at most one position, so this matches indexOf.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
