/*
 * Prepares the user context for each request before the rest of the request chain runs, and clears
 * it afterwards. handleRequest calls initThread, which builds a ProcessModel from the session user
 * and pageCode and installs it through ProcessUnit.initResource, then continues the chain. The
 * finally block resets it even when a later handler throws.
 */
package com.dalbevio.core.handle.imp;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.handle.IHandlersChain;
import com.dalbevio.core.handle.IRequestHandler;
import com.dalbevio.core.process.PriModelAgent;
import com.dalbevio.core.process.ProcessModel;
import com.dalbevio.core.process.ProcessUnit;
import com.dalbevio.core.process.UserInfo;
import com.dalbevio.util.UtilFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 主要调用用户权限，主要是用户权限进行处理
 */
public class RequestProcessHandler implements IRequestHandler {
	private Log logger = LogFactory.getLog(RequestProcessHandler.class);

	@Override
	public void handleRequest(ResourceMessage context, IHandlersChain chain)
			throws Throwable {
		HttpServletRequest request = context.getServletRequest();
		this.initThread(request);
		try {
			chain.doChain(context);
		} finally {
			// a pooled thread keeps no user for the next request
			ProcessUnit.initResource(null);
		}
	}

	@Override
	public void destory() {
	}

	@Override
	public void init(Properties props) {
	}
	

	/**
	 * 初始化线程信息
	 * @param request
	 */
	public void initThread(HttpServletRequest request) {
		
		// getSession(true) creates a session if none exists; with no USER_INFO the agent is still
		// built, holding a null user.
		UserInfo user = (UserInfo)request.getSession(true).getAttribute("USER_INFO");
	    Map<String,Object> map = new HashMap<String,Object>();
	    PriModelAgent priModelAgent = new PriModelAgent();
	    priModelAgent.setModel(user);
	    map.put("PriModelAgent",priModelAgent);
	    ProcessModel processModel = ProcessModel.newInstance(map);
	    String pageCode = request.getParameter("pageCode");
	    // A missing pageCode is only logged, and a null or empty value is still stored on the
	    // model.
	    if(UtilFactory.StringUtil().isNullOrEmpty(pageCode)){
	    	logger.warn("pageCode is null or empty!!! pageCode:"+pageCode);
	    }
	    processModel.setPageCode(pageCode);
	    ProcessUnit.initResource(processModel);
	}
}
