package com.altetor.client.utils

import android.content.Context
import java.io.File

/** Where the app keeps the files it makes. */
object FileSavePathUtils {
    object Dub {
        /** The folder of the read-aloud recordings (ends with a separator; the caller appends the file name). */
        fun getIseSavedDir(context: Context): String {
            val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "ise")
            dir.mkdirs()
            return dir.absolutePath + File.separator
        }
    }
}
