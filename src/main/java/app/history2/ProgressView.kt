/*
 * Contract for a view that can show and hide a progress indicator.
 */
package app.history2

interface ProgressView {
    fun showProgress()
    fun hideProgress()
}
