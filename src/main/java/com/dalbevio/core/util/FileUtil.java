/*
 * Lists the entries of a directory that pass a FileFilter taken from FileFilterUtil: by extension,
 * by regex, or only entries that are not directories. Each filter has an overload for a File and
 * one for a path string.
 */
package com.dalbevio.core.util;

import com.dalbevio.util.auto.FileFilterUtil;

import java.io.File;

public class FileUtil
{
    public static File[] getFileExtensionFilter(File file, String extension)
    {
        // File.listFiles returns null when the target is not a directory or an I/O error occurs,
        // so callers must check for null.
        return file.listFiles(FileFilterUtil.getFileExtensionFilter(extension));
    }

    public static File[] getFileExtensionFilter(String fileDir, String extension)
    {
        // The path is not checked first; a missing directory also makes listFiles return null.
        File file = new File(fileDir);
        return file.listFiles(FileFilterUtil.getFileExtensionFilter(extension));
    }

    public static File[] getFileRegexFilter(File file, String regex)
    {
        return file.listFiles(FileFilterUtil.getFileRegexFilter(regex));
    }

    public static File[] getFileRegexFilter(String fileDir, String regex)
    {
        File file = new File(fileDir);
        return file.listFiles(FileFilterUtil.getFileRegexFilter(regex));
    }
    
    public static File[] getNotDirFileFilter(File file)
    {
        return file.listFiles(FileFilterUtil.getNotDirFileFilter());
    }

    public static File[] getNotDirFileFilter(String fileDir)
    {
        File file = new File(fileDir);
        return file.listFiles(FileFilterUtil.getNotDirFileFilter());
    }
}
