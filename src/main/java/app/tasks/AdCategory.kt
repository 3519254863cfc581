/*
 * Ad category values; the type has an empty companion object.
 */
package app.tasks

enum class AdCategory {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;

    companion object
}
