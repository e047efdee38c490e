/*
 * Carries one service call: the service id, the response type and detail, an input map, an output
 * map and any collected exceptions. The maps and the exception list are created on first read, so
 * their getters never return null. toString turns the model into the JSON text sent back to the
 * caller.
 */
package com.dalbevio.core.action;

import com.dalbevio.core.exception.SysBaseException;
import com.dalbevio.util.UtilFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务调用模型：serviceId指向服务方法，inResource为入参，reResource为返回数据
 */
public class BaseActionModel implements IActionModel, Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceId;
	private String returnType;
	private String returnDetail;
	private Map<String, Object> inResource;
	private Map<String, Object> reResource;
	/**
	 * Null until first read or add, so always reach it through getExceptions.
	 */
	private List<SysBaseException> exceptions;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getReturnDetail() {
		return returnDetail;
	}

	public void setReturnDetail(String returnDetail) {
		this.returnDetail = returnDetail;
	}

	public Map<String, Object> getInResource() {
		if (inResource == null) {
			inResource = new HashMap<String, Object>();
		}
		return inResource;
	}

	public Map<String, Object> getReResource() {
		if (reResource == null) {
			reResource = new HashMap<String, Object>();
		}
		return reResource;
	}

	public List<SysBaseException> getExceptions() {
		if (exceptions == null) {
			exceptions = new ArrayList<SysBaseException>();
		}
		return exceptions;
	}

	public void addExceptions(SysBaseException exception) {
		getExceptions().add(exception);
	}

	/**
	 * 返回给请求的json：returnType、returnDetail、reResource与异常的代码、名称、信息
	 */
	public String toString() {
		// serviceId and inResource are left out of the output. returnType and returnDetail are put
		// even when null.
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("returnType", returnType);
		json.put("returnDetail", returnDetail);
		json.put("reResource", getReResource());
		// Each exception becomes a flat map of code, name and message only, so a stack trace never
		// reaches the output.
		List<Map<String, String>> exceptionList = new ArrayList<Map<String, String>>();
		for (SysBaseException e : getExceptions()) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("exceptionCode", e.getExceptionCode());
			m.put("exceptionName", e.getExceptionName());
			m.put("exceptionMessage", e.getExceptionMessage());
			exceptionList.add(m);
		}
		json.put("exceptions", exceptionList);
		return UtilFactory.JsonUtils().getJson4Ojbect(json);
	}
}
