/*
 * JDK dynamic proxy demo that prints a line before and after each call to the target.
 */
package com.dalbevio.core.test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 结构型模式-代理模式(Proxy)-动态代理：在每次调用前后打印日志
 */
public class PersonProxy implements InvocationHandler
{
	private Object targetObj;

	/**
	 * 返回实现目标对象所有接口的代理
	 */
	public Object createProxyInstance(Object targetObj)
	{
		// The handler keeps a single target, so calling createProxyInstance again also redirects
		// proxies made earlier by this handler.
		this.targetObj = targetObj;
		return Proxy.newProxyInstance(targetObj.getClass().getClassLoader(),
				targetObj.getClass().getInterfaces(), this);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		System.out.println("before " + method.getName());
		try
		{
			return method.invoke(targetObj, args);
		}
		catch (InvocationTargetException e)
		{
			// Unwraps the reflection wrapper so callers see the target's own exception; the after
			// line still prints.
			throw e.getCause();
		}
		finally
		{
			System.out.println("after " + method.getName());
		}
	}
}
