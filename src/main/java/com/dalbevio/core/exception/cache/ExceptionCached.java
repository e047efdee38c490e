/*
 * Loads the exception-info table into memory once, through a lazily created singleton whose
 * constructor runs init. init builds the query from the configured schema, fetches every row as a
 * map and indexes the rows by their exceptionCode. The getters return the row list and that index.
 */
package com.dalbevio.core.exception.cache;

import com.dalbevio.core.db.DBTool;
import com.dalbevio.util.UtilFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionCached {
	private Log logger = LogFactory.getLog(ExceptionCached.class);
	/**
	 * Because this field is volatile, the double-checked creation in getInstance publishes a fully
	 * constructed instance.
	 */
	private static volatile ExceptionCached instance = null;
	private String exceptionSql;
	private List exception_cached;
	private Map<String, Map> exceptionMap = new HashMap<>();

	public static ExceptionCached getInstance() {
		if (ExceptionCached.instance == null) {
			synchronized (ExceptionCached.class) {
				if (ExceptionCached.instance == null) {
					ExceptionCached.instance = new ExceptionCached();
				}
			}
		}
		return ExceptionCached.instance;
	}

	public void init() {
		Map map = UtilFactory.PropertiesUtil().read("project");
		String schema = (String) map.get("hrSchema");
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT T.ID \"id\",");
		sb.append("T.EXCPTION_CODE  \"exceptionCode\",");
		sb.append("T.EXCPTION_NAME  \"exceptionName\",");
		sb.append("T.EXCPTION_DETAIL  \"exceptionDetail\",");
		sb.append("T.REMARK           \"remark\"");
		sb.append(" FROM " + schema + ".T_HR_EXCPTION_INFO T");
		this.exceptionSql = sb.toString();

		DBTool dbTool = new DBTool();
		try {
			exception_cached = dbTool.excuteSql(this.exceptionSql,
					new ArrayList());

			this.exceptionMap = new HashMap<>();
			Map tempMap = null;
			for (int i = 0; i < exception_cached.size(); i++) {
				tempMap = (Map) exception_cached.get(i);
				// A later row with the same code replaces the earlier one in the map, though both
				// rows stay in the list.
				this.exceptionMap.put(tempMap.get("exceptionCode").toString(),
						tempMap);
			}
		} catch (SQLException e) {
			// On SQLException the list and the map keep their previous values; on the first load
			// that means a null list and an empty map.
			e.printStackTrace();
		}
	}

	private ExceptionCached() {
		logger.info("ExceptionCached init... start");
		init();
		logger.info("ExceptionCached init... end");
	}

	public List getExceptionCached() {
		return exception_cached;
	}

	public Map<String, Map> getExceptionMap() {
		return this.exceptionMap;
	}

}
