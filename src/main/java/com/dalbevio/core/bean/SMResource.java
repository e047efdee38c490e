/*
 * Immutable pair of the service name and the method name that a service alias resolves to.
 * toString joins them with a dot, for example "example.hello".
 */
package com.dalbevio.core.bean;

import java.io.Serializable;

/**
 * 服务资源别名指向的服务名与方法名
 */
public class SMResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceName;
	private String methodName;

	public SMResource(String serviceName, String methodName) {
		this.serviceName = serviceName;
		this.methodName = methodName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getMethodName() {
		return methodName;
	}

	public String toString() {
		return serviceName + "." + methodName;
	}
}
