/*
 * Holds the byte counts for one APK download progress update.
 */
package com.melvarex.base.upgrade

import java.io.Serializable

data class ApkDownloadData(
    var max: Int = 0,
    var progress: Int = 0
) : Serializable {
}
