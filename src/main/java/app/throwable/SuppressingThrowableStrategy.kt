/*
 * Attaches one throwable to another as suppressed. It calls Throwable.addSuppressed unless the SDK
 * level, read once by reflection, says otherwise.
 */
package app.throwable

import app.platform.ThrowableStrategy

open class SuppressingThrowableStrategy : ThrowableStrategy {
    constructor() : super()

    constructor(marker: Int) : super()

    object AndroidSdkVersion {
        // A missing class or field, a non-Int value or a value of 0 or less yields null, and null
        // selects addSuppressed.
        @JvmField
        val sdkInt: Int? = runCatching {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val target: Any? = null
            field.get(target) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    // Uses the base implementation when running on Android below API level 19.
    final override fun suppress(cause: Throwable, exception: Throwable) {
        if (AndroidSdkVersion.sdkInt?.let { it < 19 } ?: false) super.suppress(cause, exception) else cause.addSuppressed(exception)
    }
}
