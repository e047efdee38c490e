/*
 * Builds, once per construction, a map from each action namespace to the class that serves it and
 * that class's resource methods. The constructor reads the BaseAction package pattern from the
 * core properties and expands it into packages through FileDyncScanUtil. It then loads every class
 * in those packages and keeps only BaseAction subclasses that carry SourcePath. Each kept class
 * becomes a SourceAction whose annotated methods are keyed by resource name.
 */
package com.dalbevio.core;

import com.dalbevio.core.action.BaseAction;
import com.dalbevio.core.annotation.SourcePath;
import com.dalbevio.core.bean.SourceAction;
import com.dalbevio.core.util.FileDyncScanUtil;
import com.dalbevio.util.UtilFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统配置：core.properties中BaseAction包模式下的action资源，构造时扫描一次
 */
public class DeploymentConfiguration {

	private Log logger = LogFactory.getLog(DeploymentConfiguration.class);

	private static final String PROPERTIES_CORE_FILE = "resources.core.properties.core";

	/** SourcePath命名空间 -> action资源 */
	private Map<String, SourceAction> containers = new HashMap<String, SourceAction>();

	public DeploymentConfiguration() {
		String likePath = UtilFactory.PropertiesUtil().read(PROPERTIES_CORE_FILE).get("BaseAction");
		List<String> packages = new ArrayList<String>();
		// Passing true skips subpackages of a package already added, because getClasses below also
		// scans recursively; without this, a class would be registered twice.
		FileDyncScanUtil.initAccessPackage(likePath, packages, true);
		for (String pkg : packages) {
			List<Class<Object>> classes = FileDyncScanUtil.getClasses(pkg, true, "*.class");
			for (Class<?> clazz : classes) {
				SourcePath sourcePath = clazz.getAnnotation(SourcePath.class);
				if (sourcePath == null || !BaseAction.class.isAssignableFrom(clazz)) {
					continue;
				}
				// The first class found for a namespace wins. Later classes with the same value
				// are logged and ignored, so which one wins depends on scan order.
				if (containers.containsKey(sourcePath.value())) {
					logger.warn("action is exist!" + sourcePath.value() + ":" + clazz.getName());
					continue;
				}
				SourceAction action = new SourceAction();
				action.setSourcePath(sourcePath.value());
				action.setTargetClass(clazz);
				// Only methods declared on this class are seen, not inherited ones. If two methods
				// share a resource value, the later one replaces the earlier, and
				// getDeclaredMethods has no fixed order.
				for (Method method : clazz.getDeclaredMethods()) {
					SourcePath.Resource resource = method.getAnnotation(SourcePath.Resource.class);
					if (resource != null) {
						action.getResources().put(resource.value(), method);
					}
				}
				containers.put(sourcePath.value(), action);
				logger.info("action:" + sourcePath.value() + " -> " + clazz.getName());
			}
		}
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String, SourceAction> getContainers() {
		return containers;
	}
}
