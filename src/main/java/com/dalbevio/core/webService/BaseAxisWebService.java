/*
 * Abstract web service entry offering one call in three forms: each takes the target method name
 * plus a model as JSON, a map or XML.
 */
package com.dalbevio.core.webService;

import java.util.Map;

/**
 * webservice对外发布的调用接口，method形如"服务名.方法名"
 */
public abstract class BaseAxisWebService {

	public abstract String invokeJsonService(String methodName, String spModelJson);

	public abstract Map invokeMapServcie(String methodName, Map spModelMap);

	public abstract String invokeXmlServcie(String method, String spModelXml);
}
