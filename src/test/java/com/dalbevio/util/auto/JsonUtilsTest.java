/*
 * Checks how JsonUtils writes maps and lists that hold java.util.Date, java.sql.Date and Timestamp
 * values, with and without a date pattern. It also checks parsing JSON text back into maps and
 * lists, and that named fields are excluded from the output.
 */
package com.dalbevio.util.auto;

import static org.junit.Assert.assertEquals;

import com.dalbevio.util.UtilFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Test;

public class JsonUtilsTest {

	private final JsonUtils ju = UtilFactory.JsonUtils();

	/**
	 * The same instant is stored under three date types so each can be checked against one
	 * expected string.
	 */
	private static Map<String, Object> dated() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		java.util.Date d = UtilFactory.DateUtil().toDate("2014-06-03 11:36:40", DateUtil.DEFAULT_DATETIME_PATTERN);
		map.put("util", d);
		map.put("sql", new java.sql.Date(d.getTime()));
		map.put("stamp", new java.sql.Timestamp(d.getTime()));
		return map;
	}

	@Test
	public void objectsWriteDatesInTheDefaultOrGivenFormat() throws Exception {
		JSONObject plain = JSONObject.fromObject(ju.getJson4Ojbect(dated()));
		// With no pattern, dates are written as "2014-06-03 11:36:40", time included even for the
		// java.sql.Date; the Timestamp is checked only with a pattern.
		assertEquals("2014-06-03 11:36:40", plain.get("util"));
		assertEquals("2014-06-03 11:36:40", plain.get("sql"));
		JSONObject formatted = JSONObject.fromObject(ju.getJson4Ojbect(dated(), "yyyy/MM/dd"));
		assertEquals("2014/06/03", formatted.get("util"));
		assertEquals("2014/06/03", formatted.get("sql"));
		assertEquals("2014/06/03", formatted.get("stamp"));
	}

	@Test
	public void listsWriteDatesInTheDefaultOrGivenFormat() throws Exception {
		List<Map<String, Object>> list = Arrays.asList(dated());
		assertEquals("2014-06-03 11:36:40",
				JSONObject.fromObject(ju.getJson4Ojbect(list).replaceAll("^\\[|\\]$", "")).get("sql"));
		JSONObject formatted = JSONObject.fromObject(ju.getJson4List(list, "HH:mm").replaceAll("^\\[|\\]$", ""));
		// With "HH:mm", only the time is written, for both date types.
		assertEquals("11:36", formatted.get("sql"));
		assertEquals("11:36", formatted.get("util"));
	}

	@Test
	public void mapsFromAJsonArray() {
		Map map = ju.getMapByJsonArray("{\"total\":2,\"objs\":[{\"x\":1},{\"x\":2}]}");
		// Numbers come back as Integer and nested arrays as Lists of Maps.
		assertEquals(2, map.get("total"));
		List objs = (List) map.get("objs");
		assertEquals(2, ((Map) objs.get(1)).get("x"));
		assertEquals("b", ((Map) ju.getListByJsonArray("[{\"a\":\"b\"}]").get(0)).get("a"));
	}

	@Test
	public void filteredFieldsAreLeftOut() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("keep", 1);
		map.put("drop", 2);
		// The named field "drop" is left out of both the array and the object output.
		assertEquals("[{\"keep\":1}]", ju.getJson4List(new String[] { "drop" }, Arrays.asList(map)));
		assertEquals("{\"keep\":1}", ju.ObjectToJson(new String[] { "drop" }, map));
	}
}
