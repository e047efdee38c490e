/*
 * Builds a temporary folder with a.zip, b.txt and a directory named c.zip. It checks that the
 * instance FileUtil from UtilFactory and the static core FileUtil list the same entries for an
 * extension filter, a name regex and a not-directory filter, whether given a File or a path
 * string.
 */
package com.dalbevio.util.auto;

import static org.junit.Assert.assertEquals;

import com.dalbevio.util.UtilFactory;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A TreeSet of names makes the comparison independent of listing order.
	 */
	private static Set<String> names(File[] files) {
		Set<String> names = new TreeSet<String>();
		for (File file : files) {
			names.add(file.getName());
		}
		return names;
	}

	@Test
	public void bothFileUtilsFilterByExtensionRegexAndNotDirectory() throws Exception {
		folder.newFile("a.zip");
		folder.newFile("b.txt");
		folder.newFolder("c.zip");
		File dir = folder.getRoot();
		String path = dir.getPath();
		FileUtil util = UtilFactory.FileUtil();

		// The extension filter skips the directory c.zip, and "zip" and ".zip" select the same
		// entries.
		assertEquals(new TreeSet<String>(Arrays.asList("a.zip")), names(util.getFileExtensionFilter(dir, "zip")));
		assertEquals(names(util.getFileExtensionFilter(path, ".zip")),
				names(com.dalbevio.core.util.FileUtil.getFileExtensionFilter(dir, "zip")));
		// The regex filter also returns the directory c.zip, so it selects by name alone.
		assertEquals(new TreeSet<String>(Arrays.asList("b.txt", "c.zip")), names(util.getFileRegexFilter(path, "[bc]\\..*")));
		assertEquals(names(util.getFileRegexFilter(dir, "[bc]\\..*")),
				names(com.dalbevio.core.util.FileUtil.getFileRegexFilter(path, "[bc]\\..*")));
		// Only plain files come back, never the directory.
		assertEquals(new TreeSet<String>(Arrays.asList("a.zip", "b.txt")), names(util.getNotDirFileFilter(path)));
		assertEquals(names(util.getNotDirFileFilter(dir)), names(com.dalbevio.core.util.FileUtil.getNotDirFileFilter(path)));
	}
}
