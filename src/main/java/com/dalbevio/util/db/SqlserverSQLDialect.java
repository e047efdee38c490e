/*
 * Builds SQL Server paging and count SQL. Paging inserts TOP (offset+limit) and a constant
 * tempcolumn into the query's first SELECT. It then numbers the rows with ROW_NUMBER ordered by
 * that column and keeps those numbered above offset.
 */
package com.dalbevio.util.db;

/**
 * SQLSERVER 数据库的 SQL 查询 语句处理
 * 
 * 
 */
public class SqlserverSQLDialect implements SQLDialect {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getLimitString(java.lang.String, long,
	 * long)
	 */

	@Override
	public String getLimitString(String querySelect, long offset,
			long limit) {
		if (offset < 0) {
			System.out.println(
					"query result offset is not supported");
		}
		// A limit of zero or less becomes Integer.MAX_VALUE. A negative offset is only reported on
		// stdout and then clamped to 0.
		if (limit <= 0) {
			/*
			 * query result limit: zero or a negative number means maximum, that
			 * is Integer.MAX_VALUE
			 */
			limit = Integer.MAX_VALUE;
		}
		if (offset < 0) {
			offset = 0;
		}

		// Example: "select a from t" with offset 10 and limit 5 becomes "select top 15
		// tempcolumn=0, a from t". The outer layers then keep rownumber_ > 10.
		StringBuffer query = new StringBuffer(querySelect.length() + 8)
				.append(querySelect)
				.insert(getAfterSelectInsertPoint(querySelect),
						" top " + (limit + offset) + " tempcolumn=0,");

		StringBuffer first = new StringBuffer(
				"select row_number()over(order by tempcolumn) rownumber_,* from (");
		first.append(query).append(") tempT1 ");

		StringBuffer second = new StringBuffer("select * from (");
		second.append(first).append(") tempT2 where rownumber_>")
				.append(offset);
		return second.toString();
	}

	/**
	 * Returns the index just past the first "select" (6 characters), or past "select distinct" (15
	 * characters) when that phrase starts at the same index, so TOP lands after DISTINCT. Matching
	 * ignores case.
	 */
	static int getAfterSelectInsertPoint(String sql) {
		int selectIndex = sql.toLowerCase().indexOf("select");
		int selectDistinctIndex = sql.toLowerCase().indexOf(
				"select distinct");
		return selectIndex
				+ (selectDistinctIndex == selectIndex ? 15
						: 6);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getDBName()
	 */

	@Override
	public String getDBName() {
		return "SQLSERVER";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalbevio.util.db.SQLDialect#getCountString(java.lang.String)
	 */

	@Override
	public StringBuffer getCountString(String querySelect) {
		// 统计总记录数的SQL
		StringBuffer countSQL = new StringBuffer();
		countSQL.append("SELECT COUNT(*) FROM (").
		append(querySelect).
		append(") AS tmp");
		return countSQL;
	}

}
