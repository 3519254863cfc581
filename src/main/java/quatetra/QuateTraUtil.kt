/*
 * Diagnoses resolution of the API host. It strips the scheme from ApiHosts' host, resolves it with
 * the system DNS on the IO dispatcher and probes each returned address. It then sends the
 * collected text as a dnsLookupLog analytics event. Lookup and probe failures go into the log text
 * instead of propagating, and failures while sending are swallowed.
 */
package quatetra

import analytics2.Analytics2
import com.alrera.kalostv.api.ApiHosts
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.Dns

suspend fun CoroutineScope.logDnsLookup() {
    val host = ApiHosts.getHost()
    // Throws if ApiHosts returns no host.
    val hostname = host!!.replace("https://", "")
        .replace("http://", "")
    // Resolve the API host and probe each address, collecting a readable log
    val result = CoroutineScope(Dispatchers.IO).async {
        val sb = StringBuilder()
        try {
            sb.append("lookup $hostname start \n")
            val list = withContext(Dispatchers.IO) {
                Dns.SYSTEM.lookup(hostname)
            }
            sb.append("lookup $hostname result $list \n")
            list.forEach {
                val checkStart = System.currentTimeMillis()
                sb.append("==>$it isReachable checkStart $checkStart \n")
                // Blocks up to 30 seconds per address, so three unreachable addresses can take
                // about 90 seconds.
                val result = it.isReachable(30000)
                val checkEnd = System.currentTimeMillis()
                sb.append("==>$it isReachable $result $checkEnd \n")
            }
        } catch (e: Exception) {
            sb.append("lookup $hostname error $e \n")
        }
        sb.toString()
    }.await()
    val log = result
    val analytics = Analytics2.ProducerHolder.instance
    try {
        val map = HashMap<String, String>()
        map["action"] = "dnsLookupLog"
        if (ApiHosts.getHost() != null) {
            map["extras"] = log
            map["time"] = "${System.currentTimeMillis()}"
            // Whole hours, truncated: a raw offset of 19800000 ms (+5:30) gives 5.
            map["tz_offset"] = "${TimeZone.getDefault().rawOffset / 3600000}"
            map["tz_name"] = TimeZone.getDefault().displayName
            analytics.send(map)
        }
    } catch (e: Exception) {
    }
}
