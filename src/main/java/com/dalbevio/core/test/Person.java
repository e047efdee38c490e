/*
 * A sample IPerson whose actions only print fixed labels, with the given name appended for eat.
 * getId always returns null.
 */
package com.dalbevio.core.test;

import com.dalbevio.core.pojo.AbstractDomain;

public class Person extends AbstractDomain implements IPerson
{
	public String user = null;

	public Person()
	{
	}

	public Person(String user)
	{
		this.user = user;
	}

	public void save()
	{
		System.out.println("save方法");
	}

	public void speak()
	{
		System.out.println("speak方法");
	}

	public void eat(String name)
	{
		System.out.println("eat方法" + name);
	}

	public String getId()
	{
		return null;
	}
	
	
}
