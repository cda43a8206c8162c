/*
 * Stores Serializable objects in an ACache under their class's simple name. Static helpers measure
 * and delete the app's internal and external cache directories. init must be called before
 * getSerializable or putSerializable, because mACache is lateinit and throws until it is set. The
 * instance is one lazily created object for the whole process, and clearCache and getCacheSize
 * never touch it.
 */
package com.client.ytkorean.library_base.cache

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.Serializable
import java.math.BigDecimal

class CacheManager {

    private lateinit var mACache: ACache

    fun init(context: Context) {
        mACache = ACache.get(context)
    }

    /**
     * The key is only the simple name, so classes with the same name in different packages share
     * one entry. The cast to T is unchecked, so a wrong stored type shows up where the caller uses
     * it.
     */
    fun <T : Serializable> getSerializable(t: Class<out T>): T? {
        return mACache.getAsObject(t.simpleName) as? T
    }

    /**
     * A null argument is ignored. The key comes from the runtime class, so a subclass is stored
     * under its own name.
     */
    fun <T : Serializable> putSerializable(t: T?) {
        t?.let {
            mACache.put(t::class.java.simpleName, it)
        }
    }

    companion object {

        private val lazyInstance = lazy { CacheManager() }

        val instance: CacheManager get() = getLazyInstance()

        @JvmStatic
        fun getLazyInstance(): CacheManager {
            return lazyInstance.value
        }

        fun clearCache(context: Context) {
            deleteRecursive(context.cacheDir)
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && context.externalCacheDir != null) {
                deleteRecursive(context.externalCacheDir)
            }
        }

        fun getCacheSize(context: Context): String {
            var size = getFileSize(context.cacheDir)
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                // The external cache is counted when storage is mounted and the directory is available.
                context.externalCacheDir?.let { size += getFileSize(it) }
            }
            return formatSize(size.toDouble())
        }

        /**
         * Children are deleted before their directory, because delete() fails on a non-empty
         * directory. The first child that fails stops the walk and returns false.
         */
        private fun deleteRecursive(file: File?): Boolean {
            if (file != null && file.isDirectory) {
                val children = file.list()
                children.forEach {
                    val success = deleteRecursive(File(file, it))
                    if (!success) return false
                }
            }
            return file!!.delete()
        }


        /**
         * Adds up file lengths through every subdirectory. Any exception is caught and the sum so
         * far is returned.
         */
        fun getFileSize(file: File): Long {
            var size: Long = 0
            try {
                val fileList = file.listFiles()
                for (f in fileList) {
                    if (f.isDirectory) {
                        size += getFileSize(f)
                    } else {
                        size += f.length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * For example, 1572864 bytes gives megaByte 1.5 and gigaByte below 1, which prints "1.5M".
         * Anything under one gigabyte, even a few bytes, prints in megabytes, such as "0.0M".
         */
        private fun formatSize(size: Double): String {
            val kiloByte = size / 1024
            val megaByte = kiloByte / 1024
            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                return BigDecimal(megaByte.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
            }
            val teraBytes = gigaByte / 1024
            return if (teraBytes < 1)
                BigDecimal(gigaByte.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
            else
                BigDecimal(teraBytes).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
        }
    }
}
