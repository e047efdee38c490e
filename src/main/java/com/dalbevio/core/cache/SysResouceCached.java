/*
 * Holds the single process-wide registry built by scanning classes found through package patterns
 * in a properties file. init runs four scans in order: services, caches, business classes and
 * login strategies. Each scan reads its pattern from the core properties, lists the matching
 * classes and keeps only those carrying the matching annotation. Service classes become
 * SourceService entries with their annotated methods and feed a global alias table; business and
 * service classes are also registered with BeanContext. Cache and login classes are instantiated
 * and stored by name in maps that are created lazily and shared through getters.
 */
package com.dalbevio.core.cache;

import com.dalbevio.core.action.BaseActionModel;
import com.dalbevio.core.action.BaseBusiness;
import com.dalbevio.core.action.BaseService;
import com.dalbevio.core.annotation.SourceAcrossLogin;
import com.dalbevio.core.annotation.SourceBusiness;
import com.dalbevio.core.annotation.SourceCached;
import com.dalbevio.core.annotation.SourcePath;
import com.dalbevio.core.bean.SMResource;
import com.dalbevio.core.bean.SourceService;
import com.dalbevio.core.login.IAcrossLogin;
import com.dalbevio.core.util.BeanContext;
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
 * 系统资源池
 * 
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SysResouceCached implements IResourceCached {

	private Log logger = LogFactory.getLog(SysResouceCached.class);

	// volatile lets the double-checked lock in getInstance publish a fully constructed instance to
	// other threads.
	private static volatile SysResouceCached instance;

	/***************************
	 * IOC网关注意
	 *****************************/
	private Map<String, SourceService<BaseActionModel>> container4service;
	// Maps each resource alias, or the resource name when no alias is given, to its source path
	// and resource name; the first class to register an alias keeps it.
	private Map<String, SMResource> alias4service;

	// Cache objects keyed by their SourceCached value, or by the simple class name when that value
	// is empty; SysCache.getIResourceCached reads from here.
	private Map<String, IResourceCached> resourceCached;

	// Login strategy instances, keyed the same way from SourceAcrossLogin.
	private Map<String, IAcrossLogin> acrossLoginCached;

	// Name passed to PropertiesUtil.read; its keys AcrossLogin, IResourceCached, BaseBusiness and
	// BaseService hold the package patterns to scan.
	private static final String PROPERTIES_CORE_FILE = "resources.core.properties.core";

	// The outer check skips the lock once the instance exists; the inner check stops two threads
	// that both saw null from each creating an instance.
	public static SysResouceCached getInstance() {
		if (instance == null) {
			synchronized (SysResouceCached.class) {
				if (instance == null) {
					instance = new SysResouceCached();
				}
			}
		}
		return instance;
	}

	// Private, so other classes cannot construct the pool and must use getInstance.
	private SysResouceCached() {

	}

	/**
	 * 统一扫描、加载系统资源。
	 * 
	 */
	@Override
	public void init() {

		// init has no guard against repeat calls: a second run overwrites cache and login entries
		// that share a key, while services whose path already exists are skipped.
		logger.info("SysResouceCached init... start");

		// 1.初始化远程服务资源
		initResourceService();

		// 2.初始化的公共数据缓冲池业务资源
		initResourceCached();

		// 3.初始化的公共数据库的业务资源
		initResourceBusiness();

		// 4.初始化的登录授权策略资源
		initResourceAcrossLogin();

		logger.info("SysResouceCached init... end");
	}

	private void initResourceAcrossLogin() {
		Map<String, String> coreProperties = UtilFactory.PropertiesUtil().read(PROPERTIES_CORE_FILE);
		SourceAcrossLogin sourceAcrossLogin = null;
		IAcrossLogin acrossLogin = null;

		String likePath = coreProperties.get("AcrossLogin");

		List<String> packages = new ArrayList<String>();
		// Fills the list with package paths matching the pattern; each is turned from slash form
		// into dot form before its classes are listed.
		FileDyncScanUtil.initAccessPackage(likePath, packages, true);

		List<Class<? extends IAcrossLogin>> classes = new ArrayList<Class<? extends IAcrossLogin>>();

		for (String pkg : packages) {
			System.out.println("string:" + pkg);
			classes.addAll(FileDyncScanUtil.getClasses(pkg.replace('/', '.'), true, "*.class"));
		}

		for (Class<? extends IAcrossLogin> clazz : classes) {

			System.out.println(clazz.getSimpleName() + ":" + clazz.getName());

			// Classes without the annotation are skipped, so implementations are registered only
			// when they are marked.
			sourceAcrossLogin = clazz.getAnnotation(SourceAcrossLogin.class);
			if (sourceAcrossLogin == null) {
				continue;
			}

			try {
				// newInstance needs an accessible no-argument constructor; if it fails, the error
				// is logged and the scan moves on, so one bad class does not stop the others.
				acrossLogin = clazz.newInstance();

				// For example, a class AuthA whose annotation has an empty value is stored under
				// "AuthA", and one with value "sso" is stored under "sso"; a later class with the
				// same key replaces the earlier one.
				if (UtilFactory.StringUtil().isNullOrEmpty(sourceAcrossLogin.value())) {

					getAcrossLoginCached().put(clazz.getSimpleName(), acrossLogin);

				} else {
					getAcrossLoginCached().put(sourceAcrossLogin.value(), acrossLogin);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
				logger.info(clazz.getSimpleName() + ": init acrossLogin exception!");
				continue;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				logger.info(clazz.getSimpleName() + ": init acrossLogin exception!");
				continue;
			}
		}
	}

	private void initResourceCached() {
		Map<String, String> coreProperties = UtilFactory.PropertiesUtil().read(PROPERTIES_CORE_FILE);
		SourceCached sourceCached = null;
		IResourceCached resourceCached = null;

		String likePath = coreProperties.get("IResourceCached");

		List<String> packages = new ArrayList<String>();
		FileDyncScanUtil.initAccessPackage(likePath, packages, true);

		List<Class<? extends IResourceCached>> classes = new ArrayList<Class<? extends IResourceCached>>();

		for (String pkg : packages) {
			System.out.println("string:" + pkg);
			classes.addAll(FileDyncScanUtil.getClasses(pkg.replace('/', '.'), true, "*.class"));
		}

		for (Class<? extends IResourceCached> clazz : classes) {

			System.out.println(clazz.getSimpleName() + ":" + clazz.getName());

			sourceCached = clazz.getAnnotation(SourceCached.class);
			if (sourceCached == null) {
				continue;
			}

			try {
				// The cache's init runs before the object is stored; only instantiation and access
				// exceptions are caught, so a runtime exception thrown from init ends the whole
				// scan.
				resourceCached = clazz.newInstance();

				/** 1.实例化对象时必须实现此方法 */
				resourceCached.init();

				if (UtilFactory.StringUtil().isNullOrEmpty(sourceCached.value())) {

					getResourceCached().put(clazz.getSimpleName(), resourceCached);

				} else {
					getResourceCached().put(sourceCached.value(), resourceCached);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
				logger.info(clazz.getSimpleName() + ": create bean exception!");
				continue;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				logger.info(clazz.getSimpleName() + ": create bean exception!");
				continue;
			}
		}
	}

	private void initResourceBusiness() {
		Map<String, String> coreProperties = UtilFactory.PropertiesUtil().read(PROPERTIES_CORE_FILE);
		SourceBusiness sourceBusiness = null;
		BaseBusiness baseBusiness = null;

		String likePath = coreProperties.get("BaseBusiness");

		List<String> packages = new ArrayList<String>();
		FileDyncScanUtil.initAccessPackage(likePath, packages, true);

		List<Class<? extends BaseBusiness>> classes = new ArrayList<Class<? extends BaseBusiness>>();

		for (String pkg : packages) {
			System.out.println("string:" + pkg);
			classes.addAll(FileDyncScanUtil.getClasses(pkg.replace('/', '.'), true, "*.class"));
		}

		for (Class<? extends BaseBusiness> clazz : classes) {

			System.out.println(clazz.getSimpleName() + ":" + clazz.getName());

			sourceBusiness = clazz.getAnnotation(SourceBusiness.class);
			if (sourceBusiness == null) {
				continue;
			}

			// Business classes go to BeanContext as Class objects; no instance is created here.
			if (UtilFactory.StringUtil().isNullOrEmpty(sourceBusiness.value())) {
				BeanContext.dynPutBusiness(clazz.getSimpleName(), clazz);

			} else {
				BeanContext.dynPutBusiness(sourceBusiness.value(), clazz);
			}
		}
	}

	private void initResourceService() {
		Map<String, String> coreProperties = UtilFactory.PropertiesUtil().read(PROPERTIES_CORE_FILE);
		SourcePath sourcePath = null;
		SourcePath.Resource sourceResource = null;
		Method[] methods = null;

		String likePath = coreProperties.get("BaseService");

		List<String> packages = new ArrayList<String>();
		FileDyncScanUtil.initAccessPackage(likePath, packages, true);

		List<Class<? extends BaseService>> classes = new ArrayList<Class<? extends BaseService>>();

		for (String pkg : packages) {
			System.out.println("string:" + pkg);
			classes.addAll(FileDyncScanUtil.getClasses(pkg.replace('/', '.'), true, "*.class"));
		}

		SourceService<BaseActionModel> sourceService = null;
		String aliasTemp = null;
		for (Class<? extends BaseService> clazz : classes) {
			System.out.println(clazz.getSimpleName() + ":" + clazz.getName());
			sourcePath = clazz.getAnnotation(SourcePath.class);
			if (sourcePath == null) {
				continue;
			}
			sourceService = new SourceService<BaseActionModel>();

			// Services are keyed by their SourcePath value, and a second class with the same path
			// is logged and skipped entirely; here the first class scanned wins, while for caches
			// the later one does.
			if (getContainer4service().containsKey(sourcePath.value())) {
				logger.warn("resourceService is exist!" + sourcePath.value() + ":"
						+ getContainer4service().get(sourcePath.value()));
				continue;
			} else {
				// The entry is stored before its fields are filled; the same object is changed
				// below, so the map sees the finished values.
				getContainer4service().put(sourcePath.value(), sourceService);
			}

			sourceService.setSourcePath(sourcePath.value());
			sourceService.setBeanId(sourcePath.beanId());

			// For example, @SourcePath("user") with no beanId gets bean id "user", while one with
			// beanId "userSvc" is registered and looked up as "userSvc".
			if (UtilFactory.StringUtil().isNullOrEmpty(sourceService.getBeanId())) {
				sourceService.setBeanId(sourceService.getSourcePath());
			}

			sourceService.setTargetClass(clazz);
			
			// Uses the same bean id that SourceService.invoke later looks up in BeanContext.
			BeanContext.dynPutService(sourceService.getBeanId(), clazz);

			// getDeclaredMethods returns only methods declared on this class, non-public ones
			// included, and no inherited ones.
			methods = clazz.getDeclaredMethods();
			for (Method method : methods) {
				sourceResource = method.getAnnotation(SourcePath.Resource.class);

				if (sourceResource != null) {
					// Resource names are per service; if two methods in one class share a name,
					// the last one seen stays, and getDeclaredMethods returns methods in no fixed
					// order.
					sourceService.getResources().put(sourceResource.value(), method);

					aliasTemp = sourceResource.alias();

					if (UtilFactory.StringUtil().isNullOrEmpty(aliasTemp)) {
						aliasTemp = sourceResource.value();
					}

					// Aliases are global across all services; on a clash the warning is logged and
					// the alias keeps its first target, but the method stays in this service's
					// resources map.
					if (getAlias4service().containsKey(aliasTemp)) {
						logger.warn("resource.alias() is exist!" + aliasTemp + ":"
								+ getAlias4service().get(aliasTemp));
						continue;
					} else {
						getAlias4service().put(aliasTemp,
								new SMResource(sourceService.getSourcePath(), sourceResource.value()));
					}
				}
			}
		}
	}

	/***************************
	 * 以下是属性方法
	 *****************************/
	public Map<String, SourceService<BaseActionModel>> getContainer4service() {
		if (container4service == null) {
			container4service = new HashMap<String, SourceService<BaseActionModel>>();
		}
		return container4service;
	}

	// Replacing the map drops earlier registrations; if it is set to null, the getter creates a
	// new empty map.
	public void setContainer4service(Map<String, SourceService<BaseActionModel>> container4service) {
		this.container4service = container4service;
	}

	public Map<String, SMResource> getAlias4service() {
		if (null == alias4service) {
			alias4service = new HashMap<String, SMResource>();
		}

		return alias4service;
	}

	public void setAlias4service(Map<String, SMResource> alias4service) {
		this.alias4service = alias4service;
	}

	public Map<String, IResourceCached> getResourceCached() {
		if (resourceCached == null) {
			resourceCached = new HashMap<String, IResourceCached>();
		}
		return resourceCached;
	}

	public void setResourceCached(Map<String, IResourceCached> resourceCached) {
		this.resourceCached = resourceCached;
	}

	// No setter exists for this map; in the code shown, only initResourceAcrossLogin fills it.
	public Map<String, IAcrossLogin> getAcrossLoginCached() {
		if (acrossLoginCached == null) {
			acrossLoginCached = new HashMap<String, IAcrossLogin>();
		}
		return acrossLoginCached;
	}
}
