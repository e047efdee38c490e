/*
 * Exercises ServiceUtil.invoke on a thread set up as if a logged-in request were in progress. It
 * checks that a service is found by its qualified name, by an alias and by a services-properties
 * entry. It checks that failures are recorded on the model rather than thrown, and that
 * ExceptionProcessor logs around each call. Each test builds a fresh BaseActionModel through the
 * invoke helper, so the thread state from the @Before method is the only thing calls share.
 */
package com.dalbevio.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalbevio.core.action.BaseActionModel;
import com.dalbevio.core.aop.ExceptionProcessor;
import com.dalbevio.core.exception.BaseException;
import com.dalbevio.core.exception.SysBaseException;
import com.dalbevio.core.handle.imp.RequestProcessHandler;
import com.dalbevio.core.util.ServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ServiceUtilTest extends WebTestSupport {

	@Before
	public void loggedInThread() throws Exception {
		// Initialises the shared DispatcherServlet up front; login() below also sends its request
		// through this same servlet.
		servlet();
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT);
		request.setSession(login());
		// Binds the request and its logged-in session to the current thread, and every test then
		// calls ServiceUtil.invoke on this same thread.
		new RequestProcessHandler().initThread(request);
	}

	private static BaseActionModel invoke(String serviceId, String returnType) {
		BaseActionModel model = new BaseActionModel();
		model.setServiceId(serviceId);
		model.setReturnType(returnType);
		return ServiceUtil.invoke(model);
	}

	@Test
	public void serviceByNameByAliasAndByServicesProperties() {
		// All three ids must give the same message, so the alias and the "greet" property entry
		// (UtilFactoryTest expects it to map to example.hello) resolve to one service; the id
		// doubles as the assertion message to show which one failed.
		for (String serviceId : new String[] { "example.hello", "sayHello", "greet" }) {
			BaseActionModel model = invoke(serviceId, null);
			assertEquals(serviceId, "hello, 管理员", model.getReResource().get("message"));
			assertTrue(model.getExceptions().isEmpty());
		}
	}

	@Test
	public void failureIsPutOnTheModelAndForwardedToTheExceptionPage() {
		// Asked with return type "page", a failing service turns the model into a forward to
		// /exception.jsp, whereas the unknown id below, asked with no return type, keeps a null
		// return type.
		BaseActionModel model = invoke("example.fail", "page");
		SysBaseException e = model.getExceptions().get(0);
		assertEquals("示例服务失败", e.getExceptionCode());
		assertTrue(e.getTargetException() instanceof BaseException);
		assertEquals("urlForward", model.getReturnType());
		assertEquals("/exception.jsp", model.getReturnDetail());

		BaseActionModel unknown = invoke("example.nothing", null);
		assertEquals("URL_RESOURCE_NOT_FOUND", unknown.getExceptions().get(0).getExceptionCode());
		assertNull(unknown.getReturnType());
	}

	@Test
	public void exceptionProcessorRunsAroundServiceCalls() {
		final List<String> messages = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}
			public void flush() {}
			public void close() {}
		};
		Logger logger = Logger.getLogger(ExceptionProcessor.class.getName());
		logger.addHandler(handler);
		try {
			invoke("example.hello", null);
			invoke("example.fail", null);
		} finally {
			// Removed in finally because loggers are shared per name, so the handler would
			// otherwise keep collecting in later tests if invoke threw.
			logger.removeHandler(handler);
		}
		// Two calls give four records, two per call: start and finish for hello, then start and
		// the exception record for fail; the third record is not checked.
		assertEquals(4, messages.size());
		assertTrue(messages.get(0), messages.get(0).contains("ExampleService 方法名: hello******开始执行"));
		assertTrue(messages.get(1).endsWith("hello******执行完毕******"));
		assertTrue(messages.get(3).endsWith("fail******出现相应的异常******"));
	}
}
