/*
 * Serves a request by mapping URI segments to an action method, running it and writing its result.
 * After a login check it finds the container by the fourth segment and the method by the fifth in
 * the DeploymentConfiguration, then creates the action and invokes the method. Failures become
 * JSON error maps on the response, and control then moves to the next handler.
 */
package com.dalbevio.core.handle.imp;

import com.dalbevio.core.DeploymentConfiguration;
import com.dalbevio.core.action.BaseAction;
import com.dalbevio.core.action.IActionModel;
import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.bean.SourceAction;
import com.dalbevio.core.exception.BaseException;
import com.dalbevio.core.exception.BaseRuntimeException;
import com.dalbevio.core.exception.ResourceNotFoundException;
import com.dalbevio.core.exception.cache.ExceptionCached;
import com.dalbevio.core.handle.IHandlersChain;
import com.dalbevio.core.handle.IRequestHandler;
import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.auto.PriModelAgentUtil;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 主要调用读取请求action的所有Method信息
 */
public class RequestExtendProcessHandler implements IRequestHandler {
	private Log logger = LogFactory.getLog(RequestExtendProcessHandler.class);
	
	public RequestExtendProcessHandler() {
	}

	@Override
	public void handleRequest(ResourceMessage context, IHandlersChain chain)throws Throwable {
		HttpServletRequest request = context.getServletRequest();
		HttpServletResponse response = context.getServletResponse();
		DeploymentConfiguration conf = context.getConfiguration();
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/json; charset=UTF-8");
		// The leading slash gives an empty first element, so "/a/b/user/list" splits into 5 parts
		// with ss[3]="user" and ss[4]="list", and a sixth part lands in ss[5]; split drops
		// trailing empty parts.
		String[] ss = request.getRequestURI().split("[/]");
		try {
			// Without a user agent a login_error JSON is written and the method returns from
			// inside try, so chain.doChain is skipped and later handlers do not run.
			if(PriModelAgentUtil.getUserPriModelAgent()==null){
				Map<String,Object> exceptionMap = new HashMap<String,Object>();
				exceptionMap.put("exceptionMessage", "登录信息错误!请重新登录!!!");
				exceptionMap.put("exceptionCode", "login_error");
				exceptionMap.put("exceptionName", "登录异常");
				String content = UtilFactory.JsonUtils().getJson4Ojbect(exceptionMap);
				response.getWriter().write(content);
				response.getWriter().flush();
				return ;
			}
			
			if(ss.length==5 ||  ss.length==6){
				// The serviceId taken from the path is set only as a request attribute, and only
				// when no serviceId parameter was sent.
				if(ss.length==6
						&&UtilFactory.StringUtil().isNullOrEmpty(request.getParameter("serviceId"))){
					request.setAttribute("serviceId", ss[5]);
					logger.info("serviceId:"+ss[5]);
				}
				String sourcePath = ss[3];
				String resource = ss[4];
				
				logger.info("start SourcePath.Resource:"+sourcePath+"."+resource+" targetService:"+request.getParameter("serviceName")+"."+request.getParameter("methodName")+" start...");
				long start = Calendar.getInstance().getTimeInMillis();
				// An unknown sourcePath is not an error: nothing is invoked or written, and only
				// the timing log follows.
				SourceAction action = conf.getContainers().get(sourcePath);
				if(action!=null){
					Method targetMethod = action.getResources().get(resource);
					if(targetMethod==null){
						throw new ResourceNotFoundException(request.getRequestURI()+":method resource not found!!!");
					}
					// A new action instance is built for each request with the class's no-argument
					// constructor, so the request and response set on it belong to this call
					// alone.
					BaseAction realAction = (BaseAction)action.getTargetClass().newInstance();
					realAction.setRequest(request);
					realAction.setResponse(response);
					realAction.initThread();
					// Reflection wraps anything the action throws in InvocationTargetException,
					// which is why the generic handler below looks at getCause.
					Object returnObj = targetMethod.invoke(realAction);
					if(returnObj!=null){
						
						// A non-null result that is not an IActionModel fails this cast and is
						// reported through the Exception branch.
						IActionModel iModel = (IActionModel)returnObj;
						// returnType picks the output: urlForward forwards to returnDetail with
						// inResource and reResource set as attributes, urlRedirect redirects to
						// it, and anything else writes toString() as the body.
						if("urlForward".equals(iModel.getReturnType())){
							response.setContentType("text/html; charset=UTF-8");
							logger.info("urlForward:"+iModel.getReturnDetail());
							request.setAttribute("inResource", iModel.getInResource());
							request.setAttribute("reResource", iModel.getReResource());
							request.getRequestDispatcher(iModel.getReturnDetail()).forward(request, response);
						}else if("urlRedirect".equals(iModel.getReturnType())){
							logger.info("urlRedirect:"+iModel.getReturnDetail());
							response.setContentType("text/html; charset=UTF-8");
							response.sendRedirect(iModel.getReturnDetail());
						}else{
							response.getWriter().write(returnObj.toString());
							response.getWriter().flush();
						}
					}else{
						throw new ResourceNotFoundException(request.getRequestURI()+":action return null!!!");
					}
				}
				long end = Calendar.getInstance().getTimeInMillis();
				
				StringBuffer sbt = new StringBuffer();
				sbt.append("start SourcePath.Resource:"+sourcePath+"."+resource+" targetService:"+request.getParameter("serviceName")+"."+request.getParameter("methodName")+" end...\n");
				sbt.append("time:"+(end-start));
				logger.info(sbt.toString());
			}else{
				throw new ResourceNotFoundException(request.getRequestURI()+":is not found!!!");
			}
			
		}catch(ResourceNotFoundException e ){
			// Missing routes, missing methods and null results get only an errorMessage key,
			// without the exceptionFlag of the generic branch.
			Map exceptionMap = new HashMap();
			exceptionMap.put("errorMessage", e.getMessage());
			String content = UtilFactory.JsonUtils().getJson4Ojbect(exceptionMap);
			response.getWriter().write(content);
			response.getWriter().flush();
		}catch(Exception e){
			//用户自定义异常信息，或者是系统异常都会在这里打印
			logger.info("所有异常信息集中处理!!!");
			e.printStackTrace();
			Map<String,String> exceptionMap = new HashMap<String,String>();
			// Unwraps one level, such as the InvocationTargetException from invoke, and falls back
			// to e itself when there is no cause.
			Throwable cause = e.getCause()==null ? e : e.getCause();
			// A BaseException supplies message and code, and its code also fills exceptionName. A
			// BaseRuntimeException is looked through to a BaseException cause. Anything else uses
			// the class name as code and name, and its message goes under exceptionDetail instead
			// of exceptionMessage.
			if(cause instanceof BaseException){
				BaseException exceptionHandle = (BaseException)cause;
				exceptionMap.put("exceptionMessage", exceptionHandle.getMessage());
				exceptionMap.put("exceptionCode", exceptionHandle.getExceptionCode());
				exceptionMap.put("exceptionName", exceptionHandle.getExceptionCode());
				
			}else if(cause instanceof BaseRuntimeException ){
				Throwable causeChild =  cause.getCause();
				if(causeChild instanceof BaseException){
					BaseException exceptionHandle = (BaseException)causeChild;
					exceptionMap.put("exceptionMessage", exceptionHandle.getMessage());
					exceptionMap.put("exceptionCode", exceptionHandle.getExceptionCode());
					exceptionMap.put("exceptionName", exceptionHandle.getExceptionCode());
				}else{
					exceptionMap.put("exceptionMessage", cause.getMessage());
					exceptionMap.put("exceptionCode", cause.getClass().getName());
					exceptionMap.put("exceptionName", cause.getClass().getName());
				}
			}else{
				exceptionMap.put("exceptionDetail", cause.getMessage());
				exceptionMap.put("exceptionCode", cause.getClass().getName());
				exceptionMap.put("exceptionName", cause.getClass().getName());
			}
			String exceptionCode = exceptionMap.get("exceptionCode");
			// Extra fields registered under the same exceptionCode are merged in and overwrite any
			// matching keys built above.
			Map cachedExceptionMap = ExceptionCached.getInstance().getExceptionMap().get(exceptionCode);
			if(cachedExceptionMap!=null){
				exceptionMap.putAll(cachedExceptionMap);
			}
			exceptionMap.put("exceptionFlag","true");
			String content = UtilFactory.JsonUtils().getJson4Ojbect(exceptionMap);
			response.getWriter().write(content);
			response.getWriter().flush();
		}catch(Throwable e){
			// Catches throwables that are not Exceptions, such as errors, and writes only their
			// message.
			Map exceptionMap = new HashMap();
			exceptionMap.put("errorMessage", e.getMessage());
			String content = UtilFactory.JsonUtils().getJson4Ojbect(exceptionMap);
			response.getWriter().write(content);
			response.getWriter().flush();
		}
		// Reached after success or after any handled failure, so later handlers run even when an
		// error JSON was written.
		chain.doChain(context);
	}

	@Override
	public void destory() {}

	@Override
	public void init(Properties props) {}
}
