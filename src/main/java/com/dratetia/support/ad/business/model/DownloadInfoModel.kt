/*
 * Checks whether an ad's package file exists in the app's external downloads folder.
 */
package com.dratetia.support.ad.business.model

import android.os.Environment
import com.dratetia.support.ad.AdManager
import java.io.File

/** The download of an ad's package saved under fileName in the app's download folder. */
class DownloadInfoModel(private val fileName: String?) {

    /** 0: no file of that name yet (none saved or still loading), 1: the file is there. */
    fun getCurrentDownloadStatus(): Int {
        // getExternalFilesDir returns null when shared storage is unavailable, and that counts as
        // not downloaded.
        val dir = AdManager.config.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // A blank name, or a directory with that name, also gives 0.
        return if (fileName.isNullOrBlank() || dir == null || !File(dir, fileName).isFile) 0 else 1
    }
}
