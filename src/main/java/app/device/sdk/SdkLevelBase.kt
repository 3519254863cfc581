package app.device.sdk

import app.throwable.SuppressingThrowableStrategy

open class SdkLevelBase : SuppressingThrowableStrategy(0) {

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    object SdkLevelHolder {

        /** Platform API level (`Build.VERSION.SDK_INT`); null on any failure or a non-positive value. */
        @JvmField
        val sdkInt: Int? = runCatching {
            // Reading by reflection makes any failure, or a non-Int value, end in null rather than
            // a throw.
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
