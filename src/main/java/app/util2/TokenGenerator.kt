/*
 * Builds a token by joining a fixed package prefix, id, deviceId, timestamp and a dash-free random
 * UUID with "|". The UTF-8 bytes are hashed with this thread's digest, and each byte is
 * hex-encoded. The random part makes each call differ even for equal inputs.
 */
package app.util2

import java.util.UUID

object TokenGenerator {
    fun generateDeviceToken(
        id: Int,
        deviceId: String,
        timestamp: Long
    ): String {
        val uuidPart = UUID.randomUUID().toString().replace("-", "")
        val rawString = "com.alrera.kalostv|$id|$deviceId|$timestamp|$uuidPart"
        // Resetting clears any state left on this thread's reused digest before hashing.
        val bytes = digestHolder.get().apply { reset() }.digest(rawString.toByteArray(Charsets.UTF_8))

        return bytes.joinToString(separator = "", transform = { ByteHexFunction().invoke(it) as CharSequence })
    }

    val digestHolder = Md5ThreadLocal(Md5DigestSupplier())
}
