/*
 * Declares a response step that is given the message and the chain to continue.
 */
package com.dalbevio.core.handle;

import com.dalbevio.core.bean.ResourceMessage;

public interface IResponseHandler extends IHandler{
	
	public void handleResponse(ResourceMessage context,IHandlersChain chain) throws Throwable;
	

}
