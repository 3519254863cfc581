/*
 * Load configuration for native ads that chooses template or self rendering.
 */
package com.td.out

import com.td.core.base.load.AdLoadConfig

class TDNativeConfig @JvmOverloads constructor(
    val nativeType: NativeType,
) : AdLoadConfig() {
    enum class NativeType {
        TEMPLATE_RENDERING,
        SELF_RENDERING
    }
}
