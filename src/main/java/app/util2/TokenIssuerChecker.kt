/*
 * Checks that the stored API token was issued for the current server. It reads the issuer from the
 * token payload, and when that host differs from the current API host it clears local user data
 * and logs an analytics event. Any parsing failure is caught and only printed.
 */
package app.util2

import android.net.Uri
import android.util.Log

import analytics2.Analytics2

import com.google.android.gms.common.util.Base64Utils
import com.google.gson.JsonObject
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.pojo.UserManager

import java.util.ArrayList

object TokenIssuerChecker {

    @JvmField
    var scaleX = 0f

    @JvmField
    var scaleY = 0f

    @JvmField
    var cachedList: ArrayList<Any>? = null

    /**
     * 检查 token 的 JWT issuer 是否与当前 ApiHosts 的 host 一致。
     * 如果不一致，则清空本地用户数据并上报分析事件。
     */
    fun checkTokenIssuer() {
        try {
            val apiToken = UserManager.getApiToken()
            if (!DisplayTextUtils.isEmpty(apiToken)) {
                // The payload is the second dot-separated segment, so a token "h.p.s" gives "p". A
                // token with no dot skips the check.
                val split = apiToken.split(".")
                if (split.size > 1) {
                    // The payload is base64url without padding. A bad segment, invalid JSON or a
                    // missing iss field throws and ends in the catch block, leaving user data in
                    // place.
                    val decode = Base64Utils.decodeUrlSafeNoPadding(split[1])
                    val tokenIss = Uri.parse(JsonUtils2.fromJson2(String(decode), JsonObject::class.java).get("iss").asString)
                    val apiHostUri = Uri.parse(ApiHosts.getHost())
                    Log.d("checkTokenIss", "tokenIss: ${tokenIss.host} apiHost: ${apiHostUri.host}")

                    // Only hosts are compared, so a differing scheme, port or path in iss does not
                    // trigger a clear.
                    if (apiHostUri.host != tokenIss.host) {
                        UserManager.userClearData()
                        Analytics2.ProducerHolder.instance.logEvent(
                            "tokenIssChange",
                            String.format("tokenIss:%s apiHost:%s", tokenIss.host, apiHostUri.host)
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
