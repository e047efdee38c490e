/*
 * Example data access for users and persons. The user lookup is plain SQL with bound parameters.
 * Person queries, counts and inserts go through HrDaoUtil using SQL ids in the Example namespace.
 * The class carries SourceBusiness, so services obtain it by name.
 */
package com.dalbevio.example;

import com.dalbevio.core.action.BaseBusiness;
import com.dalbevio.core.annotation.SourceBusiness;
import com.dalbevio.core.db.DBTool;
import com.dalbevio.core.db.HrDaoUtil;
import com.dalbevio.core.db.dao.ibatis.IBaseIbaitsDAO;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.core.util.SqlID;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例数据库业务：用户校验与人员的分页查询、新增
 */
@SourceBusiness
public class ExampleBusiness extends BaseBusiness {

	private static final SqlID QUERY_PERSONS = new SqlID("Example", "queryPersons");

	/**
	 * 用户名与密码匹配的用户(userCode、userName)，没有时返回null
	 */
	public Map findUser(String userCode, String password) throws SQLException {
		List<Map> users = new DBTool().excuteSql(
				"SELECT USER_CODE \"userCode\", USER_NAME \"userName\" FROM T_EXAMPLE_USER WHERE USER_CODE = ? AND PASSWORD = ?",
				Arrays.asList(userCode, password));
		// If several rows match, only the first is returned.
		return users.isEmpty() ? null : users.get(0);
	}

	/**
	 * param的offset、limit为分页，orderBy为排序，minAge为条件
	 */
	public List<Map> queryPersons(Map param) {
		// A missing or empty offset or limit is passed as 0.
		return HrDaoUtil.getInstance().querySpecial(param, QUERY_PERSONS, (String) param.get("orderBy"),
				toLong(param.get("offset")), toLong(param.get("limit")));
	}

	public long countPersons(Map param) {
		// Passes a copy, so anything countSpecial puts into its argument does not reach the
		// caller's map.
		return HrDaoUtil.getInstance().countSpecial(new HashMap(param), QUERY_PERSONS);
	}

	/**
	 * 以序列EXAMPLE_PERSON_S的下一个值为id新增人员，返回id
	 */
	public Long addPerson(Map param) {
		// The id is fetched first and set on a copy of param, so the caller's map is left
		// unchanged.
		Long id = ((IBaseIbaitsDAO) BeanContext.getBean("hrBaseDao")).findTNextId("XX_EXAMPLE_PERSON");
		Map<String, Object> person = new HashMap<String, Object>(param);
		person.put("id", id);
		HrDaoUtil.getInstance().save(new SqlID("Example", "insertPerson"), person);
		return id;
	}

	private long toLong(Object value) {
		// Example: null or "" gives 0 and "20" gives 20; any other non-numeric text throws
		// NumberFormatException.
		return value == null || "".equals(value) ? 0 : Long.parseLong(value.toString());
	}
}
