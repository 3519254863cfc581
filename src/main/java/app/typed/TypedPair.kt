/*
 * Generic interface with two type parameters and no members.
 */
package app.typed

interface TypedPair<T, V>
