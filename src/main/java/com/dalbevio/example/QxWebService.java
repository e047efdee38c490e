/*
 * Web service target that checks a user code and password taken from a JSON string. It answers
 * with a JSON login result that echoes the user code and tenant id.
 */
package com.dalbevio.example;

import com.dalbevio.core.util.BusinessUtil;
import com.dalbevio.util.UtilFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * webservice目标qx：qx.checkUserLoginWebService
 */
public class QxWebService {

	/**
	 * @param json {"userCode":..,"tenantId":..,"password":..}
	 * @return {"userCode":..,"tenantId":..,"login":true|false[,"userName":..]}
	 */
	public String checkUserLoginWebService(String json) throws SQLException {
		JSONObject param = JSONObject.fromObject(json);
		// optString gives an empty string for a missing key, so absent fields are checked as empty
		// rather than null.
		String userCode = param.optString("userCode");
		ExampleBusiness business = BusinessUtil.getBusiness("ExampleBusiness");
		Map user = business.findUser(userCode, param.optString("password"));
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("userCode", userCode);
		result.put("tenantId", param.optString("tenantId"));
		// A mismatch gives login false rather than an error; userName is added only when login is
		// true.
		result.put("login", user != null);
		if (user != null) {
			result.put("userName", user.get("userName"));
		}
		return UtilFactory.JsonUtils().getJson4Ojbect(result);
	}
}
