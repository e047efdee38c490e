/*
 * Base for request actions, holding the current request, the response and the per-thread user
 * context. The setters and initThread must run before a resource method, since subclasses read
 * these fields directly.
 */
package com.dalbevio.core.action;

import com.dalbevio.core.process.PriModelAgent;
import com.dalbevio.core.process.ProcessModel;
import com.dalbevio.core.process.ProcessUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * action基类：每个请求新建实例，带SourcePath.Resource注释的无参方法返回IActionModel
 */
public abstract class BaseAction {

	protected HttpServletRequest request;
	protected HttpServletResponse response;
	/** 当前请求线程的用户上下文 */
	protected ProcessModel<PriModelAgent> processModel;

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	/**
	 * 取得RequestProcessHandler为本请求线程建立的上下文
	 */
	public void initThread() {
		this.processModel = ProcessUnit.getResource();
	}
}
