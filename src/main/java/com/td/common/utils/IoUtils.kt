/*
 * Holds small file and stream helpers plus a round trip between Serializable objects and Base64
 * text: serializeToBase64 encodes Java serialization bytes, and deserializeFromBase64 decodes them
 * and checks the type. Most failures become null or a log line; writeTextFile instead propagates
 * IOException.
 */
package com.td.common.utils

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStreamWriter
import java.io.Serializable

object IoUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; other exceptions from close still propagate.
                closeable.close()
            } catch (e: IOException) { //Ignore Exception
            }
        }
    }

    @JvmStatic
    fun deleteFile(file: File) {
        // A failed delete is only logged at debug level; nothing is thrown or returned.
        if (!file.delete()) {
            LogUtil.d("Could not delete file: $file")
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeTextFile(file: File, content: String) {
        // FileOutputStream truncates an existing file and throws before the try if the file cannot
        // be opened.
        val writer = OutputStreamWriter(
            FileOutputStream(file),
            "UTF-8"
        )
        try {
            writer.write(content)
            writer.flush()
        } finally {
            closeQuietly(writer)
        }
    }

    fun serializeToBase64(serializable: Serializable): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val ret = ObjectOutputStream(byteArrayOutputStream).use { objectOutputStream ->
                objectOutputStream.writeObject(serializable)
                // Base64.DEFAULT wraps its output with newlines; deserializeFromBase64 decodes
                // with the same flag.
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            }
            return ret
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun <T : Serializable?> deserializeFromBase64(type: Class<T>, base64: String?): T? {
        if (base64 != null) {
            try {
                ObjectInputStream(
                    ByteArrayInputStream(
                        Base64.decode(
                            base64,
                            Base64.DEFAULT
                        )
                    )
                ).use { ois ->
                    val obj = ois.readObject()
                    // An object of another class yields null, as do null input and I/O or
                    // class-lookup failures; malformed Base64 makes decode throw
                    // IllegalArgumentException, which is not caught.
                    if (type.isInstance(obj)) {
                        return type.cast(obj)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
        return null
    }


}
