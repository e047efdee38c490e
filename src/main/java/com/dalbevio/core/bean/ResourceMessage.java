/*
 * Carries one resource call's context: the servlet request, the response and the system
 * configuration. It also holds a JSON string that a step in the chain can set as the result. The
 * three context objects are fixed at construction and have no setters, so only returnJson changes
 * afterwards.
 */
package com.dalbevio.core.bean;

import com.dalbevio.core.DeploymentConfiguration;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 资源链调用的基本信息
 * 
 */
public class ResourceMessage implements Serializable {

	private HttpServletRequest servletRequest; // 请求对象
	private HttpServletResponse servletResponse; // 响应对象
	private DeploymentConfiguration configuration; // 系统配置对象

	/**
	 * Null until setReturnJson is called.
	 */
	private String returnJson;

	public ResourceMessage(HttpServletRequest servletRequest,
			HttpServletResponse servletResponse,
			DeploymentConfiguration configuration) {
		this.servletRequest = servletRequest;
		this.servletResponse = servletResponse;
		this.configuration = configuration;
	}

	public DeploymentConfiguration getConfiguration() {
		return configuration;
	}

	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	public HttpServletResponse getServletResponse() {
		return servletResponse;
	}

	public String getReturnJson() {
		return returnJson;
	}

	public void setReturnJson(String returnJson) {
		this.returnJson = returnJson;
	}
}
