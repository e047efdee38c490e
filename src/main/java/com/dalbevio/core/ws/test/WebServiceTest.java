/*
 * A command-line client that calls the local JSON web service through Axis. It points a Call at
 * the invokeJsonService operation and serializes a sample login map to JSON. It sends that JSON
 * together with the route name "qx.checkUserLoginWebService", printing both the request and the
 * reply.
 */
package com.dalbevio.core.ws.test;

import com.dalbevio.util.UtilFactory;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Webservice Client
 *
 */
public class WebServiceTest {
	private static final String WEB_URL = "http://127.0.0.1:8080/ehr/services/JsonBaseDisposeAxisWebServcie?wsdl";
	private static final String METHOD = "invokeJsonService";

	/**
	 * 通过EHR 校验 QX 用户登录
	 */
	public static String validateFromEHR() throws ServiceException,RemoteException, UnsupportedEncodingException {
		
		String result="";

		try {
			Service service = new Service();
			
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(WEB_URL);
			call.setOperationName(METHOD);
			
			Map<String,String> param=new HashMap<String,String>();
			param.put("userCode","111");
			param.put("tenantId","222");
			param.put("password","password");
			String params=UtilFactory.JsonUtils().getJson4Ojbect(param);
			System.out.println(params);
			
			// The two arguments match invokeJsonService(methodName, spModelJson) on the server,
			// and the reply is either JSON text or the server's "class:message" error text.
			result = (String) call.invoke(new Object[]{"qx.checkUserLoginWebService",params});
			
			System.out.println(result);

		} catch (ServiceException e) {
			// Rethrows with a prefixed message; the original exception survives only as text
			// inside that message.
			throw new ServiceException("EHR WebService Call Error ServiceException : " + e);
		} catch (RemoteException e) {
			throw new RemoteException("EHR WebService Call Error RemoteException : " + e);
		}
		return result;
	}

	/**
	 * Client入口
	 *
	 * @throws UnsupportedEncodingException 
	 */
	public static void main(String[] args) throws RemoteException, ServiceException, UnsupportedEncodingException {
		
		validateFromEHR();

	}

}
