package app.callback

/** Answer of the limited-time discount dialog: true for its offer button, false for close. */
fun interface ResultCallback {
    fun invoke(result: Boolean)
}
