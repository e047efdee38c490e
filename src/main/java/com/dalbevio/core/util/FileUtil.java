package com.dalbevio.core.util;

import com.dalbevio.util.auto.FileFilterUtil;

import java.io.File;

public class FileUtil
{
    public static File[] getFileExtensionFilter(File file, String extension)
    {
        File[] zipFiles = file.listFiles(FileFilterUtil.getFileExtensionFilter(extension));
        return zipFiles;
    }

    public static File[] getFileExtensionFilter(String fileDir, String extension)
    {
        File file = new File(fileDir);
        File[] zipFiles = file.listFiles(FileFilterUtil.getFileExtensionFilter(extension));

        return zipFiles;
    }

    public static File[] getFileRegexFilter(File file, String regex)
    {
        File[] zipFiles = file.listFiles(FileFilterUtil.getFileRegexFilter(regex));
        return zipFiles;
    }

    public static File[] getFileRegexFilter(String fileDir, String regex)
    {
        File file = new File(fileDir);
        File[] zipFiles = file.listFiles(FileFilterUtil.getFileRegexFilter(regex));

        return zipFiles;
    }
    
    public static File[] getNotDirFileFilter(File file)
    {
        File[] zipFiles = file.listFiles(FileFilterUtil.getNotDirFileFilter());
        return zipFiles;
    }

    public static File[] getNotDirFileFilter(String fileDir)
    {
        File file = new File(fileDir);
        File[] zipFiles = file.listFiles(FileFilterUtil.getNotDirFileFilter());

        return zipFiles;
    }
}
