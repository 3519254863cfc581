/*
 * Predicate that returns true for any argument or for none.
 */
package app.util.predicate

object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    override fun invoke(ignored: Any): Boolean = true

    override fun invoke(): Boolean = true
}
