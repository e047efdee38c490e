/*
 * Resolves a service bean by id and reflectively calls one of its registered methods with a model,
 * returning the result cast to the model type.
 */
package com.dalbevio.core.bean;

import com.dalbevio.core.action.BaseService;
import com.dalbevio.core.action.IActionModel;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.util.UtilFactory;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 资源对象
 * 
 * 
 */
public class SourceService<T extends IActionModel> extends Source implements
		Serializable {

	private String beanId;

	private static final long serialVersionUID = 1L;


	@SuppressWarnings("unchecked")
	public T invoke(T model, String methodId)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {

		// With no bean id set, the source path becomes the id and is stored, so later calls skip
		// this step.
		if (UtilFactory.StringUtil().isNullOrEmpty(getBeanId())) {
			setBeanId(this.getSourcePath());
		}

		BaseService service = (BaseService) BeanContext.getBean(getBeanId());

		// methodId must be a key of getResources(); an unknown id gives null here, and the invoke
		// below then throws NullPointerException.
		Method targetMethod = this.getResources().get(methodId);

		return (T) targetMethod.invoke(service, model);
	}

	public String getBeanId() {
		return beanId;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}
}
