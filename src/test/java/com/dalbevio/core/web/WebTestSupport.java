/*
 * Gives web tests a mock servlet context rooted at src/main/webapp, one lazily initialised
 * DispatcherServlet, and helpers built on each other. request() builds a GET, call() pushes it
 * through LoginFilter into the servlet, json() parses the reply, and login() uses call() to get a
 * logged-in session. A subclass therefore only needs a session and a path to drive real actions.
 */
package com.dalbevio.core.web;

import com.dalbevio.core.DispatcherServlet;
import com.dalbevio.core.filter.LoginFilter;

import net.sf.json.JSONObject;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Runs requests through web.xml's LoginFilter and DispatcherServlet, mapped to /action/* under /ehr.
 */
public abstract class WebTestSupport {

	/**
	 * With FileSystemResourceLoader, resource paths resolve against the webapp directory on disk.
	 */
	protected static final MockServletContext CONTEXT = new MockServletContext("src/main/webapp",
			new FileSystemResourceLoader());

	/**
	 * Static, so every test class in the JVM reuses one initialised servlet.
	 */
	private static DispatcherServlet servlet;

	/**
	 * Synchronized so two first calls cannot each create and init a servlet; init runs once with
	 * the servlet name "DispatcherServlet".
	 */
	protected static synchronized DispatcherServlet servlet() throws Exception {
		if (servlet == null) {
			servlet = new DispatcherServlet();
			servlet.init(new MockServletConfig(CONTEXT, "DispatcherServlet"));
		}
		return servlet;
	}

	/** a GET of /ehr + servletPath + pathInfo; params as name, value pairs */
	protected static MockHttpServletRequest request(MockHttpSession session, String servletPath, String pathInfo,
			String... params) {
		// The URI is the full path, e.g. servletPath "/action" and pathInfo "/example/invoke" give
		// "/ehr/action/example/invoke"; the three parts are also set separately below.
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, "GET", "/ehr" + servletPath
				+ (pathInfo == null ? "" : pathInfo));
		request.setContextPath("/ehr");
		request.setServletPath(servletPath);
		request.setPathInfo(pathInfo);
		request.setSession(session);
		// Params must come in pairs; an odd count makes params[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	/** path below /ehr/action, e.g. "/example/invoke" */
	protected static MockHttpServletResponse call(MockHttpSession session, String path, String... params)
			throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The chain runs LoginFilter before the servlet, so every call passes through the login
		// check.
		new MockFilterChain(servlet(), new LoginFilter()).doFilter(request(session, "/action", path, params), response);
		return response;
	}

	protected static JSONObject json(MockHttpServletResponse response) throws Exception {
		// Throws if the body is not a JSON object.
		return JSONObject.fromObject(response.getContentAsString());
	}

	/** a session logged in as admin; the login's answer is kept under "login" */
	protected static MockHttpSession login() throws Exception {
		MockHttpSession session = new MockHttpSession(CONTEXT);
		// The login request runs with this session, so anything the login action puts on it stays
		// for later calls.
		JSONObject answer = json(call(session, "/login/in", "userCode", "admin", "password", "admin"));
		session.setAttribute("login", answer);
		return session;
	}
}
