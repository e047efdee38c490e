/*
 * A serializable user record with a login name and an extension object. PriModelAgent extends it
 * but reads the login name from a wrapped instance.
 */
package com.dalbevio.core.process;

import java.io.Serializable;

public class UserInfo implements Serializable
{
	private String userLoginName;

	// 用户扩展属性
	private Serializable extPojo;

	public String getUserLoginName()
	{
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName)
	{
		this.userLoginName = userLoginName;
	}

	public Serializable getExtPojo()
	{
		return extPojo;

	}

	public void setExtPojo(Serializable extPojo)
	{
		this.extPojo = extPojo;

	}
}
