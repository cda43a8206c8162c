/*
 * Reacts to DownloadManager completion broadcasts by installing the APK when the finished download
 * matches the id stored under APK_DOWNLOAD_ID. A stored id of 0 stops processing. Installation
 * also requires ApkUpdater.findApkFile to locate a file at ApkUpdater's APK path.
 */
package com.altetor.client.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.client.ytkorean.library_base.upgrade.ApkUpdater
import com.client.ytkorean.library_base.utils.SpUtils

class ApkDownloadCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            val completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            val id = (SpUtils.get<Any>(context, "APK_DOWNLOAD_ID")!! as Number).toLong()
            if (id == 0L) return
            val apkPath = ApkUpdater.getApkPath()
            if (id == completeDownloadId && ApkUpdater.findApkFile(context, apkPath) != null) {
                ApkUpdater.installApk(context, apkPath, Build.VERSION.SDK_INT)
            }
        }
    }
}
