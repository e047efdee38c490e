/*
 * Checks BeanUtil's conversions between maps and DomainBase beans, using Item, a bean with one
 * property per value type. MapToDomain builds a new bean from a map and converts each value to its
 * setter's type. Map2Domain fills an existing bean and leaves unmentioned properties alone. toMap
 * and getProperty read values back through the getters, and DomainBase's own toMap and toBean
 * follow the same path.
 */
package com.dalbevio.util.auto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalbevio.core.pojo.DomainBase;
import com.dalbevio.util.UtilFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BeanUtilTest {

	/**
	 * Public and static so reflection can create it without an enclosing instance; the fields
	 * cover primitives, wrappers, BigDecimal, Date and byte[] so one map exercises each target
	 * type, and the boolean's getter is getActive rather than isActive.
	 */
	public static class Item extends DomainBase {
		private String name;
		private int count;
		private Integer rank;
		private double weight;
		private float rate;
		private Long id;
		private boolean active;
		private BigDecimal price;
		private Date day;
		private byte[] data;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }
		public Integer getRank() { return rank; }
		public void setRank(Integer rank) { this.rank = rank; }
		public double getWeight() { return weight; }
		public void setWeight(double weight) { this.weight = weight; }
		public float getRate() { return rate; }
		public void setRate(float rate) { this.rate = rate; }
		public Long getId() { return id; }
		public void setId(Long id) { this.id = id; }
		public boolean getActive() { return active; }
		public void setActive(boolean active) { this.active = active; }
		public BigDecimal getPrice() { return price; }
		public void setPrice(BigDecimal price) { this.price = price; }
		public Date getDay() { return day; }
		public void setDay(Date day) { this.day = day; }
		public byte[] getData() { return data; }
		public void setData(byte[] data) { this.data = data; }
	}

	/**
	 * Values differ in type from their targets: strings for numbers, boolean, BigDecimal, Date and
	 * byte[], a Long for the Integer rank and an Integer for the Long id.
	 */
	private static Map<String, Object> values() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", "n");
		map.put("count", "3");
		map.put("rank", 4L);
		map.put("weight", "1.5");
		map.put("rate", "0.25");
		map.put("id", 7);
		map.put("active", "true");
		map.put("price", "9.99");
		// Written in DEFAULT_DATETIME_PATTERN form and checked by formatting the result back with
		// the same pattern.
		map.put("day", "2014-06-03 11:36:40");
		// A String given for a byte[] property is expected to become "ab".getBytes(), using the
		// default charset.
		map.put("data", "ab");
		return map;
	}

	@Test
	public void mapToDomainConvertsEachValueType() throws Exception {
		Item item = UtilFactory.BeanUtil().MapToDomain(values(), Item.class);
		assertEquals("n", item.getName());
		assertEquals(3, item.getCount());
		assertEquals(Integer.valueOf(4), item.getRank());
		assertEquals(1.5, item.getWeight(), 0);
		assertEquals(0.25f, item.getRate(), 0);
		assertEquals(Long.valueOf(7), item.getId());
		assertTrue(item.getActive());
		assertEquals(new BigDecimal("9.99"), item.getPrice());
		assertEquals("2014-06-03 11:36:40", UtilFactory.DateUtil().toDateString(item.getDay(), DateUtil.DEFAULT_DATETIME_PATTERN));
		assertArrayEquals("ab".getBytes(), item.getData());

		Map<String, Object> dates = new HashMap<String, Object>();
		// A java.sql.Date is kept as its millisecond time (1000), a byte[] is passed through as
		// is, and an empty string for name leaves the property null.
		dates.put("day", new java.sql.Date(1000));
		dates.put("name", "");
		dates.put("data", new byte[] { 1, 2 });
		Item fromDate = UtilFactory.BeanUtil().MapToDomain(dates, Item.class);
		assertEquals(1000, fromDate.getDay().getTime());
		assertArrayEquals(new byte[] { 1, 2 }, fromDate.getData());
		assertNull("an empty value is not set", fromDate.getName());
	}

	@Test
	public void map2DomainFillsAnExistingDomain() {
		Item item = new Item();
		item.setPrice(BigDecimal.ONE);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", "m");
		UtilFactory.BeanUtil().Map2Domain(map, item);
		assertEquals("m", item.getName());
		// Price stays ONE because the map has no price key.
		assertEquals(BigDecimal.ONE, item.getPrice());
	}

	@Test
	public void toMapAndGetPropertyReadTheGetters() {
		Item item = UtilFactory.BeanUtil().MapToDomain(values(), Item.class);
		Map map = UtilFactory.BeanUtil().toMap(item);
		assertEquals("n", map.get("name"));
		assertEquals(Long.valueOf(7), map.get("id"));
		// getProperty returns the getter's value boxed, Integer 3 for count.
		assertEquals(3, UtilFactory.BeanUtil().getProperty(item, "count"));
		assertEquals(new BigDecimal("9.99"), UtilFactory.BeanUtil().getProperty(item, "price"));
		// A Map given to toMap comes back as an equal map.
		assertEquals(map, UtilFactory.BeanUtil().toMap(map));
	}

	@Test
	public void domainBaseToMapAndToBean() {
		Item item = new Item();
		item.setName("d");
		assertEquals("d", item.toMap().get("name"));
		// toBean returns a new Item filled from the map; the receiver is left as it was.
		Item other = item.toBean(values());
		assertNotSame(item, other);
		assertEquals("n", other.getName());
		assertEquals(3, other.getCount());
	}
}
