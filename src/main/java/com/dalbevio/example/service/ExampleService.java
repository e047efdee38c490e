/*
 * Example service in the example namespace. Each resource takes the caller's BaseActionModel, adds
 * to its reResource and returns that same instance. It shows a cache read, a failing call, a paged
 * query with its total, and an insert through a bean obtained by getExtService.
 */
package com.dalbevio.example.service;

import com.dalbevio.core.action.BaseActionModel;
import com.dalbevio.core.action.BaseService;
import com.dalbevio.core.annotation.SourcePath;
import com.dalbevio.core.cache.SysCache;
import com.dalbevio.core.exception.BaseException;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.core.util.BusinessUtil;
import com.dalbevio.example.ExampleBusiness;
import com.dalbevio.example.ExampleCached;
import com.dalbevio.util.auto.PriModelAgentUtil;

/**
 * 示例服务：serviceId形如example.hello，或别名sayHello，或services.properties中的greet
 */
@SourcePath("example")
public class ExampleService extends BaseService {

	@SourcePath.Resource(value = "hello", alias = "sayHello")
	public BaseActionModel hello(BaseActionModel model) {
		ExampleCached cached = SysCache.getIResourceCached("ExampleCached");
		String loginName = PriModelAgentUtil.getLoginName();
		// If the login name is not in the cache, the message reads "hello, null".
		model.getReResource().put("message", "hello, " + cached.getUserName(loginName));
		model.getReResource().put("name", model.getInResource().get("name"));
		return model;
	}

	@SourcePath.Resource("fail")
	public BaseActionModel fail(BaseActionModel model) throws BaseException {
		throw new BaseException("example_error", "示例服务失败");
	}

	/**
	 * 分页查询人员：inResource的offset、limit、orderBy、minAge
	 */
	@SourcePath.Resource("persons")
	public BaseActionModel persons(BaseActionModel model) {
		ExampleBusiness business = BusinessUtil.getBusiness("ExampleBusiness");
		// rows and total come from two separate queries over the same parameters. countPersons
		// works on a copy, so nothing it adds reaches the row query.
		model.getReResource().put("rows", business.queryPersons(model.getInResource()));
		model.getReResource().put("total", business.countPersons(model.getInResource()));
		return model;
	}

	/**
	 * 在事务中新增人员：inResource的name、age
	 */
	@SourcePath.Resource("addPerson")
	public BaseActionModel addPerson(BaseActionModel model) {
		// Obtained through getExtService rather than BusinessUtil as in persons. The new id is
		// returned in reResource under id.
		ExampleBusiness business = (ExampleBusiness) BeanContext.getExtService("ExampleBusiness");
		model.getReResource().put("id", business.addPerson(model.getInResource()));
		return model;
	}
}
