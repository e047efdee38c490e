/*
 * Holds one user's context: a user model, a page code and two maps that are created on first use.
 * Values in otherMap stay until replaced, while getOneOffData removes an entry as it reads it.
 * toMap flattens everything into one map, but newInstance restores only the PriModelAgent entry.
 */
package com.dalbevio.core.process;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户上下文封装
 * 
 */
public class ProcessModel<M> implements Serializable
{
	private M userBusiPriModel = null;

	private String pageCode;

	private Map otherMap;

	private Map oneOffMapData;

	public Map getOneOffMapData()
	{
		if (oneOffMapData == null)
		{
			oneOffMapData = new HashMap();
		}
		return oneOffMapData;
	}

	public void setOneOffMapData(Map oneOffMapData)
	{
		this.oneOffMapData = oneOffMapData;
	}

	public Map getOtherMap()
	{
		if (otherMap == null)
		{
			otherMap = new HashMap();
		}
		return otherMap;
	}

	public void setOtherMap(Map otherMap)
	{
		this.otherMap = otherMap;
	}

	public M getUserBusiPriModel()
	{
		return userBusiPriModel;
	}

	public void setUserBusiPriModel(M userBusiPriModel)
	{
		this.userBusiPriModel = userBusiPriModel;
	}

	/**
	 * A "PriModelAgent" value of another type throws ClassCastException. A missing or null value
	 * leaves the user model null.
	 */
	public static ProcessModel newInstance(Map<String, Object> paramMap)
	{
		ProcessModel pm = new ProcessModel();
		if (paramMap.get("PriModelAgent") != null)
		{
			pm.setUserBusiPriModel((PriModelAgent) paramMap.get("PriModelAgent"));
		}		
		return pm;
	}

	public Map toMap()
	{
		Map returnMap = new HashMap();
		returnMap.put("PriModelAgent", getUserBusiPriModel());
		// Later putAll calls overwrite earlier keys. A key "a" in both maps ends up with the
		// one-off value, and a "PriModelAgent" key in either map replaces the user model.
		returnMap.putAll(getOtherMap());
		returnMap.putAll(getOneOffMapData());
		return returnMap;
	}

	/**
	 * 此方式用于单个用户上下文中业务模块间数据传递
	 */
	public void putOneOffData(Object key, Object value)
	{
		getOneOffMapData().put(key, value);
	}

	/**
	 * 此方式用于单个用户上下文中业务模块间数据传递 获取一次，即丢弃此数据
	 */
	public Object getOneOffData(Object key)
	{
		Object o = getOneOffMapData().get(key);
		getOneOffMapData().remove(key);
		return o;
	}

	public void putOtherMap(Object key, Object value)
	{
		getOtherMap().put(key, value);
	}

	public Object getOtherMap(Object key)
	{
		return getOtherMap().get(key);
	}

	public String getPageCode()
	{
		return pageCode;
	}

	public void setPageCode(String pageCode)
	{
		this.pageCode = pageCode;
	}
}
