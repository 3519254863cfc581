/*
 * Declares PlaceholderHolder, an empty class with no members.
 */
package util.placeholder

class PlaceholderHolder
