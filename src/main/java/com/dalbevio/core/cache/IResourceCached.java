package com.dalbevio.core.cache;

/**
 * 公用缓存池业务接口
 * 
 */
public interface IResourceCached {

	/** 系统加载调用方法 */
	void init();
}
