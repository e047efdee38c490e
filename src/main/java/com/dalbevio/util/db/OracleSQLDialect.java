/*
 * Builds Oracle SQL: paging uses nested ROWNUM subqueries, and counting wraps the query in a tmp
 * derived table.
 */
package com.dalbevio.util.db;

/**
 * ORACLE 数据库的 SQL 查询 语句处理
 * 
 * 
 */
public class OracleSQLDialect implements SQLDialect {

	@Override
	public String getLimitString(String querySelect, long offset,
			long limit) {
		StringBuffer sb = new StringBuffer(querySelect.length() + 100);
		sb.append("select * from ( select row_.*,rownum rownum_ from ( ");
		sb.append(querySelect);
		// Keeps rows offset+1 through offset+limit. Offset 10 with limit 5 gives rownum < 16 and
		// rownum_ > 10, that is rows 11 to 15. A limit of 0 selects no rows.
		sb.append(" ) row_ where rownum < ").append(
				offset + limit + 1).append(" ) where rownum_ > ").append(
				offset);
		return sb.toString();
	}

	@Override
	public String getDBName() {
		return "ORACLE";
	}

	@Override
	public StringBuffer getCountString(String querySelect) {
		// 统计总记录数的SQL
		StringBuffer countSQL = new StringBuffer();
		countSQL.append("SELECT COUNT(*) FROM (").
		append(querySelect).
		append(")  tmp");
		return countSQL;
	}

}
