/*
 * Callbacks a login screen exposes for showing progress, going back and reporting login errors.
 */
package app.ui.common

interface LoginView {
    fun showProgress()
    fun hideProgress()
    fun goBack()
    fun onLoginError()
}
