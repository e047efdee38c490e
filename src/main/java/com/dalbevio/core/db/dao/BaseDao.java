/*
 * Exposes one shared DAO whose operations all forward to invok from HrDaoUtilAbs, passing the
 * operation name, its parameter types and its arguments. Each result comes back as Object and is
 * cast to the declared return type. A null result becomes 0 for counts and int results and stays
 * null for objects and lists. getInstance creates the shared object lazily through
 * HrDaoUtilAbs.getInstance.
 */
package com.dalbevio.core.db.dao;

import com.dalbevio.core.db.dao.ibatis.HrDaoUtilAbs;
import com.dalbevio.core.util.SqlID;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO基类
 * 
 * 
 */
public class BaseDao extends HrDaoUtilAbs {
	private Log log = LogFactory.getLog(BaseDao.class);
	private static BaseDao instance;

	/**
	 * If creation throws, the stack trace is printed and null is returned, and the next call tries
	 * again. The cast to T is unchecked, so asking for a subtype the instance does not have fails
	 * at the caller's assignment.
	 */
	public static <T extends BaseDao> T getInstance() {
		if (instance == null) {
			try {
				instance = (BaseDao) HrDaoUtilAbs.getInstance(BaseDao.class);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return (T) instance;
	}

	@Override
	public long countSpecialHr(Map param, SqlID sqlid) {
		// A null result counts as 0. A non-null result must be a Long, or the cast throws
		// ClassCastException.
		Object o = invok("countSpecialHr", new Class<?>[] { Map.class, SqlID.class }, new Object[] { param,
				sqlid });
		if (o != null)
			return (Long) o;
		else
			return 0;
	}

	@Override
	public long countSpecial(Map param, SqlID sqlid) {
		Object o = invok("countSpecial", new Class<?>[] { Map.class, SqlID.class },
				new Object[] { param, sqlid });
		if (o != null)
			return (Long) o;
		else
			return 0;
	}

	@Override
	public int deleteHr(SqlID sqlId, Object object) {
		// The result is cast to Integer and null maps to 0, so a missing result reads the same as
		// a result of 0.
		Object o = invok("deleteHr", new Class<?>[] { SqlID.class, Object.class }, new Object[] {
				sqlId, object });
		if (o != null)
			return (Integer) o;
		else
			return 0;
	}

	@Override
	public <T> T queryObjectHr(SqlID sqlId, Object paramObj) {
		Object o = invok("queryObjectHr", new Class<?>[] { SqlID.class, Object.class }, new Object[] {
				sqlId, paramObj });
		if (o != null)
			return (T) o;
		else
			return null;
	}

	@Override
	public <T> List<T> querySpecialHr(Map param, SqlID sqlid, String orderBy, long offset, long limit) {
		// The type array lists long.class for offset and limit, while the value array carries them
		// autoboxed as Long. A null result is returned as null, not as an empty list.
		Object o = invok("querySpecialHr", new Class<?>[] { Map.class, SqlID.class, String.class,
				long.class, long.class }, new Object[] { param, sqlid, orderBy, offset, limit });
		if (o != null)
			return (List<T>) o;
		else
			return null;
	}

	@Override
	public <T> List<T> querySpecial(Map param, SqlID sqlid, String orderBy, long offset, long limit) {
		Object o = invok("querySpecial", new Class<?>[] { Map.class, SqlID.class, String.class, long.class,
				long.class }, new Object[] { param, sqlid, orderBy, offset, limit });
		if (o != null)
			return (List<T>) o;
		else
			return null;
	}

	@Override
	public Object saveHr(SqlID sqlid, Object entity) {
		// Returns whatever invok produces, with no cast or null check.
		return invok("saveHr", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlid,
				entity });
	}

	@Override
	public int updateHr(SqlID sqlId, Object entity) {
		Object o = invok("updateHr", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlId,
				entity });
		if (o != null)
			return (Integer) o;
		else
			return 0;
	}

	@Override
	public long count(Map param, SqlID sqlid) {
		Object o = invok("count", new Class<?>[] { Map.class, SqlID.class },
				new Object[] { param, sqlid });
		if (o != null)
			return (Long) o;
		else
			return 0;
	}

	@Override
	public <T> List<T> queryList(SqlID sqlId, Object paramObj) {
		Object o = invok("queryList", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlId,
				paramObj });
		if (o != null)
			return (List<T>) o;
		else
			return null;
	}

	@Override
	public <T> T queryObject(SqlID sqlId, Object paramObj) {
		Object o = invok("queryObject", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlId,
				paramObj });
		if (o != null)
			return (T) o;
		else
			return null;
	}

	@Override
	public int delete(SqlID sqlId, Object object) {
		Object o = invok("delete", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlId,
				object });
		if (o != null)
			return (Integer) o;
		else
			return 0;
	}

	@Override
	public Object save(SqlID sqlid, Object entity) {
		return invok("save", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlid,
				entity });
	}

	@Override
	public int update(SqlID sqlId, Object entity) {
		Object o = invok("update", new Class<?>[] { SqlID.class, Object.class }, new Object[] { sqlId,
				entity });
		if (o != null)
			return (Integer) o;
		else
			return 0;
	}

	@Override
	public Object excuteBatchDelete(String sqlid, List list) {
		// The three batch operations take the statement id as a plain String rather than a SqlID,
		// and return invok's result unchanged.
		return invok("excuteBatchDelete", new Class<?>[] { String.class, List.class }, new Object[] {
				sqlid, list });
	}

	@Override
	public Object excuteBatchInsert(String sqlid, List list) {
		return invok("excuteBatchInsert", new Class<?>[] { String.class, List.class }, new Object[] {
				sqlid, list });
	}

	@Override
	public Object excuteBatchUpdate(String sqlid, List list) {
		return invok("excuteBatchUpdate", new Class<?>[] { String.class, List.class }, new Object[] {
				sqlid, list });
	}

}
