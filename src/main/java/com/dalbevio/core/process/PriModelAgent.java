/*
 * User info whose getUserLoginName comes from a wrapped UserInfo given to setModel, not from its
 * own inherited field.
 */
package com.dalbevio.core.process;

import java.io.Serializable;

public class PriModelAgent extends UserInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private UserInfo model;

	public UserInfo getModel()
	{
		return model;
	}

	public void setModel(UserInfo model)
	{
		this.model = model;

	}

	public String getUserLoginName()
	{
		// Throws NullPointerException if setModel has not supplied a model.
		return model.getUserLoginName();
	}

}
