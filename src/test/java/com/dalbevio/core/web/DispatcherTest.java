/*
 * Sends requests through the action dispatcher using WebTestSupport helpers: login() gives an
 * admin session, call() requests a path with name/value parameters, and json() parses the answer.
 * The tests check JSON answers, service ids taken from a parameter or from the path, error
 * messages, exception entries, forwards and redirects.
 */
package com.dalbevio.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class DispatcherTest extends WebTestSupport {

	@Test
	public void loginThenAnActionAnswersJson() throws Exception {
		MockHttpSession session = login();
		// A login leaves three session entries: the login JSON, the PriModelAgent and USER_INFO.
		JSONObject login = (JSONObject) session.getAttribute("login");
		assertEquals("管理员", login.getJSONObject("reResource").get("userName"));
		assertNotNull(session.getAttribute("PriModelAgent"));
		assertNotNull(session.getAttribute("USER_INFO"));

		MockHttpServletResponse response = call(session, "/example/invoke", "serviceId", "example.hello", "name", "x");
		assertEquals("text/json; charset=UTF-8", response.getContentType());
		JSONObject reResource = json(response).getJSONObject("reResource");
		// The greeting uses the logged-in user's name, so the service sees the session's user.
		assertEquals("hello, 管理员", reResource.get("message"));
		assertEquals("x", reResource.get("name"));
	}

	@Test
	public void serviceIdMayComeAsTheSixthPathSegment() throws Exception {
		// "/ehr/action/example/invoke/example.hello" split on "/" is "", ehr, action, example,
		// invoke, example.hello, so the service id is at index 5 and no serviceId parameter is
		// needed.
		JSONObject answer = json(call(login(), "/example/invoke/example.hello"));
		assertEquals("hello, 管理员", answer.getJSONObject("reResource").get("message"));
	}

	@Test
	public void unknownResourceAndUnknownPathAnswerErrorMessage() throws Exception {
		MockHttpSession session = login();
		// A resource with no such method and a path with no method segment get different messages,
		// both built from the full request URI.
		assertEquals("/ehr/action/example/nope:method resource not found!!!",
				json(call(session, "/example/nope")).get("errorMessage"));
		assertEquals("/ehr/action/example:is not found!!!", json(call(session, "/example")).get("errorMessage"));
	}

	@Test
	public void actionBaseExceptionIsAnsweredWithTheDictionaryEntry() throws Exception {
		JSONObject answer = json(call(login(), "/example/fail"));
		// exceptionFlag is the string "true", not a JSON boolean.
		assertEquals("true", answer.get("exceptionFlag"));
		assertEquals("example_error", answer.get("exceptionCode"));
		assertEquals("示例action失败", answer.get("exceptionMessage"));
		// from T_HR_EXCPTION_INFO
		assertEquals("示例异常", answer.get("exceptionName"));
		assertEquals("示例业务处理失败", answer.get("exceptionDetail"));
	}

	@Test
	public void wrongPasswordIsALoginError() throws Exception {
		MockHttpSession session = new MockHttpSession(CONTEXT);
		JSONObject answer = json(call(session, "/login/in", "userCode", "admin", "password", "x"));
		assertEquals("login_error", answer.get("exceptionCode"));
		assertEquals("用户名或密码错误", answer.get("exceptionMessage"));
		assertNull(session.getAttribute("PriModelAgent"));
	}

	@Test
	public void urlForwardAndUrlRedirect() throws Exception {
		MockHttpSession session = login();
		MockHttpServletResponse forward = call(session, "/example/forward");
		// A forward keeps the path as given, while the redirect below is prefixed with the /ehr
		// context path.
		assertEquals("/welcome.jsp", forward.getForwardedUrl());
		assertEquals("text/html; charset=UTF-8", forward.getContentType());
		MockHttpServletResponse redirect = call(session, "/example/redirect");
		assertEquals("/ehr/welcome.jsp", redirect.getRedirectedUrl());
	}

	@Test
	public void failingServiceIsForwardedToTheExceptionPageUnlessJsonIsAsked() throws Exception {
		MockHttpSession session = login();
		// With returnType page, a failing service forwards to the exception page instead of
		// answering with JSON.
		MockHttpServletResponse page = call(session, "/example/invoke", "serviceId", "example.fail", "returnType", "page");
		assertEquals("/exception.jsp", page.getForwardedUrl());

		JSONObject json = json(call(session, "/example/invoke", "serviceId", "example.fail", "returnType", "json"));
		// The JSON answer lists the exceptions in an array and echoes returnType.
		JSONObject exception = json.getJSONArray("exceptions").getJSONObject(0);
		assertEquals("示例服务失败", exception.get("exceptionCode"));
		assertEquals("业务异常", exception.get("exceptionName"));
		assertEquals("json", json.get("returnType"));
	}
}
