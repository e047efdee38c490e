/*
 * Cache mapping user codes to user names, filled once by init from a single query and read through
 * getUserName.
 */
package com.dalbevio.example;

import com.dalbevio.core.annotation.SourceCached;
import com.dalbevio.core.cache.IResourceCached;
import com.dalbevio.core.db.DBTool;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例缓存：用户代码到用户名，启动时从T_EXAMPLE_USER加载
 */
@SourceCached
public class ExampleCached implements IResourceCached {

	/**
	 * A plain HashMap that is written only in init and read afterwards.
	 */
	private Map<String, String> userNames = new HashMap<String, String>();

	public void init() {
		try {
			List<Map> users = new DBTool().excuteSql(
					"SELECT USER_CODE \"userCode\", USER_NAME \"userName\" FROM T_EXAMPLE_USER",
					new ArrayList<String>());
			for (Map user : users) {
				userNames.put((String) user.get("userCode"), (String) user.get("userName"));
			}
		} catch (SQLException e) {
			// A database failure during init becomes unchecked, so loading stops with that error.
			throw new RuntimeException(e);
		}
	}

	public String getUserName(String userCode) {
		// Returns null for an unknown code.
		return userNames.get(userCode);
	}
}
