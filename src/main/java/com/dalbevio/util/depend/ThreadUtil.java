/*
 * Keeps named ThreadPool instances and feeds IThreadItem work into them. A key must first be
 * registered with createOrReplaceTimerCached; put then pushes an item into that key's pool and
 * throws for an unknown key. Registering an existing key again stops its old pool before replacing
 * it.
 */
package com.dalbevio.util.depend;

import com.dalbevio.util.SingleBean;
import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.depend.IService.IThreadItem;
import com.dalbevio.util.depend.model.ThreadPool;
import com.dalbevio.util.test.ThreadUtilTest;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * 实现功能：<br>
 * 计时器缓存相关统一管理模块<br>
 * <pre>
 * 
 * 
 * 注意：此类调用必须
 * createOrReplaceTimerCached  (不可少)-->put 方式进行缓存
 * 如果要新增一个新实例需要重新进行此方法的调用
 * 如：
 * 		UtilFactory.ThreadUtil().createOrReplaceTimerCached("user@mail.example", 500, 0);
 * 		ThreadUtilTest t = new ThreadUtilTest("user@mail.example---" + i);
 * 		UtilFactory.ThreadUtil().put("user@mail.example", t);
 * 
 * 
 * </pre>
 * 
 */
public class ThreadUtil extends SingleBean{

	protected final static Log logger = LogFactory.getLog(ThreadUtil.class);

	/**
	 * A plain HashMap with no synchronization, shared by every call on this instance.
	 */
	private Map<String, ThreadPool> maps = new HashMap<String, ThreadPool>();

	/**
	 * time 时间间隔 <br>
	 * excuteCount 执行次数 如果小于一则使用默认的线程池 <br>
	 * 已存在的 singleKey 会先停止原线程池再替换
	 * */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends IThreadItem> void createOrReplaceTimerCached(
			String singleKey, final long time, final int excuteCount) {
		logger.info("ThreadUtil.createOrReplaceTimerCached singleKey-time-excuteCount:"
				+ singleKey + "-" + time + "-" + excuteCount);
		ThreadPool<T> tp = null;
		// An excuteCount below 1 uses ThreadPool's no-argument constructor. Otherwise the count
		// and the interval go to the two-argument constructor.
		if (excuteCount < 1) {
			tp = new ThreadPool();
		} else {
			tp = new ThreadPool(excuteCount,time);
		}
		if(maps.containsKey(singleKey)){
			logger.info("ThreadUtil.createOrReplaceTimerCached singleKey-time-excuteCount:"
					+ singleKey + "-" + time + "-" + excuteCount + " is exist and then replace!!!");
			// The old pool is stopped before its map entry is overwritten.
			maps.get(singleKey).stop();
		}
		maps.put(singleKey, tp);
	}

	/*
	 * 作用：向定时缓存中添加数据
	 */
	public <T extends IThreadItem> void put(String singleKey, T t) {
		logger.info("ThreadUtil.put singleKey-t:" + singleKey + "-" + t);
		if (!maps.containsKey(singleKey))
			throw new RuntimeException("singleKey:" + singleKey + " is not exist!!!");
		maps.get(singleKey).push(t);
	}


	/**
	 * Demo: the outer loop runs once. It registers one key with interval 500 and count 1, then
	 * pushes ten ThreadUtilTest items to that key.
	 */
	public static void main(String[] args) throws InterruptedException {
		for (int j = 0; j < 1; j++) {
			UtilFactory.ThreadUtil().createOrReplaceTimerCached(
					"user" + (j) + "@mail.example", 500, 1);
			for (int i = 0; i < 10; i++) {
				ThreadUtilTest t = new ThreadUtilTest("user" + (j) + "@mail.example---" + i);
				UtilFactory.ThreadUtil().put("user" + (j) + "@mail.example", t);
			}
		}
	}


}
