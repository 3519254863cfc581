/*
 * Read-only list of enum constants; sealed, so only this module's classes implement it.
 */
package enumentries

public sealed interface EnumEntries<E : Enum<E>> : List<E>
