/*
 * Contract that each database dialect implements: paging SQL, count SQL and a database name.
 */
package com.dalbevio.util.db;

/**
 * 数据库SQL接口
 * 
 */
public interface SQLDialect {

	public String getLimitString(String querySelect,
			long offset, long limit);

	public String getDBName();

	public StringBuffer getCountString(String querySelect);

}
