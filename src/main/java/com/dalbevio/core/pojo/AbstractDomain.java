/*
 * Empty base for entity classes; it fixes the serial version for subclasses that declare none.
 */
package com.dalbevio.core.pojo;

/**
 * Pojo类实体基类
 */
public abstract class AbstractDomain implements IDomain
{
	private static final long serialVersionUID = 1L;
}
