/*
 * Describes one scanned resource: the class behind it, its path key, and a map from resource name
 * to the reflected Method to call.
 */
package com.dalbevio.core.bean;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 资源对象
 * 
 * 
 */
public class Source implements Serializable {

	private Class targetClass;
	private String sourcePath;
	private Map<String, Method> resources;

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public Class getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

	/**
	 * Lazily creates the map so callers can put into it directly; a repeated name replaces the
	 * earlier Method.
	 */
	public Map<String, Method> getResources() {
		if (resources == null) {
			resources = new HashMap<String, Method>();
		}
		return resources;
	}
}
