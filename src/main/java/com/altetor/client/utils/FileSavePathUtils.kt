package com.altetor.client.utils

import android.content.Context
import java.io.File

/** Where the app keeps the files it records and makes, under its own files folder. */
object FileSavePathUtils {
    private fun dir(context: Context, name: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, name)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    object Dub {
        /** The folder of the speech evaluation recordings (ends with a separator). */
        fun getIseSavedDir(context: Context) = dir(context, "ise")
    }
}
