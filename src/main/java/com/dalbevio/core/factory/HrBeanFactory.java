/*
 * Declares a public class with no fields or methods.
 */
package com.dalbevio.core.factory;

public class HrBeanFactory {
}
