/*
 * A static entry point to the util singletons. Each accessor passes its class to getBeanUtil,
 * which asks SingleBean for the cached instance and casts it to the type the caller expects.
 * Reflection failures are printed and yield null, so an accessor can return null instead of
 * throwing. getSuperAdmin chains PropertiesUtil to read one key from the core properties.
 */
package com.dalbevio.util;

import com.dalbevio.util.auto.BeanUtil;
import com.dalbevio.util.auto.CodeUtil;
import com.dalbevio.util.auto.DateUtil;
import com.dalbevio.util.auto.FileUtil;
import com.dalbevio.util.auto.JsonUtils;
import com.dalbevio.util.auto.PinYin4jUtil;
import com.dalbevio.util.auto.PropertiesUtil;
import com.dalbevio.util.auto.StringUtil;
import com.dalbevio.util.auto.Util;
import com.dalbevio.util.depend.DDUtil;
import com.dalbevio.util.depend.ThreadUtil;

//改写成继承方式确保单例 ：父类SingleBean
public class UtilFactory {
	
	/**
	 * Resolves the class by name through SingleBean; an unknown name prints the trace and returns
	 * null.
	 */
	private static <T extends SingleBean> T getBeanUtil(String className) {
		T singleBean = null;
		try {
			// The cast is unchecked, so a type mismatch only shows up as a ClassCastException
			// where the caller assigns the result.
			singleBean =(T)SingleBean.getInstance(className);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return singleBean;
	}
	
	private static <T extends SingleBean> T getBeanUtil(Class className) {
		T singleBean = null;
		try {
			singleBean =(T)SingleBean.getInstance(className);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return singleBean;
	}

	public static StringUtil StringUtil() {
		return getBeanUtil(StringUtil.class);
	}

	public static DateUtil DateUtil() {
		return getBeanUtil(DateUtil.class);
	}

	public static BeanUtil BeanUtil() {
		return getBeanUtil(BeanUtil.class);
	}

	public static FileUtil FileUtil() {
		return getBeanUtil(FileUtil.class);
	}

	public static PropertiesUtil PropertiesUtil() {
		return getBeanUtil(PropertiesUtil.class);
	}

	public static Util Util() {
		return getBeanUtil(Util.class);
	}
	
	public static JsonUtils JsonUtils() {
		return getBeanUtil(JsonUtils.class);
	}

	public static PinYin4jUtil PinYin4jUtil() {
		return getBeanUtil(PinYin4jUtil.class);
	}
	
	public static CodeUtil CodeUtil() {
		return getBeanUtil(CodeUtil.class);
	}
	
	public static DDUtil DDUtil() {
		return getBeanUtil(DDUtil.class);
	}
	
	public static ThreadUtil ThreadUtil(){
		return getBeanUtil(ThreadUtil.class);
	}
	
	// 外部需要调用的常用再封装
	/**
	 * 获取在properties中配置的超级管理员userCode
	 * @return 当前系统的超级管理员userCode
	 */
	public static  String getSuperAdmin() {
		// Reads the superAdmin key from the core properties again on every call.
		return PropertiesUtil().read("resources.core.properties.core").get("superAdmin");
	}
	
	/**
	 * getUtilBeans is one inherited static method, so the three calls on SingleBean, FileUtil and
	 * BeanUtil all print the same map.
	 */
	public static void main(String[] args) {
		System.out.println(UtilFactory.class.getName());
		System.out.println(UtilFactory.getBeanUtil(FileUtil.class));
		System.out.println(UtilFactory.getBeanUtil(BeanUtil.class));
		
		System.out.println(SingleBean.getUtilBeans());
		System.out.println(FileUtil.getUtilBeans());
		System.out.println(BeanUtil.getUtilBeans());
		
		// DEFAULT_DATE_PATTERN is an instance field, so it is read through the DateUtil singleton.
		System.out.println(DateUtil().DEFAULT_DATE_PATTERN);
	}
}
