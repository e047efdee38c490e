/*
 * Builds MySQL SQL. Paging appends a LIMIT clause, and counting wraps the query in a derived table
 * named tmp. The hasOffset flag, true by default, chooses between the offset-and-count LIMIT form
 * and the count-only form.
 */
package com.dalbevio.util.db;

public class MySqlDialect implements SQLDialect {

	boolean hasOffset = true;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getLimitString(java.lang.String, long,
	 * long)
	 */
	@Override
	public String getLimitString(String querySelect, long offset, long limit) {
		long useoffset = offset;
		long uselimit = limit;
		if (offset < 0) {
			useoffset = 0;
		}
		// A zero limit means no cap: offset 20 and limit 0 give " limit 20, 999999999". A negative
		// offset is clamped to 0, and a negative limit passes through unchanged.
		if (limit == 0) {// 处理最大查询 条数
			uselimit = 999999999;
		}
		return querySelect
				+ (hasOffset ? (" limit " + useoffset + ", " + uselimit)
						: (" limit " + uselimit));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getDBName()
	 */
	@Override
	public String getDBName() {
		return "MYSQL";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalbevio.util.db.SQLDialect#getCountString(java.lang.String)
	 */

	@Override
	public StringBuffer getCountString(String querySelect) {
		StringBuffer countSQL = new StringBuffer();
		countSQL.append("SELECT COUNT(*) FROM (").append(querySelect).append(
				") AS tmp");
		return countSQL;
	}

	/**
	 * Works as a setter that also returns the value it stored.
	 */
	public boolean hasOffset(boolean hasOffset) {
		this.hasOffset = hasOffset;
		return this.hasOffset;
	}

}
