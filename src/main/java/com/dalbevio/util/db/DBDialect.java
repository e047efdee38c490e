/*
 * Holds the database dialect alias as a serializable Spring bean. After its properties are set, a
 * null or empty alias falls back to "oracle".
 */
package com.dalbevio.util.db;

import java.io.Serializable;

import org.springframework.beans.factory.InitializingBean;

public class DBDialect implements Serializable, InitializingBean {

	private String dbDialect;

	public DBDialect() {
	}

	public DBDialect(String dbDialect) {
		this.dbDialect = dbDialect;
	}

	public String getDbDialect() {
		return this.dbDialect;
	}

	/**
	 * @param dbDialect
	 *            the dbDialect to set
	 */
	public void setDbDialect(String dbDialect) {
		this.dbDialect = dbDialect;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// Spring calls this after injecting properties, so a bean with no dbDialect set still
		// gives DBDialectUtil an alias to map.
		if (dbDialect == null || dbDialect.equals("")) {
			// 默认是用 oracle
			dbDialect = "oracle";
		}
	}
}
