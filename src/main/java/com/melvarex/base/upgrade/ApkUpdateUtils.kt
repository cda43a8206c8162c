/*
 * Downloads an update APK through the system DownloadManager, and falls back to opening a fixed
 * web page in a browser when it cannot. downloadApk enqueues the request, registers an
 * ApkDownloadObserver for progress and saves the download id in SpUtils. installApp is called
 * later with the same version; it finds the file through dwonladFileExists and hands it to the
 * package installer. Both methods build the same path: the external cache dir if storage is
 * mounted, otherwise the files dir, plus apk/<prefix><version>.apk. The download and the lookup
 * therefore only match while the storage state stays the same.
 */
package com.melvarex.base.upgrade

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.melvarex.base.R
import com.client.ytkorean.library_base.utils.PermissionUtil
import com.melvarex.base.utils.SpUtils

import java.io.File

object ApkUpdateUtils {
    const val APK_URL = "https://downloads.example/static/en/appPage/download/index.html"
    var UPDATE_VERSION_NAME = ""
    /**
     * context must be an Activity, or the cast throws. Three cases switch to the browser: the
     * permission is denied, the download provider is disabled, or enqueue throws.
     */
    fun downloadApk(
        handler: Handler,
        context: Context,
        downloadManager: DownloadManager,
        url: String?,
        version: String
    ) {
        val needPermissions: MutableList<String> = ArrayList()
        needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        val deniedPermissions =
            PermissionUtil.findDeniedPermissions(context as Activity, needPermissions)
        // A null list and an empty list both count as all permissions granted.
        if (deniedPermissions == null || deniedPermissions.size == 0) {
            if (downloadManagerAvilable(context)) {
                val request = DownloadManager.Request(Uri.parse(url))
                // This directory choice must stay identical to the one in dwonladFileExists, or
                // installApp will not find the file.
                if (sdcardIsAvaliable()) {
                    request.setDestinationUri(
                        Uri.fromFile(
                            File(
                                context.getExternalCacheDir(),
                                "apk" + File.separator + "alpaca_ge_" + version + ".apk"
                            )
                        )
                    )
                } else {
                    request.setDestinationUri(
                        Uri.fromFile(
                            File(
                                context.getFilesDir(),
                                "apk" + File.separator + "alpaca_ge_" + version + ".apk"
                            )
                        )
                    )
                }
                request.setAllowedOverRoaming(false) //漫游网络是否可以下载
                request.setTitle(context.getResources().getString(R.string.app_name))
                request.setDescription("版本更新v$version")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //通知栏是否可见
                request.setVisibleInDownloadsUi(true)
                request.setMimeType("application/vnd.android.package-archive")
                // If enqueue throws, the browser opens and no observer is registered and no id is
                // saved.
                val downloadIds = try {
                    downloadManager.enqueue(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                    downloadByWeb(context)
                    return
                }


                //注册内容观察者监听下载进度变化
                val apkDownloadObserver = ApkDownloadObserver(handler, context, downloadIds)
                // Passing true for descendants means every download's changes trigger onChange;
                // the observer's own id filter picks out this download.
                context.getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true,
                    apkDownloadObserver
                )
                // enqueue returns a Long, which is what the LONG branch of SpUtils.set requires.
                SpUtils.set(context, SpUtils.ValueType.LONG, SpUtils.APK_DOWNLOAD_ID, downloadIds)
            } else {
                downloadByWeb(context)
            }
        } else {
            Toast.makeText(context, "请打开存储权限", Toast.LENGTH_SHORT).show()
            downloadByWeb(context)
        }
    }

    fun downloadByWeb(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(APK_URL)
        context.startActivity(intent)
    }

    fun downloadManagerAvilable(context: Context): Boolean {
        val state =
            context.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
        // Only the three disabled states return false; the default and enabled states both count
        // as available.
        return if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            false
        } else {
            true
        }
    }

    fun sdcardIsAvaliable(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Returns null when the file is absent from the directory chosen now. This includes a download
     * saved while the mount state was different.
     */
    fun dwonladFileExists(context: Context, version: String): File? {
        if (sdcardIsAvaliable()) {
            val file = File(
                context.getExternalCacheDir(),
                "apk" + File.separator + "alpaca_ge_" + version + ".apk"
            )
            if (file.exists()) {
                return file
            }
        } else {
            val file = File(
                context.getFilesDir(),
                "apk" + File.separator + "alpaca_ge_" + version + ".apk"
            )
            if (file.exists()) {
                return file
            }
        }
        return null
    }

    /**
     * file must be non-null. The extension is the text after the last dot, lowercased, so "a.APK"
     * becomes "apk". A name without a dot has lastIndexOf -1, so the whole name is treated as the
     * extension. The result is null when MimeTypeMap knows no type for it.
     */
    fun getMIMEType(file: File?): String? {
        val fName = file!!.name

        /* 取得扩展名 */
        val end = fName.substring(fName.lastIndexOf(".") + 1, fName.length).toLowerCase()
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end)
        return type
    }

    /**
     * Returns an empty string if the package lookup fails. Concatenating with "" turns a null
     * versionName into the text "null".
     */
    fun getVersionName(context: Context): String {
        var verName = ""
        val packageManager = context.packageManager
        try {
            verName = "" + packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return verName
    }

    /**
     * sdkVersion comes from the caller and is not read from Build. Below M the file URI goes
     * straight to an install intent, and any failure falls back to openFile. M and above always
     * use openFile.
     */
    fun installApp(context: Context, version: String, sdkVersion: Int) {
        val file = dwonladFileExists(context, version)
        //api 23以下使用
        if (sdkVersion < Build.VERSION_CODES.M) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                openFile(file, context)
            }
        } else {
            openFile(file, context)
        }
    }

    fun openFile(file: File?, context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        var fileUri: Uri? = null
        //兼容android 7.0及以上(FileProvider参数)
        fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.altetor.client.FileProvider", file!!)
        } else {
            Uri.fromFile(file)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val type = getMIMEType(file)
        intent.setDataAndType(fileUri, type)
        try {
            // If no app handles the type, a toast is shown instead of crashing.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show()
        }
    }
}
