/*
 * Finds packages and classes on the classpath, in both directories and jar files, by name pattern.
 * listEntries gathers every resource name under a path from all classpath roots. initAccessPackage
 * derives package names from the .class entries it returns, and getClasses turns matching entries
 * into Class objects without initializing them. Both use the thread context class loader when
 * there is one, so results can differ by calling thread.
 */
package com.dalbevio.core.util;

import com.dalbevio.util.UtilFactory;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类路径(目录与jar)动态扫描：按包名模式查找包，按文件名模式加载包下的类
 */
public class FileDyncScanUtil {

	private static Log logger = LogFactory.getLog(FileDyncScanUtil.class);

	/**
	 * 把类路径上含有类、且包名与pattern相like(StringUtil.likeTo)的包名加入packages，已有的不重复加入。
	 * recursive为true时，已加入包的子包不再单独加入，因为getClasses递归扫描时已包含其类
	 * @param pattern 包名模式，如"com.dalbevio.example*"
	 */
	public static void initAccessPackage(String pattern, List<String> packages, boolean recursive) {
		// A null or empty pattern leaves packages untouched.
		if (UtilFactory.StringUtil().isNullOrEmpty(pattern)) {
			return;
		}
		// 只扫描模式中第一个'*'之前确定的父包
		String fixed = pattern.indexOf('*') < 0 ? pattern : pattern.substring(0, pattern.indexOf('*'));
		// Example: for "com.dalbevio.example*", fixed is "com.dalbevio.example" and base drops the
		// last segment to give "com.dalbevio". The scan starts one level up, so a sibling such as
		// com.dalbevio.example2 can still match. A pattern with no dot scans from the classpath
		// root.
		String base = fixed.lastIndexOf('.') < 0 ? "" : fixed.substring(0, fixed.lastIndexOf('.'));
		// Sorted, so a parent package always comes before its subpackages and is added first,
		// which the covered check below relies on.
		Set<String> found = new TreeSet<String>();
		for (String entry : listEntries(base.replace('.', '/'))) {
			// Entries at the root have no '/' and no package, so they are skipped. Jar directory
			// entries end in '/' and fail the .class test.
			if (entry.endsWith(".class") && entry.lastIndexOf('/') > 0) {
				String pkg = entry.substring(0, entry.lastIndexOf('/')).replace('/', '.');
				if (UtilFactory.StringUtil().likeTo(pkg, pattern)) {
					found.add(pkg);
				}
			}
		}
		for (String pkg : found) {
			// When recursive is false, only exact duplicates are skipped; when true, a package
			// under one already listed is also skipped. Example: after "com.dalbevio.example",
			// "com.dalbevio.example.action" counts as covered. "com.dalbevio.example2" does not,
			// because of the appended dot.
			boolean covered = packages.contains(pkg);
			for (int i = 0; recursive && !covered && i < packages.size(); i++) {
				covered = pkg.startsWith(packages.get(i) + ".");
			}
			if (!covered) {
				packages.add(pkg);
			}
		}
	}

	/**
	 * 加载包下文件名与filePattern相like的类(不执行静态初始化)，recursive为true时包含子包
	 * @param pkg 包名，如"com.dalbevio.example"
	 * @param filePattern 文件名模式，如"*.class"
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<Class<T>> getClasses(String pkg, boolean recursive, String filePattern) {
		List<Class<T>> classes = new ArrayList<Class<T>>();
		String path = pkg.replace('.', '/');
		for (String entry : listEntries(path)) {
			String fileName = entry.substring(entry.lastIndexOf('/') + 1);
			// Skips non-class files, names containing '-' (which also drops package-info.class),
			// names that do not match filePattern and, when recursive is false, entries in
			// subpackages. Example: for path "a/b", the last '/' of "a/b/C.class" is at index 3,
			// equal to the path length, so it is kept; "a/b/c/D.class" is not.
			if (!entry.endsWith(".class") || fileName.contains("-")
					|| !UtilFactory.StringUtil().likeTo(fileName, filePattern)
					|| (!recursive && entry.lastIndexOf('/') != path.length())) {
				continue;
			}
			String className = entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
			try {
				// initialize false keeps static initializers from running during the scan. A class
				// that fails to load is logged and left out, so one bad class does not stop the
				// scan.
				classes.add((Class<T>) Class.forName(className, false, getClassLoader()));
			} catch (ClassNotFoundException e) {
				logger.warn("class not loaded: " + className, e);
			} catch (LinkageError e) {
				logger.warn("class not loaded: " + className, e);
			}
		}
		return classes;
	}

	private static ClassLoader getClassLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// Falls back to this class's loader when the thread has no context loader.
		return loader != null ? loader : FileDyncScanUtil.class.getClassLoader();
	}

	/**
	 * 类路径上path之下(含子目录)的所有资源名，以'/'分隔，从类路径根算起
	 */
	private static Set<String> listEntries(String path) {
		Set<String> entries = new LinkedHashSet<String>();
		try {
			// getResources returns one URL per classpath root that holds path. A package split
			// across several jars or directories is merged, and the LinkedHashSet drops repeated
			// names.
			Enumeration<URL> urls = getClassLoader().getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				// URLs with protocols other than file and jar are ignored.
				if ("file".equals(url.getProtocol())) {
					listFiles(new File(url.toURI()), path, entries);
				} else if ("jar".equals(url.getProtocol())) {
					// The whole jar is enumerated and filtered by prefix; an empty path keeps
					// every entry.
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					Enumeration<JarEntry> jarEntries = jar.entries();
					while (jarEntries.hasMoreElements()) {
						String name = jarEntries.nextElement().getName();
						if (path.length() == 0 || name.startsWith(path + "/")) {
							entries.add(name);
						}
					}
				}
			}
		} catch (IOException e) {
			// An I/O or URI failure becomes unchecked and ends the whole scan instead of skipping
			// that root.
			throw new RuntimeException(e);
		} catch (URISyntaxException e) {
			throw new RuntimeException(e);
		}
		return entries;
	}

	private static void listFiles(File dir, String path, Set<String> entries) {
		File[] files = dir.listFiles();
		// listFiles returns null when dir cannot be listed as a directory; that root then adds
		// nothing.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Names are built from path rather than from the file system, so they use '/' on every
			// platform and are counted from the classpath root.
			String name = path.length() == 0 ? file.getName() : path + "/" + file.getName();
			if (file.isDirectory()) {
				listFiles(file, name, entries);
			} else {
				entries.add(name);
			}
		}
	}
}
