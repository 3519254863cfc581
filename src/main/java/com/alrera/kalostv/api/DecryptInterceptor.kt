/*
 * Loads the whole response body into its buffer, decrypts it with AESCrypt and writes the result
 * back into that buffer, so downstream readers see plaintext. An exception from decryption leaves
 * the body untouched and the response is returned as received.
 */
package com.alrera.kalostv.api

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class DecryptInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            var str: String? =null
            val buffer = response.body?.source()?.apply {
                request(Long.MAX_VALUE)
            }?.buffer
            buffer?.let {

                // Reading a clone keeps the original buffer's bytes in place.
                str = buffer.clone().readString(Charset.forName("UTF-8"))
            }
            val decryptedStr = AESCrypt.decrypt(str)
            buffer?.clear()

            // 用解密后的明文替换响应体缓冲区的内容
            buffer?.let {
                buffer.writeString(decryptedStr!!, 0, decryptedStr.length, Charset.forName("UTF-8"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }
}
