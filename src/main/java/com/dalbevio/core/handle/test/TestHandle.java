/*
 * Registers five TestHandler steps numbered 1 to 5 on this handle and runs them with one empty
 * map. It then prints the resulting map, or prints the stack trace of any Throwable instead.
 */
package com.dalbevio.core.handle.test;

import com.dalbevio.core.handle.imp.AbstractHrHandle;

import java.util.HashMap;
import java.util.Map;

public class TestHandle extends AbstractHrHandle
{

	public void run()
	{
		TestHandler t1 = new TestHandler(1);
		TestHandler t2 = new TestHandler(2);
		TestHandler t3 = new TestHandler(3);
		TestHandler t4 = new TestHandler(4);
		TestHandler t5 = new TestHandler(5);
		addHandler(t1);
		addHandler(t2);
		addHandler(t3);
		addHandler(t4);
		addHandler(t5);
		// Each handler adds its own number to this one shared map.
		Map m = new HashMap();
		try
		{
			run(m, this);
			System.out.println("result:" + m);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public TestHandle()
	{
		super();
	}

	public static void main(String[] args)
	{
		TestHandle t = new TestHandle();
		t.run();
	}

}
