/*
 * Watches the download provider and, on each change, reads one download's byte counts from
 * DownloadManager and posts them to a Handler as ApkDownloadData. The same handler is passed to
 * ContentObserver, so onChange runs on that handler's thread.
 */
package com.client.ytkorean.library_base.upgrade

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Message

class DownloadProgressObserver @SuppressLint("NewApi") constructor(
    private val handler: Handler,
    private val context: Context,
    downId: Long,
) :
    ContentObserver(handler) {
    private val downloadManager: DownloadManager
    private val query: DownloadManager.Query

    private var cursor: Cursor? = null

    @SuppressLint("NewApi")
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // Each change gets a fresh cursor, which is closed on both the empty path and the normal
        // path.
        cursor = downloadManager.query(query)
        cursor?.run {
            if (!moveToFirst()) {
                close()
                return@run
            }
            val downloadedSoFar = getInt(getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val totalSize = getInt(getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val progress = (downloadedSoFar * 100) / totalSize
            val status = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
            // max is the total bytes and progress the bytes so far. The message leaves what at 0,
            // so obj alone carries the data.
            val apkDownloadData = ApkDownloadData()
            apkDownloadData.max = totalSize
            apkDownloadData.progress = downloadedSoFar
            val msg = Message()
            msg.obj = apkDownloadData
            handler.sendMessageDelayed(msg, 5)
            close()
        }
    }

    init {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Limits every query to the single download id passed in.
        query = DownloadManager.Query().setFilterById(downId)
    }
}
