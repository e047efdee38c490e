/*
 * Gives static access to the Spring ApplicationContext held by SpringContext, for looking up beans
 * by name and for registering or removing service and business beans at runtime. The lookup
 * methods share a cached context that is filled on first use. The dyn methods bypass that cache
 * and always ask SpringContext directly. getExtService also wraps the bean it finds in a TxProxy.
 */
package com.dalbevio.core.util;

import com.dalbevio.core.SpringContext;
import com.dalbevio.core.action.BaseBusiness;
import com.dalbevio.core.action.BaseService;
import com.dalbevio.core.proxy.TxProxy;
import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.ApplicationContext;

public final class BeanContext
{
    /**
     * Cached context that initContext fills lazily on the first lookup; it stays null until then.
     */
    private static ApplicationContext instance;

    private BeanContext()
    {
    }

    public static Object getBean(String beanName)
    {
        if (instance == null)
        {
            initContext();
        }
        return instance.getBean(beanName);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSynBean(String beanName)
    {
        if (instance == null)
        {
            initContext();
        }
        // Unchecked cast: a wrong T does not fail here but with ClassCastException where the
        // caller assigns the result.
        return (T) instance.getBean(beanName);
    }

    public static Object getBeanHr(String beanName)
    {
        if (instance == null)
        {
            initContext();
        }
        return instance.getBean(beanName);
    }

    public static Object getExtService(String beanName)
    {
        if (instance == null)
        {
            initContext();
        }
        Object obj = instance.getBean(beanName);
        try
        {
            // The caller gets the proxy that TxProxy builds around the bean; if building it is
            // interrupted, the stack trace is printed and the plain bean is returned instead.
            return TxProxy.newInstance().createProxyInstance(obj);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return obj;
    }

    private synchronized static void initContext()
    {
        // Synchronized so that concurrent first callers assign the context one at a time; each
        // call reads it fresh from SpringContext.
        instance = SpringContext.getApplicationContext();
    }

    public static boolean hasBean(String beanName)
    {
        if (instance == null)
        {
            initContext();
        }
        return instance.containsBean(beanName);
    }

    public static SqlMapClientImpl getSqlMapClientImpl()
    {
        // Looks up the bean named sqlMapClient through getBean; a bean of another type there
        // causes a ClassCastException.
        return (SqlMapClientImpl) BeanContext.getBean("sqlMapClient");
    }

    public static <T extends BaseService> void dynPutService(String beanName, Class<T> service)
    {
        // An existing name wins: registering a second class under the same name is silently
        // ignored, and the first definition stays in place.
        if(SpringContext.getApplicationContext().containsBean(beanName))
            return;
        BeanDefinitionBuilder beanDefinitionBuilder = BeanDefinitionBuilder
                .genericBeanDefinition(service);
        SpringContext.registerBean(beanName, beanDefinitionBuilder.getRawBeanDefinition());
    }

    public static void dynRemoveService(String beanName)
    {
        // Removing a name the context does not contain does nothing.
        if(!SpringContext.getApplicationContext().containsBean(beanName))
            return;
        SpringContext.removeBean(beanName);
    }

    public static <T extends BaseBusiness> void dynPutBusiness(String beanName, Class<T> business)
    {
        if(SpringContext.getApplicationContext().containsBean(beanName))
            return;
        BeanDefinitionBuilder beanDefinitionBuilder = BeanDefinitionBuilder
                .genericBeanDefinition(business);
        SpringContext.registerBean(beanName, beanDefinitionBuilder.getRawBeanDefinition());
    }

    public static void dynRemoveBusiness(String beanName)
    {
        if(!SpringContext.getApplicationContext().containsBean(beanName))
            return;
        SpringContext.removeBean(beanName);
    }

}
