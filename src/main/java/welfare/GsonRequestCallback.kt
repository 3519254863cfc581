package welfare

/**
 * SimpleHttpClient's callback split in two: onSuccess with the body of a code-0 answer, onFailure
 * with the error's message otherwise.
 */
abstract class GsonRequestCallback : (String?, Exception?) -> Unit {
    abstract fun onSuccess(str: String)

    abstract fun onFailure(str: String?)

    override fun invoke(result: String?, error: Exception?) {
        if (result != null) {
            onSuccess(result)
        } else {
            onFailure(error?.message)
        }
    }
}
