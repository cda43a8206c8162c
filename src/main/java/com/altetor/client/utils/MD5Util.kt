/*
 * Returns null for anything that is not a regular file. Otherwise it digests the file in 8 KB
 * chunks and formats each of the 16 digest bytes as two hex digits, giving 32 characters.
 */
package com.altetor.client.utils

import java.io.File
import java.security.MessageDigest

/** MD5 of a file's contents, as lower-case hex. */
object MD5Util {
    fun getFileMD5(file: File): String? {
        if (!file.isFile) return null
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
