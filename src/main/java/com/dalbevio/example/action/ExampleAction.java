/*
 * Example action in the namespace example with four resources. invoke passes the request
 * parameters to a service and returns its result; the others show a forward, a redirect and a
 * thrown error.
 */
package com.dalbevio.example.action;

import com.dalbevio.core.action.BaseAction;
import com.dalbevio.core.action.BaseActionModel;
import com.dalbevio.core.annotation.SourcePath;
import com.dalbevio.core.exception.BaseException;
import com.dalbevio.core.util.ServiceUtil;

import java.util.Enumeration;

/**
 * 示例action：/action/example/&lt;resource&gt;
 */
@SourcePath("example")
public class ExampleAction extends BaseAction {

	/**
	 * 调用serviceId指定的服务(请求参数或第六段路径)，请求参数作为inResource
	 */
	@SourcePath.Resource("invoke")
	public BaseActionModel invoke() {
		BaseActionModel model = new BaseActionModel();
		String serviceId = request.getParameter("serviceId");
		// A serviceId request parameter wins; otherwise the request attribute of that name is
		// used.
		model.setServiceId(serviceId != null ? serviceId : (String) request.getAttribute("serviceId"));
		model.setReturnType(request.getParameter("returnType"));
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			// Each parameter keeps only its first value, and serviceId and returnType are copied
			// into inResource as well.
			model.getInResource().put(name, request.getParameter(name));
		}
		// The returned model replaces the local one, so both the request attribute and the return
		// value hold the service's result.
		model = ServiceUtil.invoke(model);
		// the view of a forward reads the model's exceptions
		request.setAttribute("model", model);
		return model;
	}

	@SourcePath.Resource("forward")
	public BaseActionModel forward() {
		BaseActionModel model = new BaseActionModel();
		model.setReturnType("urlForward");
		model.setReturnDetail("/welcome.jsp");
		// Relies on initThread having set processModel for this thread.
		model.getReResource().put("user", processModel.getUserBusiPriModel().getUserLoginName());
		return model;
	}

	@SourcePath.Resource("redirect")
	public BaseActionModel redirect() {
		BaseActionModel model = new BaseActionModel();
		model.setReturnType("urlRedirect");
		// The redirect target needs the context path, unlike the forward above, which is relative
		// to the application.
		model.setReturnDetail(request.getContextPath() + "/welcome.jsp");
		return model;
	}

	@SourcePath.Resource("fail")
	public BaseActionModel fail() throws BaseException {
		// Always throws, so no model is ever returned.
		throw new BaseException("example_error", "示例action失败");
	}
}
