/*
 * Servlet filter that lets a request through if its first path segment names login, or if it is an
 * unrouted .css or .js file. It also lets a request through if the session holds a non-empty
 * PriModelAgent attribute, or if every cross login cached in SysResouceCached grants access. Any
 * other request is redirected to login.htm under the context path. Before any check, the server
 * name, URI, URL, context path, query string and servlet path of each request are written to
 * standard output.
 */
package com.dalbevio.core.filter;

import com.dalbevio.core.cache.SysResouceCached;
import com.dalbevio.core.login.IAcrossLogin;
import com.dalbevio.util.UtilFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginFilter implements Filter {

	private Log logger = LogFactory.getLog(LoginFilter.class);

	public void destroy() {
	}

	/**
	 * @param servletRequest
	 * @param servletResponse
	 * @param filterChain
	 * @throws IOException
	 * @throws ServletException
	 */
	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		System.out.println("-----------" + request.getServerName());
		System.out.println("-----------" + request.getRequestURI());
		System.out.println("-----------" + request.getRequestURL());
		System.out.println("-----------" + request.getContextPath());
		System.out.println("-----------" + request.getQueryString());
		System.out.println("-----------" + request.getServletPath());

		String path = this.requestPath(request);
		// Only the first segment below a path-mapped servlet (the login page or action) may name
		// login; only a file that no servlet path routes passes as a stylesheet or script.
		String routed = request.getPathInfo();
		// Example: servlet path /app with path info /login/form gives "login/form" and then the
		// head "login". With no path info, /admin/login.jsp gives the head "admin" and does not
		// pass here. contains also matches heads such as "relogin".
		String head = (routed == null ? path : routed).replaceFirst("^/", "").split("/")[0];
		if (head.contains("login")
				|| (routed == null && (path.endsWith(".css") || path.endsWith(".js")))) {
			filterChain.doFilter(request, response);
		} else {
			// getSession() creates a session if none exists. Any non-empty PriModelAgent value
			// lets the request through without consulting the cross logins.
			if (!UtilFactory.StringUtil().isNullOrEmpty(
					request.getSession().getAttribute("PriModelAgent"))) {
				filterChain.doFilter(request, response);
			} else {
				if (this.acrossLogin(request, response)) {
					filterChain.doFilter(request, response);
				} else {
					// The redirect target's first segment is "login.htm", which contains login, so
					// the redirected request passes the first check and is not redirected again.
					response.sendRedirect(request.getContextPath()
							+ "/login.htm");
				}

			}
		}

	}

	// every registered cross login must grant access; the first refusal ends the check
	private boolean acrossLogin(HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, IAcrossLogin> acrossLoginCached = SysResouceCached
				.getInstance().getAcrossLoginCached();
		boolean returnFlag = false;
		// With no cross logins registered the method returns false, and the request is redirected.
		if (acrossLoginCached.size() == 0) {
			return returnFlag;
		} else {
			Set<String> keySet = acrossLoginCached.keySet();
			StringBuffer tempSb = null;
			for (String key : keySet) {
				tempSb = new StringBuffer("filter AcrossLogin:");
				tempSb.append(key + "...");
				returnFlag = acrossLoginCached.get(key).isAccess(request,
						response);
				tempSb.append(returnFlag);
				logger.info("filter AcrossLogin:" + tempSb.toString());
				if (!returnFlag) {
					break;
				}
			}
			if (!returnFlag) {
				logger.info("filter AcrossLogin:return!");
			}

		}
		return returnFlag;
	}

	// decoded path within the application, without path parameters
	private String requestPath(HttpServletRequest request) {
		String path = request.getServletPath();
		// A null servlet path becomes empty, so the concatenation below never produces the text
		// "null".
		if (path == null) {
			path = "";
		}
		if (request.getPathInfo() != null) {
			path = path + request.getPathInfo();
		}
		return path;
	}

	private void initThread(HttpServletRequest request) {

	}

	public void init(FilterConfig filterConfig) throws ServletException {

	}

}
