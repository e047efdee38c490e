/*
 * Three actions that Person implements and TestProxy calls through a proxy.
 */
package com.dalbevio.core.test;

public interface IPerson
{
	public abstract void save();

	public abstract void speak();

	public abstract void eat(String user);

}
