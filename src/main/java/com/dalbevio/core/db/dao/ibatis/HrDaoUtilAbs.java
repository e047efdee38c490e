/*
 * Base for DAO helpers that share the "hrBaseDao" and "daoAopCollection" beans through static
 * fields. Both are read from BeanContext when the class is initialised, so the context must be
 * ready by then. Subclasses implement the IHrBaseDao methods. invok runs every registered
 * IHrDaoAop before hook, calls the named method on hrDao by reflection, then runs every after
 * hook.
 */
package com.dalbevio.core.db.dao.ibatis;

import com.dalbevio.core.db.dao.DaoAopCollection;
import com.dalbevio.core.db.dao.IHrDaoAop;
import com.dalbevio.core.exception.DaoAopException;
import com.dalbevio.core.exception.DaoRuntimeException;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.core.util.SqlID;
import com.dalbevio.util.SingleBean;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class HrDaoUtilAbs extends SingleBean implements IHrBaseDao {
	private Log log = LogFactory.getLog(HrDaoUtilAbs.class);
	private static IHrBaseDao hrDao = (IHrBaseDao) BeanContext
			.getBean("hrBaseDao");

	private static DaoAopCollection daoAop = (DaoAopCollection) BeanContext
			.getBean("daoAopCollection");

	public abstract long countSpecialHr(Map param, SqlID sqlid);

	public abstract long countSpecial(Map param, SqlID sqlid);

	public abstract int deleteHr(SqlID sqlId, Object object);

	public abstract <T> T queryObjectHr(SqlID sqlId, Object paramObj);

	public abstract <T> List<T> querySpecialHr(Map param, SqlID sqlid,
			String orderBy, long offset, long limit);

	public abstract <T> List<T> querySpecial(Map param, SqlID sqlid,
			String orderBy, long offset, long limit);

	public abstract Object saveHr(SqlID sqlId, Object entity);

	public abstract int updateHr(SqlID sqlId, Object entity);

	public static IHrBaseDao getHrDao() {
		return hrDao;
	}

	public abstract long count(Map param, SqlID sqlid);

	public abstract <T> List<T> queryList(SqlID sqlId, Object paramObj);

	public abstract <T> T queryObject(SqlID sqlId, Object paramObj);

	public abstract int delete(SqlID sqlId, Object object);

	public abstract Object save(SqlID sqlId, Object entity);

	public abstract int update(SqlID sqlId, Object entity);

	public abstract Object excuteBatchDelete(String sqlid, List list);

	public abstract Object excuteBatchInsert(String sqlid, List list);

	public abstract Object excuteBatchUpdate(String sqlid, List list);

	/**
	 * Collects each hook's return value in order; a DaoAopException is printed and ends the loop,
	 * so later hooks are skipped and the values gathered so far are returned.
	 */
	private List before(String methodName, Object... args) {
		List returnList = new ArrayList();
		try {
			for (IHrDaoAop aop : daoAop.getDaoAops()) {
				returnList.add(aop.before(methodName, args));
			}
			return returnList;
		} catch (DaoAopException e) {
			e.printStackTrace();
		}
		return returnList;
	}

	/**
	 * Same as before, but for the after hooks.
	 */
	private List after(String methodName, Object... args) {
		List returnList = new ArrayList();
		try {
			for (IHrDaoAop aop : daoAop.getDaoAops()) {
				returnList.add(aop.after(methodName, args));
			}
			return returnList;
		} catch (DaoAopException e) {
			e.printStackTrace();
		}
		return returnList;
	}

	/**
	 * getDeclaredMethod looks only at methods declared on hrDao's own runtime class with exactly
	 * these parameter types, so countSpecial needs {Map.class, SqlID.class}. The hook return
	 * values are discarded, and after runs only when the call succeeds. Every reflection failure,
	 * including an exception thrown by the DAO method, is printed and replaced by
	 * DaoRuntimeException.
	 */
	protected Object invok(String methodName, Class[] types, Object[] args) {
		Object o = null;
		try {
			before(methodName, args);
			o = hrDao.getClass().getDeclaredMethod(methodName, types).invoke(
					hrDao, args);
			after(methodName, args);
			return o;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		throw new DaoRuntimeException("SQL_EXCEPTION!!!");
	}

}
