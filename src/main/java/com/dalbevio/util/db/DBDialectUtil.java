/*
 * Resolves the application's SQLDialect. It reads the dbDialect bean from BeanContext and maps its
 * alias to a class name through a fixed table. It then creates that class reflectively and caches
 * it behind a SQLDialectProxy. After the first success, later calls return the cached proxy even
 * if the bean's alias has changed.
 */
package com.dalbevio.util.db;

import com.dalbevio.core.util.BeanContext;

import java.util.HashMap;
import java.util.Map;

/***
 *<font size=3>
 *      <h3>解析db的SQL处理方案</h3>
 *<pre>
 *参考依赖：com.dalbevio.core.util.BeanContext
 *实现逻辑：
 *		1，从容器中获取 dbDialect 配置，并按别名加载对应的 SQLDialect 实现
 *</pre>
 *</font>
 */
public class DBDialectUtil {

	/**
	 * volatile lets the double-checked locking in getDBDialect hand other threads a fully built
	 * proxy.
	 */
	private static volatile SQLDialect currentDialect;

	public static SQLDialect getDBDialect() {
		DBDialect db = (DBDialect) BeanContext.getBean("dbDialect");
		try {
			if (currentDialect == null) {
				synchronized (DBDialectUtil.class) {
					if (currentDialect == null) {
						// An alias missing from getSupportDB gives a null class name, so
						// Class.forName fails and the catch reports that alias as not found.
						SQLDialect dialect = (SQLDialect) Class.forName(
								getDBClassName(db.getDbDialect())).newInstance();
						currentDialect = new SQLDialectProxy(dialect);
					}
				}
			}
			return currentDialect;
		} catch (Exception e) {
			throw new RuntimeException("数据库配置错误：dialect:"
					+ db.getDbDialect() + " 没有发现");
		}
	}

	public static Map<String, String> getSupportDB() {
		// A fresh map is built on each call, so a caller changing it does not affect later
		// lookups.
		Map<String, String> db = new HashMap<String, String>();
		db.put("db2", "com.dalbevio.util.db.DB2SQLDialect");
		db.put("oracle", "com.dalbevio.util.db.OracleSQLDialect");
		db.put("sqlserver", "com.dalbevio.util.db.SqlserverSQLDialect");
		db.put("mysql", "com.dalbevio.util.db.MySqlDialect");
		return db;
	}

	public static String getDBClassName(String dbAlias) {
		Map<String, String> map = DBDialectUtil.getSupportDB();
		// The alias is lowercased first, so "MySQL" and "mysql" resolve to the same class.
		return map.get(dbAlias.toLowerCase());
	}

}
