/*
 * Wraps a join point as around advice: it logs a start line, proceeds with the original arguments,
 * then logs completion on normal return, or logs, prints and rethrows any Exception.
 */
package com.dalbevio.core.aop;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

/**
 * 异常处理器
 * 
 */
public class ExceptionProcessor {

	protected final Log logger = LogFactory.getLog(getClass());

	public Object execute(ProceedingJoinPoint jp) throws Throwable {

		Object ret = null;
		Object[] args = jp.getArgs();
		Signature signature = jp.getSignature();

		// 方法名
		String methodName = signature.getName();
		String className = signature.getDeclaringTypeName();
		// The label uses the text after the last dot as the class name; a name with no dot gives
		// lastIndexOf -1, so the whole name is kept.
		String fullName = "用户： .. 线程："
				+ Thread.currentThread().getName()
				+ " 类名:"
				+ className.substring(className.lastIndexOf(".") + 1)
				+ " 方法名: " + methodName;
		logger.info(fullName + "******开始执行******");

		try {
			ret = jp.proceed(args);
		} catch (Exception e) {

			logger.info(fullName + "******出现相应的异常******");
			e.printStackTrace();
			throw e;
		}
		logger.info(fullName + "******执行完毕******");
		return ret;
	}
}
