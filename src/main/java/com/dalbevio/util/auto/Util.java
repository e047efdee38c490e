package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

/**
 * title	: 工具类
 */
public class Util extends SingleBean{
	
	/**
	 * 如果t1为空，则返回t2
	 * <br>@param t1
	 * <br>@param t2
	 * <br>@return
	 */
	public <T> T replaceIfNull(T t1,T t2){
		// Only null triggers the fallback. An empty string or zero is returned as it is.
		if(t1 == null){
			return t2;
		}else{
			return t1;
		}
	}
}
