/*
 * DAO hook that logs each operation name before the call, with its arguments, and again after it.
 * Both methods return the name unchanged.
 */
package com.dalbevio.example;

import com.dalbevio.core.db.dao.IHrDaoAop;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 示例dao钩子：记录每次HrDaoUtil调用
 */
public class ExampleDaoAop implements IHrDaoAop {

	private Log logger = LogFactory.getLog(ExampleDaoAop.class);

	public Object before(String operationName, Object... params) {
		logger.info("dao before " + operationName + " " + Arrays.toString(params));
		return operationName;
	}

	public Object after(String operationName, Object... params) {
		logger.info("dao after " + operationName);
		return operationName;
	}
}
