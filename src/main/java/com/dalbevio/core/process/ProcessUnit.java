/*
 * Keeps one ProcessModel per thread in a single static ThreadLocal. initResource must run on a
 * thread before the static helpers, which all read through getResource.
 */
package com.dalbevio.core.process;

public class ProcessUnit<T> extends ThreadLocal<T>
{


	private static final ProcessUnit<ProcessModel> processUnit;


	static
	{
		processUnit = new ProcessUnit();
	}

	public static ProcessModel<PriModelAgent> getResource()
	{

		// Returns null on a thread where initResource was never called, so every helper below then
		// throws NullPointerException.
		return processUnit.get();
	}

	public static void initResource(ProcessModel model)
	{
		processUnit.set(model);
	}

	public static String getPageCode()
	{
		return getResource().getPageCode();
	}

	public static PriModelAgent getUserPriModel()
	{
		return getResource().getUserBusiPriModel();
	}

	public static String getUserLoginName()
	{
		// This also throws when the context holds no PriModelAgent, because getUserPriModel
		// returns null.
		return getUserPriModel().getUserLoginName();
	}

	/**
	 * 此方式用于单个用户上下文中业务模块间数据传递
	 */
	public static void putOtherMap(Object key, Object value)
	{
		getResource().putOtherMap(key, value);
	}

	/**
	 * 此方式用于单个用户上下文中业务模块间数据传递
	 */
	public static Object getOtherMap(Object key)
	{
		return getResource().getOtherMap(key);
	}

	/**
	 * 此方式用于单个用户上下文中业务模块间数据传递
	 */
	public static void putOneOffData(Object key, Object value)
	{
		getResource().putOneOffData(key, value);
	}

	/**
	 * 此方式用于单个用户上下文中业务模块间数据传递 获取一次，即丢弃此数据
	 */
	public static Object getOneOffData(Object key)
	{
		return getResource().getOneOffData(key);
	}
}
