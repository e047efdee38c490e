/*
 * Adapts the SqlID-based IHrBaseDao calls to the string-id methods of BaseIbaitsDAO by passing
 * sqlId.getSqlID(). The Hr variants of querySpecial and countSpecial pass qxFlag true, and the
 * plain ones pass false. queryObjectHr goes through queryDetail, and the three batch methods each
 * fix the operation name given to excuteBatch.
 */
package com.dalbevio.core.db.dao.ibatis;

import com.dalbevio.core.util.SqlID;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HrBaseDao extends BaseIbaitsDAO implements IHrBaseDao{
	private Log logger = LogFactory
			.getLog(HrBaseDao.class);
	public <T> List<T> querySpecialHr(Map param, SqlID sqlid,String orderBy,long offset,long limit){
		
		return super.querySpecial(param, sqlid, orderBy, offset, limit, true);
	}
	
	/**
	 * This overloads the base six-argument querySpecial rather than overriding it, so both stay
	 * callable.
	 */
	public <T> List<T> querySpecial(Map param, SqlID sqlid,String orderBy,long offset,long limit){
		return super.querySpecial(param, sqlid, orderBy, offset, limit, false);
	}
	
	public long countSpecialHr(Map param, SqlID sqlid) {
		return super.countSpecial(param, sqlid, true);
	}
	
	public long countSpecial(Map param, SqlID sqlid) {
		return super.countSpecial(param, sqlid, false);
	}
	
	public int deleteHr(SqlID sqlId, Object object) {
		return super.delete(sqlId.getSqlID(), object);
	}
	
	public <T> T queryObjectHr(SqlID sqlId, Object paramObj) {
		// paramObj must be a Map, or the cast fails; the result is the first row of the JDBC
		// query, built as in querySpecial, and an empty result throws.
		return super.queryDetail((Map)paramObj, sqlId);
	}
	
	public Object saveHr(SqlID sqlId, Object entity) {
		return super.save(sqlId.getSqlID(), entity);
	}
	
	public int updateHr(SqlID sqlId, Object entity) {
		return super.update(sqlId.getSqlID(), entity);
	}
	
	
	public long count(Map param, SqlID sqlid) {
		// Unlike countSpecial, this runs the statement itself through the template, so its result
		// must already be a Long count.
		return super.queryRecordCountObject(sqlid.getSqlID(), param);
	}

	
	public <T> List<T> queryList(SqlID sqlId, Object paramObj) {
		return super.queryList(sqlId.getSqlID(), paramObj);
	}
	
	public <T> T queryObject(SqlID sqlId, Object paramObj) {
		return super.queryObject(sqlId.getSqlID(), paramObj);
	}

	public int delete(SqlID sqlId, Object object) {
		return super.delete(sqlId.getSqlID(), object);
	}

	public Object save(SqlID sqlid, Object entity) {
		return super.save(sqlid.getSqlID(), entity);
	}

	public int update(SqlID sqlId, Object entity) {
		return super.update(sqlId.getSqlID(), entity);
	}
	public Object excuteBatchInsert(String sqlid,List list) {
		return super.excuteBatch("insert", sqlid, list);
	}

	public Object excuteBatchUpdate(String sqlid, List list) {
		return super.excuteBatch("update", sqlid, list);
	}

	public Object excuteBatchDelete(String sqlid, List list) {
		return super.excuteBatch("delete", sqlid, list);
	}

	
}
