/*
 * Empty open base class whose Int constructor ignores its argument.
 */
package app.base

open class PlaceholderBase {
    constructor()

    constructor(marker: Int)
}
