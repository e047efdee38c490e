/*
 * Response chain: each handler gets this chain instance, so its own call to doChain runs the next
 * handler.
 */
package com.dalbevio.core.handle.imp;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.handle.IResponseHandler;

/**
 *  对响应的处理链
 */
public class ResponseHandlersChain<T extends IResponseHandler> extends AbstractHandlersChain<T> {
	public void handle(ResourceMessage context,T handler) throws Throwable{
		handler.handleResponse(context,this);
	}
}
