/*
 * Gives OkHttp the system resolver's answer. When that lookup throws, it returns fixed fallback
 * addresses for hosts containing API_HOST and an empty list for any other host.
 */
package quatetra

import android.util.Log
import com.alrera.kalostv.base.IndexedSupplier
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class ApiDns : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            Dns.SYSTEM
                .lookup(hostname)
        } catch (e: Exception) {
            // System DNS failed: for the API host fall back to fixed addresses
            val result = ArrayList<InetAddress>(fallbackIps.size)
            Log.d(TAG, "lookup $hostname error $e")
            // Substring test, so any hostname containing API_HOST gets the fallbacks.
            if (hostname.contains(API_HOST)) {
                fallbackIps.forEach {
                    try {
                        // The entries are IP literals, so getByName parses them without a network
                        // query; an unparsable entry is skipped.
                        result.add(InetAddress.getByName(it))
                    } catch (ignored: UnknownHostException) {
                    }
                }
            }
            result
        }
    }

    companion object {
        private const val TAG = "ApiDns"
        private const val API_HOST = "api.streaming.example"

        @JvmField
        val fallbackIps = arrayOf(
            "203.0.113.10",
            "203.0.113.11"
        )

        @JvmField
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, IndexedSupplier(5))
    }
}
