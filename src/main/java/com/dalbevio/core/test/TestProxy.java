/*
 * Wraps a Person through PersonProxy, casts the result to IPerson and calls eat on it.
 */
package com.dalbevio.core.test;

public class TestProxy
{

	public static void main(String[] args) throws InterruptedException
	{
		
		PersonProxy pro = new PersonProxy();

		//代理对象
		IPerson p = (IPerson) pro.createProxyInstance(new Person("fsd"));
		p.eat("hello");

	}

}
