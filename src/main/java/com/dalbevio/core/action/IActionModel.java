/*
 * Read-only view of what an action returns, used to choose how the response is written.
 */
package com.dalbevio.core.action;

/**
 * action返回的模型：returnType决定响应方式(urlForward、urlRedirect，其他写出json)
 */
public interface IActionModel {

	public String getReturnType();

	public String getReturnDetail();

	public Object getInResource();

	public Object getReResource();
}
