/*
 * Front servlet that, on init, builds the system cache and the action configuration once and
 * assembles two fixed handler chains. Each request is wrapped in a ResourceMessage together with
 * the shared configuration. The message goes through the request chain and then through the
 * response chain. A failure in either chain surfaces as a ServletException.
 */
package com.dalbevio.core;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.cache.SysCache;
import com.dalbevio.core.handle.IRequestHandler;
import com.dalbevio.core.handle.IResponseHandler;
import com.dalbevio.core.handle.imp.RequestExtendProcessHandler;
import com.dalbevio.core.handle.imp.RequestHandlersChain;
import com.dalbevio.core.handle.imp.RequestProcessHandler;
import com.dalbevio.core.handle.imp.RequestSysAopHandler;
import com.dalbevio.core.handle.imp.ResponseExtendProcessHandler;
import com.dalbevio.core.handle.imp.ResponseHandlersChain;
import com.dalbevio.core.handle.imp.ResponseProcessHandler;
import com.dalbevio.core.handle.imp.ResponseSysAopHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 前端分发servlet：启动时扫描系统资源与action一次，每个请求依次经过请求处理链与响应处理链
 */
public class DispatcherServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private DeploymentConfiguration configuration;
	private RequestHandlersChain<IRequestHandler> requestChain;
	private ResponseHandlersChain<IResponseHandler> responseChain;

	@Override
	public void init() throws ServletException {
		// The instance is discarded; the constructor runs only for its side effects, and it runs
		// before the action scan and the handlers are built.
		new SysCache();
		configuration = new DeploymentConfiguration();
		requestChain = new RequestHandlersChain<IRequestHandler>();
		// Three request handlers are added: system aop, then processing, then extension. The
		// response chain below is built in the same pattern.
		requestChain.addHandler(new RequestSysAopHandler());
		requestChain.addHandler(new RequestProcessHandler());
		requestChain.addHandler(new RequestExtendProcessHandler());
		responseChain = new ResponseHandlersChain<IResponseHandler>();
		responseChain.addHandler(new ResponseSysAopHandler());
		responseChain.addHandler(new ResponseProcessHandler());
		responseChain.addHandler(new ResponseExtendProcessHandler());
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ResourceMessage message = new ResourceMessage(request, response, configuration);
		try {
			requestChain.run(message);
			// The response chain runs only if the request chain returned normally.
			responseChain.run(message);
		} catch (Throwable e) {
			// Any Throwable, errors included, is wrapped, so the container sees a ServletException
			// with the original as its cause.
			throw new ServletException(e);
		}
	}
}
