/*
 * Wraps another SQLDialect and forwards every call to it unchanged. DBDialectUtil caches the
 * chosen dialect behind this wrapper. The target comes from the constructor or the setter, and
 * each method uses it directly. Calls made before a target is set therefore throw
 * NullPointerException.
 */
package com.dalbevio.util.db;

/**
 * SQL方言代理，调用委托给目标方言
 * 
 */
public class SQLDialectProxy implements SQLDialect {

	/**
	 * The dialect that receives every forwarded call.
	 */
	private SQLDialect targetObj;

	public SQLDialectProxy() {
	}

	public SQLDialectProxy(SQLDialect targetObj) {
		this.targetObj = targetObj;
	}

	public SQLDialect getTargetObj() {
		return targetObj;
	}

	/**
	 * @param targetObj
	 *            the targetObj to set
	 */
	public void setTargetObj(SQLDialect targetObj) {
		this.targetObj = targetObj;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getCountString(java.lang.String)
	 */

	@Override
	public StringBuffer getCountString(String querySelect) {
		return targetObj.getCountString(querySelect);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getDBName()
	 */

	@Override
	public String getDBName() {
		return targetObj.getDBName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalbevio.util.db.SQLDialect#getLimitString(java.lang.String, long,
	 * long)
	 */

	@Override
	public String getLimitString(String querySelect, long offset,
			long limit) {
		return targetObj.getLimitString(querySelect, offset,
				limit);
	}
}
