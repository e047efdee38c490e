/*
 * Builds java.io.FileFilter instances, each an anonymous class that captures its argument and
 * keeps no other state, so one filter can be reused across many listFiles calls.
 */
package com.dalbevio.util.auto;

import java.io.File;
import java.io.FileFilter;

/**
 * title	:	文件过滤器
 */
public class FileFilterUtil {

	/**
	 * 按扩展名过滤(不区分大小写，可带或不带点)，例如"zip"或".zip"
	 */
	public static FileFilter getFileExtensionFilter(String extension) {
		// A null extension throws NullPointerException here; "ZIP", "zip" and ".zip" all become
		// ".zip".
		final String ext = (extension.startsWith(".") ? extension : "." + extension).toLowerCase();
		return new FileFilter() {
			public boolean accept(File file) {
				return file.isFile() && file.getName().toLowerCase().endsWith(ext);
			}
		};
	}

	/**
	 * 文件名整体匹配正则表达式
	 */
	public static FileFilter getFileRegexFilter(final String regex) {
		return new FileFilter() {
			public boolean accept(File file) {
				// Unlike the extension filter, this also tests directory names.
				return file.getName().matches(regex);
			}
		};
	}

	/**
	 * 只保留文件，不含文件夹
	 */
	public static FileFilter getNotDirFileFilter() {
		return new FileFilter() {
			public boolean accept(File file) {
				// A path that does not exist is not a directory either, so it is accepted.
				return !file.isDirectory();
			}
		};
	}
}
