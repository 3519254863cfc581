/*
 * Callback contract for reporting whether an ad load succeeded or failed.
 */
package ad.strategy

interface AdLoadListener {
    fun onSuccess()
    fun onFailed(error: String)
}
