/*
 * Runs LoginFilter and JspFilter directly on mock requests. A request passes when the filter hands
 * it on to the MockFilterChain, and a refused one is redirected to the login page. The tests cover
 * the open paths, a logged-in session, cross-login by ticket through the IAcrossLogin entries in
 * SysResouceCached, and the thread context that JspFilter sets up.
 */
package com.dalbevio.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalbevio.core.cache.SysResouceCached;
import com.dalbevio.core.filter.JspFilter;
import com.dalbevio.core.filter.LoginFilter;
import com.dalbevio.core.login.IAcrossLogin;
import com.dalbevio.core.process.ProcessUnit;

import java.util.Map;

import net.sf.json.JSONObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class LoginFilterTest extends WebTestSupport {

	/** the filter's response, with header passed telling whether the request went on */
	private static MockHttpServletResponse filter(MockHttpSession session, String servletPath, String pathInfo,
			String... params) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		new LoginFilter().doFilter(request(session, servletPath, pathInfo, params), response, chain);
		// MockFilterChain stores the request only when its doFilter is called, so a null request
		// means the filter stopped the request here.
		response.setHeader("passed", String.valueOf(chain.getRequest() != null));
		return response;
	}

	/** the cross-login ticket of a new admin login */
	private static String ticket() throws Exception {
		return ((JSONObject) login().getAttribute("login")).getJSONObject("reResource").getString("ticket");
	}

	private static String passed(MockHttpServletResponse response) {
		return (String) response.getHeaderValue("passed");
	}

	@Test
	public void loginCssAndJsPassWithoutSession() throws Exception {
		servlet();
		assertEquals("true", passed(filter(new MockHttpSession(CONTEXT), "/action", "/login/in")));
		assertEquals("true", passed(filter(new MockHttpSession(CONTEXT), "/css/a.css", null)));
		assertEquals("true", passed(filter(new MockHttpSession(CONTEXT), "/js/a.js", null)));
		assertEquals("an action path that only ends in login, .css or .js is checked", "false",
				passed(filter(new MockHttpSession(CONTEXT), "/action", "/example/invoke/login")));
		// A path ending in a.js under /action is checked, unlike /js/a.js.
		assertEquals("false", passed(filter(new MockHttpSession(CONTEXT), "/action", "/example/invoke/a.js")));
	}

	@Test
	public void sessionAgentPasses() throws Exception {
		// A session from login() holds the PriModelAgent entry.
		assertEquals("true", passed(filter(login(), "/action", "/example/invoke")));
	}

	@Test
	public void crossLoginGrantsWithATicketAndOtherwiseRedirects() throws Exception {
		String ticket = ticket();
		MockHttpSession other = new MockHttpSession(CONTEXT);
		// A ticket from another session's login lets a fresh session through.
		assertEquals("true", passed(filter(other, "/action", "/example/invoke", "ticket", ticket)));
		assertEquals("the cross-login logs the session in", "true",
				passed(filter(other, "/action", "/example/invoke")));

		MockHttpServletResponse refused = filter(new MockHttpSession(CONTEXT), "/action", "/example/invoke", "ticket", "x");
		assertEquals("false", passed(refused));
		assertEquals("/ehr/login.htm", refused.getRedirectedUrl());
	}

	@Test
	public void jspFilterSetsUpTheThreadContextExceptForTheLoginPage() throws Exception {
		// The context is bound to the thread and may still hold another test's user, so it is
		// cleared before the login-page request.
		ProcessUnit.initResource(null);
		MockHttpServletRequest login = new MockHttpServletRequest(CONTEXT, "GET", "/ehr/login.jsp");
		new JspFilter().doFilter(login, new MockHttpServletResponse(), new MockFilterChain());
		assertNull(ProcessUnit.getResource());

		MockHttpServletRequest page = new MockHttpServletRequest(CONTEXT, "GET", "/ehr/welcome.jsp");
		page.setSession(login());
		// The user comes from the logged-in session and the page code from the pageCode parameter.
		page.addParameter("pageCode", "welcome");
		new JspFilter().doFilter(page, new MockHttpServletResponse(), new MockFilterChain());
		assertEquals("admin", ProcessUnit.getUserLoginName());
		assertEquals("welcome", ProcessUnit.getPageCode());
	}

	@Test
	public void everyCrossLoginMustGrant() throws Exception {
		servlet();
		Map<String, IAcrossLogin> logins = SysResouceCached.getInstance().getAcrossLoginCached();
		// Added to the shared cache, this entry is checked along with TicketAcrossLogin, and its
		// refusal alone must send a valid ticket back to the login page.
		logins.put("refuseAll", new IAcrossLogin() {
			public boolean isAccess(HttpServletRequest request, HttpServletResponse response) {
				return false;
			}
		});
		try {
			// ticket() logs in before the filter runs, so a valid ticket exists while refuseAll is
			// registered.
			MockHttpServletResponse refused = filter(new MockHttpSession(CONTEXT), "/action", "/x/y", "ticket", ticket());
			assertEquals("/ehr/login.htm", refused.getRedirectedUrl());
		} finally {
			// Removing it in finally restores the shared cache for the other tests.
			logins.remove("refuseAll");
		}
	}
}
