/*
 * Holds one lazily created Spring application context, loaded from applicationContext.xml on the
 * classpath. Callers can add or remove bean definitions on its bean factory at run time.
 */
package com.dalbevio.core;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Spring容器入口：第一次使用时加载类路径下的applicationContext.xml(只加载一次)
 */
public class SpringContext {

	public static final String CONFIG_FILE = "applicationContext.xml";

	private static ApplicationContext applicationContext;

	/**
	 * Synchronized, so concurrent first calls create only one context.
	 */
	public static synchronized ApplicationContext getApplicationContext() {
		if (applicationContext == null) {
			applicationContext = new ClassPathXmlApplicationContext(CONFIG_FILE);
		}
		return applicationContext;
	}

	/**
	 * 向容器动态注册bean定义，同名的定义被替换
	 */
	public static void registerBean(String beanName, BeanDefinition beanDefinition) {
		getRegistry().registerBeanDefinition(beanName, beanDefinition);
	}

	public static void removeBean(String beanName) {
		getRegistry().removeBeanDefinition(beanName);
	}

	/**
	 * Both casts hold for ClassPathXmlApplicationContext, whose bean factory is a
	 * DefaultListableBeanFactory and therefore also a bean definition registry.
	 */
	private static BeanDefinitionRegistry getRegistry() {
		return (BeanDefinitionRegistry) ((ConfigurableApplicationContext) getApplicationContext())
				.getBeanFactory();
	}
}
