/*
 * Runs the system resource scan on construction and offers a static, typed lookup of cached
 * resources by key from the shared pool.
 */
package com.dalbevio.core.cache;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统公用缓存池除了sysresourcecached之外其他都从此取得
 * 如果出现相同，采用下面几个准则：
 * 
 * 1.最新度，后初始化的优先度高，名字相同的后者覆盖前者
 * 
 */
public class SysCache {

	private Log logger = LogFactory.getLog(SysCache.class);

	public SysCache() {
		// Locking on the class object serializes init across concurrent constructions; each new
		// instance still reruns the full scan.
		synchronized (SysCache.class) {
			init();
		}
	}

	/**
	 * 根据键值获取某个资源
	 * 
	 * @param <T>
	 * @param sysResourceCachedKey
	 * @return
	 */
	public static <T extends IResourceCached> T getIResourceCached(String sysResourceCachedKey) {

		// The cast is unchecked, and a key with no entry returns null.
		return (T) SysResouceCached.getInstance()
				.getResourceCached()
				.get(sysResourceCachedKey);
	}

	public void init() {
		System.out.println("SysCache init...");
		SysResouceCached.getInstance().init();
	}

}
