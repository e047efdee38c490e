/*
 * Calls the JSON web service through a real AxisServlet with mock servlet objects: soapCall posts
 * an rpc-encoded SOAP envelope whose invokeJsonService call carries a method name and a JSON
 * string, then cuts the returned string out of the response body.
 */
package com.dalbevio.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.apache.axis.transport.http.AxisServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class AxisWebServiceTest extends WebTestSupport {

	private static String soapCall(String method, String json) throws Exception {
		AxisServlet axis = new AxisServlet();
		// A new servlet is built and initialised for every call, on the shared CONTEXT.
		axis.init(new MockServletConfig(CONTEXT, "AxisServlet"));
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<soapenv:Body><invokeJsonService soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
				+ "<arg0 xsi:type=\"xsd:string\">" + method + "</arg0><arg1 xsi:type=\"xsd:string\">" + json
				+ "</arg1></invokeJsonService></soapenv:Body></soapenv:Envelope>";
		// The context path, servlet path and path info are set so that together they make up the
		// request URI.
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, "POST",
				"/ehr/services/JsonBaseDisposeAxisWebServcie");
		request.setContextPath("/ehr");
		request.setServletPath("/services");
		request.setPathInfo("/JsonBaseDisposeAxisWebServcie");
		request.setContentType("text/xml; charset=utf-8");
		// SOAP 1.1 requests carry a SOAPAction header; an empty quoted value names no action.
		request.addHeader("SOAPAction", "\"\"");
		request.setContent(envelope.getBytes("UTF-8"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		axis.service(request, response);
		String body = response.getContentAsString();
		int start = body.indexOf("<invokeJsonServiceReturn");
		// The message argument prints the whole body when the return element is missing, as with a
		// SOAP fault.
		assertTrue(body, start > 0);
		// Skips past the opening tag and its attributes to the first character of the returned
		// text.
		start = body.indexOf('>', start) + 1;
		// The JSON comes back as escaped XML text; only &quot; is turned back, which is what the
		// JSON in these answers needs.
		return body.substring(start, body.indexOf("</invokeJsonServiceReturn>")).replace("&quot;", "\"");
	}

	@Test
	public void soapCallAnswersTheTargetsJson() throws Exception {
		servlet();
		JSONObject answer = JSONObject.fromObject(soapCall("qx.checkUserLoginWebService",
				"{\"userCode\":\"111\",\"tenantId\":\"222\",\"password\":\"password\"}"));
		assertEquals(Boolean.TRUE, answer.get("login"));
		assertEquals("QX", answer.get("userName"));
		assertEquals("222", answer.get("tenantId"));

		// A missing tenantId and a wrong password give login false, not a fault.
		JSONObject refused = JSONObject.fromObject(soapCall("qx.checkUserLoginWebService",
				"{\"userCode\":\"111\",\"password\":\"x\"}"));
		assertEquals(Boolean.FALSE, refused.get("login"));

		// An unknown method is answered with a string that names NoSuchMethodException.
		String unknown = soapCall("qx.nothing", "{}");
		assertTrue(unknown, unknown.contains("NoSuchMethodException"));
	}
}
