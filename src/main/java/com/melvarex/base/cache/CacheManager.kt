/*
 * Wraps an ACache store that saves and reads Serializable models keyed by class simple name, and
 * adds static helpers that measure, format and delete the app's internal and external cache
 * directories. The shared INSTANCE needs init(context) before putModel or getModel, because both
 * use the lateinit mACache. Sizing recurses through getFolderSize and clearing through deleteDir,
 * and external storage is used only when its state is MEDIA_MOUNTED.
 */
package com.melvarex.base.cache

import android.content.Context
import android.os.Environment
import com.client.ytkorean.library_base.cache.ACache
import java.io.File
import java.io.Serializable
import java.math.BigDecimal

class CacheManager {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mACache: ACache

   fun init(context: Context) {
        mACache = ACache.get(context)
    }

     fun <T : Serializable> putModel(model: T?) {
        model?.let {
            // The key is the runtime class's simple name, so a later getModel must pass that same
            // concrete class, and two classes with the same simple name in different packages
            // share one entry.
            mACache.put(it::class.java.simpleName, it)
        }
    }

     fun<T : Serializable> getModel(t: Class<out T>): T? {
        return mACache.getAsObject(t.simpleName) as? T
    }

    companion object {
        /**
         * Takes a byte count, picks the largest unit whose value is at least 1, and rounds half up
         * to one decimal: 5,242,880 bytes gives 5.0M, and 1,610,612,736 gives 1.5GB.
         */
        private fun getFormatSize(size: Double): String {
            val megaByte = size / 1024 / 1024
            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                val result1 = BigDecimal(java.lang.Double.toString(megaByte))
                return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M"
            }
            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val result2 = BigDecimal(java.lang.Double.toString(gigaByte))
                return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB"
            }
            val result3 = BigDecimal(teraBytes)
            return result3.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
        }

        val INSTANCE: CacheManager by lazy { CacheManager() }

        fun getTotalCacheSize(context: Context): String {
            var cacheSize: Long = getFolderSize(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir?.let { cacheSize += getFolderSize(it) }
            }
            return getFormatSize(cacheSize.toDouble())
        }

        fun getTotalCacheSizeByte(context: Context): Long {
            var cacheSize = getFolderSize(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir?.let { cacheSize += getFolderSize(it) }
            }
            return cacheSize
        }

        fun clearAllCache(context: Context) {
            deleteDir(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                && context.externalCacheDir != null
            ) {
                deleteDir(context.externalCacheDir)
            }
        }

        fun clearExternalCache(context: Context) {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                && context.externalCacheDir != null
            ) {
                deleteDir(context.externalCacheDir)
            }
        }


        /**
         * Sums file lengths under a directory and recurses into subdirectories; if listFiles
         * yields null, as for a plain file, the exception is caught and the total so far is
         * returned, so a plain file counts as 0.
         */
        fun getFolderSize(file: File): Long {
            var size: Long = 0
            try {
                val fileList = file.listFiles()
                var i = 0
                while (i < fileList.size) {
                    // 如果下面还有文件
                    size = if (fileList[i].isDirectory) {
                        size + getFolderSize(fileList[i])
                    } else {
                        size + fileList[i].length()
                    }
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * Deletes the children depth first and stops at the first failure, since File.delete
         * removes only an empty directory; the directory itself is deleted last.
         */
        private fun deleteDir(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir!!.delete()
        }
    }
}
