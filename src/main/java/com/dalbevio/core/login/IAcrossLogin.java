/*
 * Decides from a servlet request and response whether access is allowed.
 */
package com.dalbevio.core.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IAcrossLogin
{
	public boolean isAccess(HttpServletRequest request, HttpServletResponse response);
}
