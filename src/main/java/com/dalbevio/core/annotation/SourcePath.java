package com.dalbevio.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置文件的示例对象注释
 * 
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SourcePath {
	/** 资源命名空间 */
	String value() default "";

	/** 绑定ioc的ID,不配置则使用命名空间 */
	String beanId() default "";

	/**
	 * 配置文件的资源方法注释
	 * 
	 */
	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	@interface Resource {
		/** 资源名称 */
		String value() default "";

		/** 资源别名，不同命名空间资源的别名不能重复。默认为value值,一般用于非当前命名空间的资源 */
		String alias() default "";
	}
}
