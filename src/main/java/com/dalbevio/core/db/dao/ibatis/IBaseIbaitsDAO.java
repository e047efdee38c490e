/*
 * Declares the DAO contract over iBATIS statement ids that BaseIbaitsDAO implements; each method
 * takes the mapped statement's id and a parameter, and the results are cast to the caller's type.
 */
package com.dalbevio.core.db.dao.ibatis;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IBaseIbaitsDAO {
	
	@SuppressWarnings("unchecked")
	<T> List<T> queryList(String sqlid, Object paramObj);
	@SuppressWarnings("unchecked")	
	<T> List<T> queryList(String sqlid);
	@SuppressWarnings("unchecked")
	<T> T queryObject(String sqlid);
	@SuppressWarnings("unchecked")
	<T> T queryObject(String sqlid, String id);
	@SuppressWarnings("unchecked")
	<T> T queryObject(String sqlId,Long id);
	@SuppressWarnings("unchecked")
	<T> T queryObject(String sqlId, Object paramObj);
	public Object save(String sqlid, Object entity);
	public Object save(String sqlid, Map<String, Object> entity);
	public int update(String sqlId, Map<String, Object> entity);
	public int update(String sqlId, Object entity);
	int delete(String sqlId, Object object);
	/**
	 * The statement's result must be a Long here and an Integer for queryRecordCount, because the
	 * implementation casts it.
	 */
	public Long queryRecordCountObject(String sqlid, Object obj);
	public Integer queryRecordCount(String sqlid, Object obj);
	/**
	 * tabName loses its first three characters and gains "_S" to name the sequence, and a null or
	 * zero id throws ApplicationException.
	 */
	public Long findTNextId(String tabName);
	public Date findOracleSysdate();
	
	/**
	 * executorName selects "insert", "update" or "delete"; other values queue nothing.
	 */
	public Object excuteBatch( String executorName ,String sqlid, List list );
}
