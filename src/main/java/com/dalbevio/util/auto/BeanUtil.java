/*
 * Copies data between maps and objects by reflection on setter and getter names. MapToDomain and
 * Map2Domain walk every declared method starting with "set" up the class chain. They derive a key
 * from each method name and hand the map value to setValue, which converts it by the parameter's
 * simple type name before invoking. toMap does the reverse with public no-arg "get" methods, and
 * the single-property methods defer to commons-beanutils.
 */
package com.dalbevio.util.auto;

import com.dalbevio.core.exception.BaseRuntimeException;
import com.dalbevio.core.pojo.AbstractDomain;
import com.dalbevio.util.SingleBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * @function 操作bean的工具类
 *
 *函数命名身明：MapToDomain(Map,Class);将Map中的信息映射到Bean中
 * 		       Map2Domain(Map,AbstractDomain);将Map中的信息映射到AbstractDomain中
 *             setProperty(Object,String,Object);设置Bean的某个属性，利用的是commons-beanutils的工具
 *             getProperty(Object，String);不影响setProperty()的方法
 *			   toMap(Object);将一个bean对象转成一个map对象
 *
 */
public class BeanUtil extends SingleBean
{
	/**
	 * 设置对象属性，属性需要手工设置定成set方法
	 * @param bean
	 * @param propertyName
	 * @param propertyValue
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public void setProperty(Object bean, String propertyName,
			Object propertyValue) throws IllegalAccessException,
			InvocationTargetException
	{
		// BeanUtils.setProperty converts the value to the property's type, and its checked
		// exceptions pass straight to the caller.
		BeanUtils.setProperty(bean, propertyName, propertyValue);
	}

	/**
	 * 获取对象属性
	 * @param bean
	 * @param propertyName
	 * @return
	 */
	public Object getProperty(Object bean, String propertyName){
		try
		{
			// PropertyUtils reads without type conversion; any failure, including a missing
			// property, is rethrown as BaseRuntimeException.
			return PropertyUtils.getProperty(bean, propertyName);
		} catch (Exception e)
		{
			throw new BaseRuntimeException(e);
		}

	}
	/**
	 * 将一个Map转成一个对象
	 * 返回的bean中抛出的get是所有map中的信息不适合直接使用get方法，如果要操作bean.getXXX()请使用toMap(bean)先转成map
	 * @param map 需要转成bean的Map
	 * @param c   bean的类型
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T>T MapToDomain(Map map, Class<? extends T> c)
	{
		try
		{
			if(map!=null&&c!=null)
			{
				// Needs an accessible no-arg constructor; otherwise newInstance fails and the
				// error is rethrown as RuntimeException.
				T t = c.newInstance();
				// Methods are gathered from the runtime class and each superclass, so a setter
				// overridden in a subclass appears twice and is invoked once per declaration.
				Method[] ms = getObjectDeclaredMethodsByMethodName(t,"set");
				for(Method m:ms)//只是从超类获取方法，而不是获取属性
				{
					// A key missing from the map gives null, which setValue skips, so absent
					// entries leave the field at its default.
					Object o = map.get(getKey(m));
					// m.getName()即是方法名，将第3个字符改为小写字符从第4个字符拼接起来，即是属性名。
					Class[] cc = m.getParameterTypes();
					// Only one-argument methods are filled; methods with any other parameter count
					// are passed over.
					if(cc.length == 1)
					{
						String type = cc[0].getSimpleName();
						setValue(type,o,m,t);
					}
				}
				return t;
			}else
			{
				// This NullPointerException is caught just below and rethrown wrapped in a
				// RuntimeException.
				throw new NullPointerException("map to bean error!!!");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	/**将一个Map中的值填充到一个对象中
	 * 返回的bean中抛出的get是所有map中的信息不适合直接使用get方法，如果要操作bean.getXXX()请使用toMap(bean)先转成map
	 * @param map 需要转成bean的Map
	 * @param domain 需要填充的对象
	 */
	public void Map2Domain(Map map, AbstractDomain domain)
	{
		try
		{
			if(map!=null&&domain!=null)
			{
				// Follows the same walk as MapToDomain but fills the given domain in place and
				// wraps errors in BaseRuntimeException.
				Method[] ms = getObjectDeclaredMethodsByMethodName(domain,"set");
				for(Method m:ms)//只是从超类获取方法，而不是获取属性
				{
					Object o = map.get(getKey(m));
					// m.getName()即是方法名，将第3个字符改为小写字符从第4个字符拼接起来，即是属性名。
					Class[] cc = m.getParameterTypes();
					if(cc.length == 1)
					{
						String type = cc[0].getSimpleName();
						setValue(type,o,m,domain);
					}
				}
			}else
			{
				throw new NullPointerException("map to bean error!!!");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new BaseRuntimeException(e);
		}
	}
	/**将一个Bean(bean的一般定义是只包含属性(field)和get、set方法)转换成一个map对象
	 * @param bean  需要转成Map的bean
	 * @return  返回的map中包含属性的key value对
	 */
	public Map toMap(Object bean) 
	{
		if (bean == null)
		{
			throw new NullPointerException(
					"bean to map error!!! bean is null!!!");
		}
		Map map = new HashMap();
		Method[] ms = null;
		if (bean != null)
		{
			// A Map input is copied entry by entry, so toMap also serves as a shallow map copy.
			if(bean instanceof Map)
			{
				map.putAll((Map)bean);
			}else 
			{
				ms = getObjectDeclaredMethodsByMethodName(bean, "get");//可能存在多个class问题
				for (Method m : ms)
				{
					// A length of at least 4 guarantees a character after "get" for getKey; the
					// parameter and public checks leave out helpers and non-public getters.
					if (m.getName().length() >= 4 && m.getParameterTypes().length == 0
							&& Modifier.isPublic(m.getModifiers()))
					{
						try
						{
							// For example, getUserName gives the key "userName". A getter that
							// throws aborts the whole conversion with a RuntimeException naming
							// that method.
							map.put(getKey(m), m.invoke(bean, null));
						} catch (Exception e)
						{
							e.printStackTrace();
							throw new RuntimeException(
									"bean to map error!!! propertyName:"
											+ m.getName());
						}
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * @param t 需要解析的字段对应的对象
	 * @param methodKind 字段对应的处理方式
	 * @return
	 */
	private Method[] getObjectDeclaredMethodsByMethodName(Object t,String methodKind)
	{
		List<Method> methodList = new ArrayList<Method>();  
		Class<?> c = t.getClass();
		// The walk stops before Object, so getClass and Object's other methods are never
		// collected; getDeclaredMethods also returns private and protected methods.
		while (c != null && !c.equals(Object.class))  
	    {
	    	Method[] m = c.getDeclaredMethods();  
	    	if(m != null)
	    		for (int i = 0; i < m.length; i++)
				{
	    			if(m[i].getName().startsWith(methodKind))
	    				methodList.add(m[i]); 
				}
	        c = c.getSuperclass();  
	    } 
	   return methodList.toArray(new Method[0]);
	}
	
	// 获取属性的set或get方法的第3个字符小写后接着之后的字符拼接成的字段名
	private String getKey(Method m)
	{
		// For example, setTenantId gives "tenantId"; the name must be at least four characters
		// long or substring throws.
		return m.getName().substring(3, 4).toLowerCase()
				+ m.getName().substring(4);
	}
	
	private void setValue(String type,Object value,Method method,Object bean)
	{
		// Null and empty-string values are skipped, so a map can never clear a field or set a
		// String to "".
		if (value == null || value.equals(""))
			return;
		try
		{
			if (type.equals("String"))
			{
				method.invoke(bean, value + "");
			} else if (type.equals("int") || type.equals("Integer"))
			{
				// Numeric branches convert through the value's string form, so "12" and 12L both
				// give 12; non-numeric text throws NumberFormatException, which is caught below
				// and only printed.
				method.invoke(bean, new Integer(value + ""));
			} else if (type.equals("double") || type.equals("Double"))
			{
				method.invoke(bean, new Double(value + ""));
			} else if (type.equals("float") || type.equals("Float"))
			{
				method.invoke(bean, new Float(value + ""));
			} else if (type.equals("long") || type.equals("Long"))
			{
				method.invoke(bean, new Long(value + ""));
			} else if (type.equals("boolean") || type.equals("Boolean"))
			{
				// Boolean.valueOf gives true only for "true" in any letter case; any other text
				// sets false.
				method.invoke(bean, Boolean.valueOf(value + ""));
			} else if (type.equals("BigDecimal"))
			{
				method.invoke(bean, new BigDecimal(value + ""));
			} else if (type.equals("Date"))
			{
				Date date = null;
				// Matched by simple class name, and every match is turned into a Timestamp holding
				// the same instant.
				if (value.getClass().getSimpleName().equals("Date")
						||value.getClass().getSimpleName().equals("Timestamp")
						||value.getClass().getSimpleName().equals("DBTimestamp"))
				{
					date = (Date)value;// 已经是日期类型时统一转为Timestamp
					date = new Timestamp(date.getTime());
				} else
				{
					try
					{
						String str = String.valueOf(value);
						String format = "";
						// Length picks the pattern: "2014-06-03" (10 characters) parses as a date,
						// and "2014-06-03 11:36:40" as a date and time. A ParseException is not
						// caught here, so it reaches the outer catch and is only printed.
						if(str.length()>10)
						{
							format = "yyyy-MM-dd HH:mm:ss";
						}else
						{
							format = "yyyy-MM-dd";
						}
						
						// 如果不是，则转换为Date
						SimpleDateFormat sf = new SimpleDateFormat();
						
						sf.applyPattern(format);
						
						date = sf.parse(String.valueOf(value));

					} catch (ClassCastException e)
					{
						method.invoke(bean, value);
					}
				}
				if (date != null)
					method.invoke(bean, date);
			} else if (type.equals("byte[]"))
			{
				// 已是字节数组时直接设置，否则按字符串取字节后设置
				method.invoke(bean, value instanceof byte[] ? value : new String(value + "").getBytes());
			} else
			{
				// Other parameter types get the raw value; a type mismatch raises
				// IllegalArgumentException, which is only printed.
				method.invoke(bean, value);
			}
		} catch (Exception e)
		{
			// Conversion errors are logged and swallowed, so the map-to-bean loops go on with the
			// remaining setters.
			System.out.println("将Map里的值填充到bean时出错,请检查!值为" + value + ",bean类型为"+type);
			e.printStackTrace();
		}
	}
}
