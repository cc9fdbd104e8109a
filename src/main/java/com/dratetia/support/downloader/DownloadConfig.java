/*
 * Bundles the file checks and the file naming of a download; each instance makes its own checker
 * and generator, and neither keeps any state.
 */
package com.dratetia.support.downloader;

import com.dratetia.support.download.entity.DownloadInfo;

import java.io.File;

/** What a download checks its files with, and how it names them. */
public class DownloadConfig {

    private final FileChecker fileChecker = new FileChecker();
    private final FileNameGenerator fileNameGenerator = new FileNameGenerator();

    public FileChecker getFileChecker() {
        return fileChecker;
    }

    public FileNameGenerator getFileNameGenerator() {
        return fileNameGenerator;
    }

    public static class FileChecker {

        /** The save path is a folder that exists or can be made. */
        public boolean isSavePathValid(String savePath) {
            if (savePath == null || savePath.length() == 0) {
                return false;
            }
            File dir = new File(savePath);
            // mkdirs also makes missing parent folders; it returns false when the path exists as a
            // regular file, so such a path is rejected.
            return dir.isDirectory() || dir.mkdirs();
        }

        /** A file is complete when it holds exactly the total size. */
        public boolean verify(File file, DownloadInfo downloadInfo) {
            return file.isFile() && file.length() == downloadInfo.getTotalSize();
        }

        public boolean hasEnoughSpace(File file, long length) {
            // Measures free space on the volume of the file's parent folder, so the file itself
            // need not exist yet.
            return file.getAbsoluteFile().getParentFile().getUsableSpace() >= length;
        }
    }

    public static class FileNameGenerator {

        /** Names the file after the hash code of its URL. */
        public String generateFileName(String url) {
            // The same URL always gives the same name, and a negative hash gives a name starting
            // with "-".
            return String.valueOf(url.hashCode());
        }
    }
}
