package com.dalbevio.core.handle;

import com.dalbevio.core.bean.ResourceMessage;

/**
 *  chain mode
 */
public interface IHandlersChain {
	
	/**
	 * 调用链方法
	 * @param context
	 */
	public void doChain(ResourceMessage context)throws Throwable;

}
