package app.ads

/**
 * Every callback defaults to doing nothing, so a subclass overrides only what it needs.
 */
abstract class AppOpenListener {
    open fun onNotAvailable() {}

    /**
     * Called when fullscreen content is dismissed.
     */
    open fun onDismissed() {}

    open fun onFailedToShow() {}

    open fun onShown() {}
}
