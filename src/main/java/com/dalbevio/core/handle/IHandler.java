package com.dalbevio.core.handle;

import java.util.Properties;

/**
 * 家族化处理接口.作为扩展接口（rereource manager Management）
 */
public interface IHandler <T extends IHandler>{
	
	/**
	 * 初始化
	 * @param props
	 */
	public void init(Properties props);
	
	/**
	 * 销毁
	 */
	public void destory();

}
