package com.client.ytkorean.library_base.utils;

import java.io.File;

public class FileUtils {
    /** Deletes the file (or the directory with all it holds); true when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        if (path == null) return true;
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
