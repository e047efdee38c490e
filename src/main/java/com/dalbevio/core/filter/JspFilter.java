/*
 * Servlet filter that calls RequestProcessHandler.initThread with each request before passing it
 * down the chain, unless the request URI ends with "login.jsp". Every request continues down the
 * chain either way.
 */
package com.dalbevio.core.filter;

import com.dalbevio.core.handle.imp.RequestProcessHandler;

import java.io.IOException;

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

public class JspFilter implements Filter {

	private Log logger = LogFactory.getLog(JspFilter.class);

	public void destroy() {
	}

	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;

		// getRequestURI excludes the query string, so /app/login.jsp?lang=en still skips
		// initThread. Any path ending in login.jsp, such as /app/adminlogin.jsp, skips it too.
		if (!request.getRequestURI().endsWith("login.jsp")) {
			this.initThread(request);
		}
		filterChain.doFilter(request, response);
	}

	private void initThread(HttpServletRequest request) {
		// A new handler is created for every request.
		new RequestProcessHandler().initThread(request);
	}

	public void init(FilterConfig filterConfig) throws ServletException {

	}

}
