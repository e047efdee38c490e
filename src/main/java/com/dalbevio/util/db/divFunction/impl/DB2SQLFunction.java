/*
 * Returns the argument unchanged, so DB2 SQL and any other value pass through without rewriting.
 */
package com.dalbevio.util.db.divFunction.impl;

import com.dalbevio.util.db.divFunction.IFunction;

public class DB2SQLFunction implements IFunction {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalbevio.util.db.divFunction.IFunction#rePack(java.lang.Object)
	 */
	@Override
	public Object rePack(Object sql) {
		return sql;
	}

}
