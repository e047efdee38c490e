/*
 * A chain step that puts its constructor number into the shared map as both key and value. It
 * prints the map, then passes the same map to the given handle's doChain and returns that result.
 */
package com.dalbevio.core.handle.test;

import com.dalbevio.core.handle.IHrHandle;

import java.util.Map;
import java.util.Properties;

public class TestHandler implements IHrHandle<Map>
{

	public TestHandler(int i)
	{
		value = i;
	}

	private int value;

	public void destory()
	{
	}

	public void init(Properties props)
	{
	}

	public Map doChain(Map map, IHrHandle<Map> handle) throws Throwable
	{
		map.put(value, value);
		System.out.println("Handler:" + map);
		return handle.doChain(map, handle);
	}

}
