/*
 * Fetches a bean by id from BeanContext, cast to the caller's type.
 */
package com.dalbevio.core.util;

public class BusinessUtil
{
    public static <T> T getBusiness(String businessId)
    {
        return BeanContext.<T>getSynBean(businessId);
    }
}
