/*
 * Dispatches JSON web-service calls by reflection. invokeJsonService passes a "service.method"
 * name and a JSON string to touch. touch looks up the service's class in the webservices map,
 * creates a fresh instance and calls the one-String-parameter method. The result text is re-parsed
 * as a JSON object, so target methods must return JSON-object text. The map and XML variants
 * return null.
 */
package com.dalbevio.core.webService;

import com.dalbevio.core.exception.BaseRuntimeException;
import com.dalbevio.util.UtilFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import net.sf.json.JSONObject;

public abstract class BaseDisposeAxisWebServcie extends BaseAxisWebService{

	/**
	 * Loaded once when the class initializes; it maps service names to fully qualified class
	 * names.
	 */
	private static Map webservices = UtilFactory.PropertiesUtil().read("resources.core.properties.webservices");
	@Override
	public String invokeJsonService(String methodName, String spModelJson) {
		try {
			String returnStr = touch(methodName, spModelJson);
			JSONObject reJsonObject = JSONObject.fromObject(returnStr);
			return reJsonObject.toString();
		} catch(Exception e) {           
			// Failures reach the caller as "exception class:message" text instead of a thrown
			// exception.
			return e.getClass() + ":" + e.getMessage();
		}	
	}

	@Override
	public Map invokeMapServcie(String methodName, Map spModelMap) {
		return null;
	}

	@Override
	public String invokeXmlServcie(String method, String spModelXml) {
		return null;
	}
	
	// method 形如 "服务名.方法名"，服务名在 webservices 配置中映射到实现类
	private  String touch(String method, String paramStr){
		try{
			// For example, "qx.checkUserLoginWebService" gives service "qx" and method
			// "checkUserLoginWebService".
			String[] ms = method.split("[.]");
			String targetObj = ms[0];
			String targetMethod = ms[1];
			String targetClassName = (String)webservices.get(targetObj);
			Class targetClass = Class.forName(targetClassName);
			Method m = targetClass.getMethod(targetMethod, new Class[]{paramStr.getClass()});
			// A new instance is made on every call, so the target needs a public no-arg
			// constructor and keeps no state between calls.
			Object result = m.invoke(targetClass.newInstance(), paramStr);
			return result.toString();
		} catch(Exception e) {           
			e.printStackTrace();
			// Unwraps InvocationTargetException so that the wrapped exception is the target
			// method's own error.
			throw new BaseRuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
		}
	}


}
