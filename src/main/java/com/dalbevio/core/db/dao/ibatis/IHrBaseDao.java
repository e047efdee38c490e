/*
 * Declares a data-access contract in which each call names its statement by SqlID, or by a plain
 * String for the batch insert, update and delete methods, and passes a parameter object or map.
 * Most operations come as a pair, one with an Hr suffix and one without, with the same signature.
 * Reads return a caller-typed object, a list or a long count, and writes return an Object or an
 * int. Every method throws a checked Exception, so callers must catch it or declare it.
 */
package com.dalbevio.core.db.dao.ibatis;

import com.dalbevio.core.util.SqlID;

import java.util.List;
import java.util.Map;

public interface IHrBaseDao {

	/**
	 * 查询某个对象
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public <T> T queryObjectHr(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 查询某个对象
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public <T> T queryObject(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 保存
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public Object saveHr(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 保存
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public Object save(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 更新
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public int updateHr(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 更新
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public int update(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 删除
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public int deleteHr(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * 删除
	 * 
	 * @param sqlID
	 * @param paramObject
	 * @return
	 */
	public int delete(SqlID sqlID, Object paramObject) throws Exception;

	/**
	 * T appears only in the return type, so the caller's assignment target decides it, and a wrong
	 * element type fails only when an element is read. Unlike queryObject, these paged queries
	 * take the parameter map before the SqlID.
	 */
	public <T> List<T> querySpecialHr(Map params, SqlID sqlID, String order,
			long startRow, long pageSize) throws Exception;

	public <T> List<T> querySpecial(Map params, SqlID sqlID, String order,
			long startRow, long pageSize) throws Exception;

	/**
	 * 自定义查询list
	 * 
	 * @param sqlID
	 * @param params
	 * @return list
	 */
	public <T> List<T> queryList(SqlID sqlID, Object params) throws Exception;

	/**
	 * Like the paged queries, the counting methods take the parameter map first and the SqlID
	 * second, and return a long.
	 */
	public long countSpecialHr(Map paramMap, SqlID sqlID) throws Exception;

	public long countSpecial(Map paramMap, SqlID sqlID) throws Exception;

	public long count(Map paramMap, SqlID sqlID) throws Exception;

	/**
	 * 批量保存委托
	 * 
	 * @param sqlID
	 * @param dataList
	 */
	public Object excuteBatchInsert(String sqlID, List dataList) throws Exception;

	/**
	 * 批量更新委托
	 * 
	 * @param sqlID
	 * @param dataList
	 */
	public Object excuteBatchUpdate(String sqlID, List dataList) throws Exception;

	/***
	 * 批量删除
	 * 
	 * @param sqlID
	 * @param dataList
	 * @return
	 * @throws Exception
	 */
	public Object excuteBatchDelete(String sqlID, List dataList) throws Exception;

}
