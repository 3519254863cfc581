package app.util

/** Joins a prefix and a value into one string, as the bindings build their labels. */
object StringConcat {
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
