/*
 * Downloads an app update through the system DownloadManager and installs it. startDownload checks
 * the storage permission, the downloads provider and external storage. If any check fails, it
 * sends the user to the web download page. Otherwise it enqueues the APK, registers a
 * DownloadProgressObserver and saves the download id. installApk later locates the file through
 * findApkFile, which builds the same version-based path, and opens it with a file or FileProvider
 * Uri chosen by API level. apkPath is the only shared state.
 */
package com.client.ytkorean.library_base.upgrade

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

import com.client.ytkorean.library_base.R
import com.client.ytkorean.library_base.utils.PermissionUtil
import com.client.ytkorean.library_base.utils.SpUtils

import java.io.File
import java.util.Locale

/**
 * 应用更新
 */
object ApkUpdater {
    /**
     * startDownload sets this to the version string, not a file path; it stays empty until a
     * download is enqueued.
     */
    private var apkPath = ""

    fun getApkPath():String {
        return apkPath
    }

    fun isExternalStorageMounted():Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * context must be an Activity because it is cast for the permission check. The destination
     * built here must stay identical to the external branch of findApkFile, or installation will
     * not find the file.
     */
    fun startDownload(handler: Handler, context: Context, downloadManager: DownloadManager, url: String?, version: String) {
        val permissions = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val deniedPermissions = PermissionUtil.findDeniedPermissions((context as Activity), permissions)
        // A null or empty denied list means every requested permission is granted.
        if(deniedPermissions == null || deniedPermissions.size == 0){
            if(isDownloadManagerEnabled(context)){
                val request = DownloadManager.Request(Uri.parse(url))
                // Without mounted external storage there is no destination, so the user is sent to
                // the web page instead.
                if(isExternalStorageMounted()){
                    request.setDestinationUri(Uri.fromFile(File(context.externalCacheDir, "apk${File.separator}alpaca_ge_${version}.apk")))
                }else{
                    openDownloadPage(context)
                    return
                }
                request.setAllowedOverRoaming(false)//漫游网络是否可以下载
                request.setTitle(context.resources.getString(R.string.app_name))
                request.setDescription("版本更新v${version}")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setVisibleInDownloadsUi(true)
                request.setMimeType("application/vnd.android.package-archive");
                val downloadId = downloadManager.enqueue(request)
                // the completion receiver finds and installs the file by this version
                apkPath = version
                val downloadProgressObserver = DownloadProgressObserver(handler, context, downloadId)
                // Observes all of this app's downloads, descendants included; the observer itself
                // filters to downloadId and posts progress to handler as ApkDownloadData messages.
                context.contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadProgressObserver)
                SpUtils.set(context,SpUtils.ValueType.LONG,"APK_DOWNLOAD_ID",downloadId)
            }else{
                openDownloadPage(context)
            }
        }else{
            Toast.makeText(context, "请打开存储权限", Toast.LENGTH_SHORT).show()
            openDownloadPage(context)
        }
    }

    /**
     * 判断下载管理器是否启用了
     */
    fun isDownloadManagerEnabled(context: Context):Boolean {
        var setting = context.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
        // Only the three disabled states count as off; the default and explicitly enabled states
        // both return true.
        return !(setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
    }

    /**
     * 打开下载页面
     */
    fun openDownloadPage(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.app-site.example/static/en/appPage/download/index.html")
        context.startActivity(intent)
    }

    /**
     * Looks in externalCacheDir when external storage is mounted and in filesDir otherwise, under
     * apk/alpaca_ge_<version>.apk. Returns null if that file is absent.
     */
    fun findApkFile(context: Context,version: String):File? {
        if(isExternalStorageMounted()){
            val file = File(context.externalCacheDir, "apk${File.separator}alpaca_ge_${version}.apk")
            if(file.exists()){
                return file
            }
        }else{
            val file = File(context.filesDir, "apk${File.separator}alpaca_ge_${version}.apk")
            if(file.exists()){
                return file
            }
        }
        return null
    }

    fun installApk(context: Context,version: String,sdkVersion:Int){
        val apkFile = findApkFile(context,version)
        // sdkVersion comes from the caller. Below API 23 a plain file Uri is tried first; a
        // failure there, and every newer level, goes through openApkFile.
        if(sdkVersion < Build.VERSION_CODES.M){
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                openApkFile(apkFile,context)
            }
        }else{
            openApkFile(apkFile,context)
        }
    }

    fun openApkFile(file: File?,context: Context) {
        // A null file, which findApkFile returns when the APK is absent, only shows a toast.
        if (file == null) {
            Toast.makeText(context, "安装包不存在", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        var uri : Uri
        // The read grant lets the receiving app open the content Uri, and the authority must match
        // a FileProvider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0之后获取uri要用contentProvider
            uri = FileProvider.getUriForFile(context, "com.altetor.client.FileProvider", file!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, getMimeType(file))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes the text after the last dot and lowercases it, so alpaca_ge_1.2.0.apk gives apk. With
     * no dot, lastIndexOf returns -1 and the whole name is looked up. Returns null when
     * MimeTypeMap knows no such extension.
     */
    fun getMimeType(file: File?): String? {
        val fileName = file!!.name
        val startIndex = fileName.lastIndexOf(".") + 1
        val endIndex = fileName.length
        val suffix = fileName.substring(startIndex, endIndex).lowercase(Locale.getDefault()) //获取文件后缀名并进行小写化
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
    }

}
