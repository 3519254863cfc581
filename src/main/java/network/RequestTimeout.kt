package network

/**
 * Per-call timeout in seconds for a Retrofit method; TimeoutInterceptor reads it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestTimeout(val timeout: Int = 0)
