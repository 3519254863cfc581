package app.update

/**
 * Flags the home page reads on each resume: [resumed] is cleared there, and the notification
 * permission is asked for (a second after the resume) while [checked] is still false.
 */
object AppUpdateState {
    @JvmField
    var resumed: Boolean = false

    @JvmField
    var checked: Boolean = false
}
