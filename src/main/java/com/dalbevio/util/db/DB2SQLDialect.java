/*
 * Produces DB2 paging and counting SQL by wrapping the given select as a derived table instead of
 * editing it; the paging form numbers the rows with ROW_NUMBER() and filters on that number.
 */
package com.dalbevio.util.db;

/**
 * DB2 数据库的 SQL 查询 语句处理
 * 
 */
public class DB2SQLDialect implements SQLDialect {

	@Override
	public String getLimitString(String querySelect, long offset, long limit) {
		// As in SqlserverSQLDialect: a negative offset means 0, a zero or negative limit means
		// Integer.MAX_VALUE. offset 20, limit 10 keeps rownumber_ 21 to 30.
		if (offset < 0) {
			offset = 0;
		}
		if (limit <= 0) {
			limit = Integer.MAX_VALUE;
		}
		StringBuffer sb = new StringBuffer(querySelect.length() + 120);
		sb.append("select * from ( select row_.*, ROW_NUMBER() OVER() rownumber_ from ( ");
		sb.append(querySelect);
		// offset + limit is long arithmetic, so the default limit cannot overflow: offset 0 gives
		// an upper bound of 2147483647.
		sb.append(" ) row_ ) tmp where rownumber_ > ").append(offset)
				.append(" and rownumber_ <= ").append(offset + limit);
		return sb.toString();
	}

	@Override
	public String getDBName() {
		return "DB2";
	}

	@Override
	public StringBuffer getCountString(String querySelect) {
		StringBuffer countSQL = new StringBuffer();
		// The select is used unchanged as a subquery aliased tmp.
		countSQL.append("SELECT COUNT(*) FROM (").append(querySelect).append(") AS tmp");
		return countSQL;
	}
}
