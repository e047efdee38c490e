/*
 * Keeps one shared instance per class name in a static map. getInstance looks the name up, and on
 * a miss it locks the Class object, checks again, and creates the instance with its no-arg
 * constructor. Subclasses obtain their singleton through this cache, and getUtilBeans returns the
 * live map itself.
 */
package com.dalbevio.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SingleBean {
	
	/**这种有锁的改写倾向于耗时短，仅仅是在建立对象的时候会加锁
*/	
	private static volatile Map<String,SingleBean> utilBeans = new ConcurrentHashMap<String,SingleBean>();
	
	protected static  SingleBean getInstance (String className) throws IllegalAccessException, InstantiationException, ClassNotFoundException
	{		
		SingleBean instance = utilBeans.get(className);
		if(instance==null)
		{
			// Locking per Class lets different classes be created at the same time, and the second
			// lookup inside the lock stops two threads that both missed from creating two
			// instances.
			synchronized (Class.forName(className))
			{
				instance = utilBeans.get(className);
				if(instance==null)
				{				
					instance = (SingleBean)Class.forName(className).newInstance();
					utilBeans.put(className, instance);				
				}
			}	
		}
		
		return instance;
	}
	
	/**
	 * 获取单例对象
	 * @param clazz 类
	 * @return 当前类对象
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws ClassNotFoundException
	 */
	protected static  SingleBean getInstance (Class clazz) throws IllegalAccessException, InstantiationException, ClassNotFoundException
	{		
		// Keyed by getName, so its entries coincide with those made by the String overload for the
		// same class.
		String classPath = clazz.getName();
		SingleBean instance = utilBeans.get(classPath);
		if(instance==null)                                             
		{
			synchronized (clazz)
			{
				instance = utilBeans.get(classPath);
				if(instance==null)
				{				
					instance = (SingleBean)clazz.newInstance();
					utilBeans.put(classPath, instance);				
				}
			}	
		}
		
		return instance;
	}
	
	/**
	 * 获取已创建的单例对象集合
	 * 
	 * @return 类路径到单例对象的映射
	 */
	public static Map<String,SingleBean> getUtilBeans()
	{
		return utilBeans;
	}
	

}
