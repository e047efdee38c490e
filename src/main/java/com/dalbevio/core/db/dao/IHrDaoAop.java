package com.dalbevio.core.db.dao;

import com.dalbevio.core.exception.DaoAopException;

/**
 * Implementations need an accessible no-argument constructor, because DaoAopCollection
 * instantiates them by class name.
 */
public interface IHrDaoAop {
	/**
	 * 
	 * @param operationName
	 *            操作名称（dao接口中的方法名）
	 * @throws DaoAopException
	 */
	public Object before(String operationName, Object... params) throws DaoAopException;

	/**
	 * 
	 * @param operationName
	 *            操作名称（dao接口中的方法名）
	 * @throws DaoAopException
	 */
	public Object after(String operationName, Object... params) throws DaoAopException;

}
