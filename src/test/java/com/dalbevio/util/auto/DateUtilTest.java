/*
 * Checks DateUtil's parsing, formatting, day bounds and comparison, using one shared instance. It
 * also checks that this instance can parse and format from four threads at once. Finally it checks
 * that currentDbDate, read through the "dataSource" bean, is within a minute of the local clock.
 */
package com.dalbevio.util.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalbevio.core.util.BeanContext;
import com.dalbevio.util.UtilFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.junit.Test;

public class DateUtilTest {

	private final DateUtil du = UtilFactory.DateUtil();

	@Test
	public void parsesAndFormats() throws Exception {
		Date d = du.toDate("2014-06-03 11:36:40", DateUtil.DEFAULT_DATETIME_PATTERN);
		// Compared in whole seconds so milliseconds in either value are ignored; the month
		// argument 6 is June, one-based.
		assertEquals(d.getTime() / 1000, du.toDate(2014, 6, 3, 11, 36, 40).getTime() / 1000);
		assertEquals("2014-06-03", du.toDateString(d, du.DEFAULT_DATE_PATTERN));
		// 2014-06-03 fell on a Tuesday, and the expected text is the Chinese weekday name.
		assertEquals("星期二", du.getDayInWeekStr(d));
		try {
			// Parsing is strict: month 13 must raise ParseException rather than roll into the next
			// year.
			du.string2Date("2014-13-01", du.DEFAULT_DATE_PATTERN);
			fail("month 13 is not lenient");
		} catch (ParseException e) {
		}
	}

	@Test
	public void threadsParseAndFormatAtOnce() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		for (int t = 0; t < 4; t++) {
			final int year = 2000 + t;
			results.add(pool.submit(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					for (int i = 0; i < 2000; i++) {
						// Months run 01 to 09 and days 10 to 19, so every string is a valid date;
						// e.g. year 2000 with i = 12 gives "2000-04-12".
						String s = year + "-0" + (1 + i % 9) + "-1" + (i % 10);
						// Every thread round-trips through the same du; a mismatch returns false,
						// and result.get() below turns that into a failed assertion or rethrows
						// any exception from the thread.
						if (!s.equals(du.toDateString(du.toDate(s, du.DEFAULT_DATE_PATTERN), du.DEFAULT_DATE_PATTERN))) {
							return false;
						}
					}
					return true;
				}
			}));
		}
		for (Future<Boolean> result : results) {
			assertTrue(result.get());
		}
		pool.shutdown();
	}

	@Test
	public void minAndMaxOfADay() throws Exception {
		Date d = du.toDate("2014-06-03 11:36:40", DateUtil.DEFAULT_DATETIME_PATTERN);
		// minOfDate keeps the day and zeroes the time down to milliseconds, and maxOfDate gives
		// the last millisecond of that day.
		assertEquals("2014-06-03 00:00:00 000", du.toDateString(du.minOfDate(d), du.DEFAULT_DATEDETAIL_PATTERN));
		assertEquals("2014-06-03 23:59:59 999", du.toDateString(du.maxOfDate(d), du.DEFAULT_DATEDETAIL_PATTERN));
	}

	@Test
	public void compareDate() throws Exception {
		// compareDate returns the String "1", "-1" or "0", and accepts either two date strings or
		// two Dates.
		assertEquals("1", du.compareDate("2014-01-02", "2014-01-01"));
		assertEquals("-1", du.compareDate(new Date(1), new Date(2)));
		assertEquals("0", du.compareDate(new Date(2), new Date(2)));
	}

	@Test
	public void currentDbDateIsTheDatabaseClock() {
		Date db = du.currentDbDate((DataSource) BeanContext.getBean("dataSource"));
		// Database time must be within 60000 ms of the JVM's clock.
		assertTrue(Math.abs(db.getTime() - new Date().getTime()) < 60000);
	}
}
