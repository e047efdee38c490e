/*
 * Prints whether debug logging is enabled for the iBATIS logger of BaseIbaitsDAO, then logs one
 * debug message. Output therefore follows that class's log configuration.
 */
package com.dalbevio.core.test;

import com.dalbevio.core.db.dao.ibatis.BaseIbaitsDAO;
import com.ibatis.common.logging.Log;
import com.ibatis.common.logging.LogFactory;

public class LogTest
{
	private static final Log log = LogFactory.getLog(BaseIbaitsDAO.class);

	public LogTest()
	{
		System.out.println("1111");
		
		System.out.println(log.isDebugEnabled());
		System.out.println(log.isDebugEnabled());
		log.debug("coming debug...");
	}

	public static void main(String[] args)
	{
		new LogTest();
	}

}
