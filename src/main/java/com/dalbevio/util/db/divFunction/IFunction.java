package com.dalbevio.util.db.divFunction;

/**
 * Implementations return anything that is not SQL unchanged.
 */
public interface IFunction {
	/**
	 * 重新解析SQL语句<br>
	 * 1，如果是SQL语句则解析为不同数据库的SQL语句 <br>
	 * 2，如果不是SQL语句，则按照原样返回<br>
	 * SQL -- > SQL <br>
	 * 其他类型--->其他类型
	 * 
	 * @param sql
	 * @return var
	 */
	public Object rePack(Object sql);
}
