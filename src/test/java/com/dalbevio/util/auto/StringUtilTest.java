/*
 * Checks StringUtil's text helpers: placeholder substitution, picking top-level bracket groups,
 * splitting SQL into clauses and extracting table names, wildcard matching, splitting with
 * trimming, and joining with wrappers.
 */
package com.dalbevio.util.auto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbevio.util.UtilFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StringUtilTest {

	private final StringUtil su = UtilFactory.StringUtil();

	@Test
	public void unshellReplacesEveryPlaceholder() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("x", "1");
		values.put("y", "2");
		// With "$" and braces, every occurrence is replaced, so both ${x} become 1.
		assertEquals("a1b1c2", su.unshell("$", new Character[] { '{', '}' }, "a${x}b${x}c${y}", values));
	}

	@Test
	public void subStringStrTakesTopLevelGroups() {
		// Only outermost groups come back, without their own brackets; the stray leading "}"
		// yields nothing.
		assertEquals(Arrays.asList("root{son1{grandchild}}", "b"),
				su.subStringStr("}{root{son1{grandchild}}}{b}", new char[] { '{', '}' }));
	}

	@Test
	public void splitSqlSkipsSubSelects() throws Exception {
		// Splits only at top-level keywords, keeping parenthesised subselects inside their clause;
		// the first part starts with a space and every part ends with one.
		assertEquals(Arrays.asList(" select a,(select b from t where c=1) ", "from x ",
				"where y=(select 1 from z where q=2) "),
				su.splitSql("select a,(select b from t where c=1) from x where y=(select 1 from z where q=2)"));
		assertEquals(Arrays.asList(" select a ", "from t "), su.splitSql("select a from t"));
	}

	@Test
	public void getTableNameFindsTablesAfterFromAndJoin() {
		assertEquals(Arrays.asList("t_a", "t_b", "v_c", "t_d"),
				su.getTableName("SELECT * FROM T_A,t_b JOIN v_c ON 1=1 WHERE x IN (SELECT 1 FROM ehr.t_d)"));
		assertEquals(Arrays.asList("t_a", "t_b"), su.getTableName("select * from t_a, t_b where 1=1"));
	}

	@Test
	public void likeToAnchorsUnlessStarred() {
		// A pattern is anchored at both ends except where a star stands; "*" alone matches
		// anything, and an empty pattern does not match "anything".
		assertTrue(su.likeTo("xabcy", "*abc*"));
		assertTrue(su.likeTo("abc", "a*c"));
		assertFalse(su.likeTo("abcd", "a*c"));
		assertFalse(su.likeTo("xabc", "abc*"));
		assertTrue(su.likeTo("com.a.b", "com.a"  + "*"));
		assertFalse(su.likeTo("com.a.b", "com.a"));
		assertTrue(su.likeTo("anything", "*"));
		assertFalse(su.likeTo("anything", ""));
	}

	@Test
	public void splitTrimsAndDropsEmptyTokens() {
		// The two flags trim tokens and drop empty ones; the two-argument form does neither,
		// keeping " ".
		assertArrayEquals(new String[] { "a", "b" }, su.split("a, ,b", ",", true, true));
		assertArrayEquals(new String[] { "a", "", "b" }, su.split("a, ,b", ",", true, false));
		assertArrayEquals(new String[] { "a", " ", "b" }, su.split("a, ,b", ","));
	}

	@Test
	public void arrayAndCollectionToStringWrap() {
		assertEquals("('','root','admin')",
				su.arrayToString("/root/admin".split("/"), ",", new String[] { "(", ")" }, new String[] { "'", "'" }));
		assertEquals("a-b", su.arrayToString(new String[] { "a", "b" }, "-"));
		assertEquals("<1>-<2>", su.collectionToString(Arrays.asList(1, 2), "-", null, new String[] { "<", ">" }));
		assertEquals("[1|2]", su.collectionToString(Arrays.asList(1, 2), "|", new String[] { "[", "]" }, null));
	}
}
