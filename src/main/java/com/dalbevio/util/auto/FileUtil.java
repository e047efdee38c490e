package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

import java.io.File;

/**
 * 
 * title	:	文件工具类
 */

public class FileUtil extends SingleBean  {
	
	/**
	 * 
	 * @param file :文件夹目录
	 * @param extensionStr : 扩展名字符串
	 * @return
	 */
	public File[] getFileExtensionFilter(File file , String extensionStr){
		// listFiles returns null, not an empty array, when the path is not a directory or cannot
		// be read, so callers must check for null before iterating.
		return file.listFiles(FileFilterUtil.getFileExtensionFilter(extensionStr));
	}
	
	/**
	 * 
	 * @param fileDir :文件夹路径字符串
	 * @param extensionStr： 扩展名字符串
	 * @return
	 */
	public File[] getFileExtensionFilter(String fileDir , String extensionStr){
		// The path is not checked here. A missing path, or a plain file, gives null from listFiles
		// rather than an exception.
		File file = new File(fileDir);
		return file.listFiles(FileFilterUtil.getFileExtensionFilter(extensionStr));
	}
	
	/**
	 * 
	 * @param file :文件夹目录
	 * @param fileNameRegex : 正则表达式
	 * @return
	 */
	public File[] getFileRegexFilter(File file , String fileNameRegex){
		return file.listFiles(FileFilterUtil.getFileRegexFilter(fileNameRegex));
	}
	
	/**
	 * 
	 * @param fileDir :文件夹路径字符串
	 * @param fileNameRegex ：正则表达式
	 * @return
	 */
	public File[] getFileRegexFilter(String fileDir , String fileNameRegex){
		File file = new File(fileDir);
		return file.listFiles(FileFilterUtil.getFileRegexFilter(fileNameRegex));
	}
	
	/**
	 * 
	 * 获取文件夹下得文件（不包含文件夹）
	 * @param file : 文件夹目录
	 * @return
	 */
	public File[] getNotDirFileFilter(File file){
		// Subject to the same null result as the other lookups when the directory cannot be
		// listed.
		return file.listFiles(FileFilterUtil.getNotDirFileFilter());
	}
	
	/**
	 * 
	 * 获取文件夹下得文件（不包含文件夹）
	 * @param fileDir : 文件夹路径
	 * @return
	 */
	public File[] getNotDirFileFilter(String fileDir){
		File file = new File(fileDir);
		return file.listFiles(FileFilterUtil.getNotDirFileFilter());
	}
	
	
}
