/*
 * Checks that UtilFactory returns the same StringUtil and CodeUtil instance on every call, reads
 * the super-admin code and the services mapping from classpath properties, and returns an empty
 * map for a properties name that does not exist.
 */
package com.dalbevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilFactoryTest {

	@Test
	public void utilitiesAreSingletonsAndSettingsComeFromTheClasspath() {
		assertSame(UtilFactory.StringUtil(), UtilFactory.StringUtil());
		assertSame(UtilFactory.CodeUtil(), UtilFactory.CodeUtil());
		assertEquals("admin", UtilFactory.getSuperAdmin());
		assertEquals("example.hello", UtilFactory.PropertiesUtil().read("resources.core.properties.services").get("greet"));
		assertTrue(UtilFactory.PropertiesUtil().read("resources.core.properties.none").isEmpty());
		assertEquals("", UtilFactory.Util().replaceIfNull(null, ""));
	}
}
