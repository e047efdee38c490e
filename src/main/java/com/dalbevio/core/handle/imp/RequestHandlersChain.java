/*
 * Request chain: each handler gets this chain instance, so its own call to doChain runs the next
 * handler.
 */
package com.dalbevio.core.handle.imp;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.handle.IRequestHandler;

/**
 * 对请求的处理器处理链
 */
public class RequestHandlersChain<T extends IRequestHandler> extends AbstractHandlersChain<T> {
	public void handle(ResourceMessage context,T handler) throws Throwable{
		handler.handleRequest(context, this);
	}

}
