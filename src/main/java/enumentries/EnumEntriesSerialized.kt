package enumentries

import java.io.Serializable

/**
 * Serialized form of an enum entries list: only the enum class is stored,
 * and the entries are rebuilt from its constants on deserialization.
 */
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private companion object {
        private const val serialVersionUID: Long = 0
    }
    @Suppress("UNCHECKED_CAST")
    private val elementClass: Class<E> = entries::class.java.componentType!! as Class<E>
    /**
     * Rebuilds the list from the constants present when the data is read back.
     */
    private fun readResolve(): Any {
        return enumEntries(elementClass.enumConstants)
    }
}
