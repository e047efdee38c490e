/*
 * Checks the paging and count SQL produced by the MySQL, Oracle, SQL Server and DB2 dialects, and
 * how getLimitString treats out-of-range offset and limit values. It also checks that
 * DBDialectUtil maps "DB2" to a class name that can be instantiated as an SQLDialect.
 */
package com.dalbevio.util.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SQLDialectTest {

	private static final String Q = "select a from t";

	@Test
	public void mysqlPagesAndCounts() {
		MySqlDialect d = new MySqlDialect();
		assertEquals(Q + " limit 20, 10", d.getLimitString(Q, 20, 10));
		// A negative offset becomes 0 and a limit of 0 becomes 999999999, but a negative limit is
		// written unchanged, as -5 shows.
		assertEquals(Q + " limit 0, 999999999", d.getLimitString(Q, -1, 0));
		assertEquals(Q + " limit 0, -5", d.getLimitString(Q, -1, -5));
		d.hasOffset(false);
		// After hasOffset(false), only the limit is written and offset 20 is ignored.
		assertEquals(Q + " limit 10", d.getLimitString(Q, 20, 10));
		assertEquals("SELECT COUNT(*) FROM (" + Q + ") AS tmp", d.getCountString(Q).toString());
		assertEquals("MYSQL", d.getDBName());
	}

	@Test
	public void oraclePagesAndCounts() {
		OracleSQLDialect d = new OracleSQLDialect();
		assertEquals("select * from ( select row_.*,rownum rownum_ from ( " + Q
				+ " ) row_ where rownum < 31 ) where rownum_ > 20", d.getLimitString(Q, 20, 10));
		assertEquals("SELECT COUNT(*) FROM (" + Q + ")  tmp", d.getCountString(Q).toString());
	}

	@Test
	public void sqlserverPagesAndCounts() {
		SqlserverSQLDialect d = new SqlserverSQLDialect();
		// SQL Server rewrites the select as "top offset + limit" (30) with a dummy tempcolumn,
		// numbers rows over it, and keeps rows above the offset.
		assertEquals("select * from (select row_number()over(order by tempcolumn) rownumber_,* from ("
				+ "select top 30 tempcolumn=0, a from t) tempT1 ) tempT2 where rownumber_>20",
				d.getLimitString(Q, 20, 10));
		assertEquals("select * from (select row_number()over(order by tempcolumn) rownumber_,* from ("
				+ "select distinct top " + (Integer.MAX_VALUE + 0L) + " tempcolumn=0, a from t) tempT1 ) tempT2 where rownumber_>0",
				d.getLimitString("select distinct a from t", -3, 0));
		assertEquals("SELECT COUNT(*) FROM (" + Q + ") AS tmp", d.getCountString(Q).toString());
	}

	@Test
	public void db2PagesAndCountsThroughTheRegistry() throws Exception {
		SQLDialect d = (SQLDialect) Class.forName(DBDialectUtil.getDBClassName("DB2")).newInstance();
		assertEquals("DB2", d.getDBName());
		assertEquals("select * from ( select row_.*, ROW_NUMBER() OVER() rownumber_ from ( " + Q
				+ " ) row_ ) tmp where rownumber_ > 20 and rownumber_ <= 30", d.getLimitString(Q, 20, 10));
		assertEquals("select * from ( select row_.*, ROW_NUMBER() OVER() rownumber_ from ( " + Q
				+ " ) row_ ) tmp where rownumber_ > 0 and rownumber_ <= " + Integer.MAX_VALUE,
				d.getLimitString(Q, -1, -1));
		assertEquals("SELECT COUNT(*) FROM (" + Q + ") AS tmp", d.getCountString(Q).toString());
	}
}
