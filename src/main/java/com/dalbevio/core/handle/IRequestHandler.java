/*
 * Declares a request step that is given the message and the chain to continue.
 */
package com.dalbevio.core.handle;

import com.dalbevio.core.bean.ResourceMessage;

public interface IRequestHandler extends IHandler {
	
	public void handleRequest(ResourceMessage context,
			IHandlersChain chain) throws Throwable;

}
