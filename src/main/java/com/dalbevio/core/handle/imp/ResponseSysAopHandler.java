/*
 * Pass-through response step with no work of its own that continues the chain directly.
 */
package com.dalbevio.core.handle.imp;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.handle.IHandlersChain;
import com.dalbevio.core.handle.IResponseHandler;

import java.util.Properties;

public class ResponseSysAopHandler implements IResponseHandler {


	@Override
	public void handleResponse(ResourceMessage context, IHandlersChain chain)
			throws Throwable {
		
		// The chain goes on only through this call.
		chain.doChain(context);
	}

	@Override
	public void destory() {
	}
	@Override
	public void init(Properties props) {
	}
}
