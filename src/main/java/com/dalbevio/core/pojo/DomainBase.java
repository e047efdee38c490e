/*
 * A base for domain beans that converts between the bean and a map through UtilFactory's bean
 * utility.
 */
package com.dalbevio.core.pojo;

import com.dalbevio.util.UtilFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class DomainBase extends AbstractDomain
{

	public DomainBase()
	{
	}

	/**
	 * Any exception during conversion is swallowed and a new empty HashMap is returned.
	 */
	public Map toMap()
	{
		try
		{
			return UtilFactory.BeanUtil().toMap(this);
		}
		catch (Exception e)
		{
		}
		return new HashMap();
	}

	public <T extends DomainBase> T toBean(Map<String, Object> paramMap)
	{
		// The bean type is taken from this instance's runtime class.
		T t = (T) UtilFactory.BeanUtil().MapToDomain(paramMap, getClass());
		Map<String,Object> extMap = new HashMap<String,Object>();
		for(String key:paramMap.keySet()){
			if(key.startsWith("e_")){
				extMap.put(key, paramMap.get(key));
			}
		}
		
		return t;
	}

}
