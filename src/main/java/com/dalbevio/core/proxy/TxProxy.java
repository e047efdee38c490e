/*
 * Spring AOP interceptor that wraps a target in a proxy, so every method call runs in a
 * transaction from the transactionManager bean. Under the default REQUIRED propagation, a call
 * joins a transaction that is already active.
 */
package com.dalbevio.core.proxy;

import com.dalbevio.core.util.BeanContext;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * 事务代理：代理对象的每次调用在transactionManager的事务中执行，正常返回提交，抛出异常回滚
 */
public class TxProxy implements MethodInterceptor {

	public static TxProxy newInstance() {
		return new TxProxy();
	}

	/**
	 * 有接口的对象代理其接口，否则代理其类
	 */
	public Object createProxyInstance(Object target) throws InterruptedException {
		ProxyFactory factory = new ProxyFactory(target);
		factory.addAdvice(this);
		return factory.getProxy(target.getClass().getClassLoader());
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		// The bean is looked up on every call rather than held in a field, so it is resolved at
		// invocation time.
		PlatformTransactionManager tm = (PlatformTransactionManager) BeanContext
				.getBean("transactionManager");
		TransactionStatus status = tm.getTransaction(new DefaultTransactionDefinition());
		Object ret;
		try {
			ret = invocation.proceed();
		} catch (Throwable e) {
			// Any Throwable rolls back, checked exceptions included, unlike Spring's default rule
			// of rolling back only on runtime exceptions and errors.
			tm.rollback(status);
			throw e;
		}
		// Commit is outside the try, so a failing commit is not followed by a rollback here.
		tm.commit(status);
		return ret;
	}
}
