/*
 * Wraps the given enum constant array in an EnumEntriesList without copying it.
 */
package enumentries

internal fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> {
    return EnumEntriesList(entries)
}
