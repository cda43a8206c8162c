/*
 * Fetches a URL asynchronously with one shared OkHttpClient and streams the body into a ".part"
 * file beside the target. The part file is renamed to the target only after the whole body is
 * written. onStart runs on the caller's thread before the request is built; every other listener
 * call is posted to the main looper. A run ends in either onComplete or onError.
 */
package com.altetor.client.utils

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** What a download reports, on the main thread. */
interface DownloadListener {
    fun onStart()
    fun onProgress(currentLength: Long, progress: Float, call: Call)
    fun onComplete()
    fun onError(e: Throwable)
}

/** Downloads a URL into a file, reporting progress (0..1) as it goes. */
object DownloadUtils {
    private val client by lazy { OkHttpClient() }

    fun download(url: String?, savePath: String, listener: DownloadListener) {
        val main = Handler(Looper.getMainLooper())
        listener.onStart()
        // A null URL becomes an empty string, which the builder rejects like any malformed URL, so
        // the error is reported and nothing is enqueued.
        val request = try {
            Request.Builder().url(url.orEmpty()).build()
        } catch (e: IllegalArgumentException) {
            main.post { listener.onError(e) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        // A non-2xx reply fails with its HTTP code in the message and reaches
                        // onError through the catch below.
                        if (!it.isSuccessful) throw IOException("下载失败：" + it.code)
                        val body = it.body!!
                        val total = body.contentLength()
                        val file = File(savePath)
                        file.parentFile?.mkdirs()
                        val part = File("$savePath.part")
                        var current = 0L
                        var reported = -1
                        body.byteStream().use { input ->
                            part.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    current += n
                                    // Without a known length, contentLength is -1 and progress
                                    // stays 0.
                                    val progress = if (total > 0) current.toFloat() / total else 0f
                                    // Reports only when the whole percent changes, so a file of
                                    // any size sends at most about 101 progress posts rather than
                                    // one per 8 KB buffer.
                                    if ((progress * 100).toInt() != reported) {
                                        reported = (progress * 100).toInt()
                                        // Copied into a val because the posted lambda runs later
                                        // and would otherwise read the var after later reads had
                                        // increased it.
                                        val length = current
                                        main.post { listener.onProgress(length, progress, call) }
                                    }
                                }
                            }
                        }
                        // Because of the part file, the target path only ever holds a finished
                        // download; a failed rename counts as an error.
                        if (!part.renameTo(file)) throw IOException("无法保存 $savePath")
                    }
                    main.post { listener.onComplete() }
                } catch (e: Exception) {
                    main.post { listener.onError(e) }
                }
            }
        })
    }
}
