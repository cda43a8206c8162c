/*
 * Watches download content changes and, on each change, reads the row for one download id and
 * posts its byte counts to a handler as an ApkDownloadData message. ApkUpdateUtils.downloadApk
 * creates it with the enqueued id and registers it on the downloads content URI. The handler
 * passed in does two jobs: it runs the onChange callbacks and it receives the posted messages.
 */
package com.melvarex.base.upgrade

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Message

class ApkDownloadObserver @SuppressLint("NewApi") constructor(
    mHandler: Handler,
    mContext: Context,
    downId: Long
) : ContentObserver(mHandler) {
    private var cursor: Cursor? = null
    private val query: DownloadManager.Query
    private val mDownloadManager: DownloadManager
    private val mHandler: Handler
    private val mContext: Context
    private var progress = 0
    @SuppressLint("NewApi")
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        cursor = mDownloadManager.query(query)
        if (cursor != null) {
            // No row matches the id, for example after the download was removed, so the cursor is
            // closed and nothing is posted.
            if (!cursor!!.moveToFirst()) {
                cursor!!.close()
                return
            }
            val total_size =
                cursor!!.getInt(cursor!!.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val bytes_dowload =
                cursor!!.getInt(cursor!!.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            // For example, 512000 of 2048000 bytes gives 25. That percentage stays in progress;
            // the message below carries the raw byte counts instead.
            progress = bytes_dowload * 100 / total_size
            val status = cursor!!.getInt(cursor!!.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val data = ApkDownloadData()
            data.max = total_size
            data.progress = bytes_dowload
            val message = Message()
            message.obj = data
            // The message has what 0; receivers read max as total bytes and progress as bytes
            // downloaded so far.
            mHandler.sendMessageDelayed(message, 5)
            cursor!!.close()
        }
    }

    init {
        this.mHandler = mHandler
        this.mContext = mContext
        mDownloadManager =
            mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Filtering by the single id makes moveToFirst land on this download's row only.
        query = DownloadManager.Query().setFilterById(downId)
    }
}
