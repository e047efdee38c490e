/*
 * Sends an action model to the service method named by its service id and returns the resulting
 * model. A mapping in the services properties file takes precedence and is called by reflection on
 * a Spring bean. Otherwise the id is resolved through SysResouceCached, either as an alias or as a
 * service.method pair. Any failure becomes a SysBaseException attached to the model instead of
 * being thrown.
 */
package com.dalbevio.core.util;

import com.dalbevio.core.action.BaseActionModel;
import com.dalbevio.core.action.BaseService;
import com.dalbevio.core.bean.SMResource;
import com.dalbevio.core.bean.SourceService;
import com.dalbevio.core.cache.SysResouceCached;
import com.dalbevio.core.exception.SysBaseException;
import com.dalbevio.util.UtilFactory;

import java.lang.reflect.Method;

public class ServiceUtil {
	/**
	 * Properties resource read through PropertiesUtil, mapping service ids to beanName.methodName.
	 */
	public static final String serviceConf = "resources.core.properties.services";

	public static <T extends BaseActionModel> T invoke(T model){
		try {
			BaseService service = null;
			Method targetMethod = null;
			String serviceName = null;
			String methodName = null;
			
			String serviceId = model.getServiceId();
			String serviceTouchPath = UtilFactory.PropertiesUtil().read(ServiceUtil.serviceConf).get(serviceId);
			
			// 如果serviceTouchPath为非空，则说明serviceTouchPath的值指向了定义在BaseService上的方法
			if(UtilFactory.StringUtil().isNullOrEmpty(serviceTouchPath)){

				// A dotless id that is a known alias resolves through its SMResource; any other id
				// is split on dots, so user.save gives service user and method save. An unknown
				// dotless id splits into one element, so ss[1] throws and control goes to the
				// catch.
				if(!serviceId.contains(".") && SysResouceCached.getInstance().getAlias4service().containsKey(serviceId)){
					SMResource smr = SysResouceCached.getInstance().getAlias4service().get(serviceId);
					serviceName = smr.getServiceName();
					methodName = smr.getMethodName();
				}else{
					String[] ss = serviceId.split("\\.");
					serviceName = ss[0];
					methodName = ss[1];
				}
				SourceService<BaseActionModel> sourceService = SysResouceCached.getInstance().getContainer4service().get(serviceName);
				model = (T) sourceService.invoke(model, methodName);
			}else{
				String[] ss = serviceTouchPath.split("\\.");
				serviceName = ss[0];
				methodName = ss[1];
				service = (BaseService) BeanContext.getBean(serviceName);
				// Finds only a method declared on the bean's own class whose parameter is exactly
				// the model's runtime class; inherited methods raise NoSuchMethodException.
				targetMethod = service.getClass().getDeclaredMethod(methodName, model.getClass());
				model = (T) targetMethod.invoke(service, model);
			}
		
		} catch (Exception e) {
			e.printStackTrace();

			SysBaseException sysBaseException = null;
			// 当方法调用出现异常，反射机制会在原来的异常的外面包装一层异常，所以要取原来的异常的话，就需要调用getCause()
			Throwable cause = e.getCause();
			// A cause with a message becomes a business error carrying that text; no cause or a
			// blank message is reported as a missing resource.
			if (cause != null
					&& !(UtilFactory.StringUtil().isNullOrEmpty(cause.getMessage()))) {
				sysBaseException = new SysBaseException(cause.getMessage(), "业务异常",
						"请联系管理员！");
			} else {
				sysBaseException = new SysBaseException("URL_RESOURCE_NOT_FOUND",
						"资源获取错误", "请求资源不存在或无权访问！");
			}

			sysBaseException.setTargetException(cause instanceof Exception ? (Exception) cause : e);
			model.addExceptions(sysBaseException);

			// Only non-null return types other than json are redirected to the exception page.
			if (!("json".equals(model.getReturnType())) && model.getReturnType() != null) {
				model.setReturnType("urlForward");
				model.setReturnDetail("/exception.jsp");
			}
		}
		return model;
	}
}
