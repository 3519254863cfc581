package app.common

/** Look of the home ranking page: its header shows the ranking artwork or a plain background. */
object AppSettings {
    @JvmField
    var showTopBackground: Boolean = true
}
