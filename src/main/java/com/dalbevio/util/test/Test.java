/*
 * Prints a string produced through UtilFactory, then throws a BaseException and wraps it as the
 * cause of a RuntimeException. The outer catch prints the stack trace and class of the wrapper and
 * then of the recovered cause, framed by marker lines.
 */
package com.dalbevio.util.test;

import com.dalbevio.core.exception.BaseException;
import com.dalbevio.util.UtilFactory;

public class Test {
    public static void main(String[] args) {
        System.out.println(UtilFactory.StringUtil().toString("asdf"));

        try {
            try {
                throw new BaseException("ces");

            } catch (Throwable e) {
                RuntimeException ere = new RuntimeException("测试");
                ere.initCause(e);
                throw ere;
            }
        } catch (Throwable e) {
            System.out.println("----------------1");

            e.printStackTrace();

            System.out.println(e.getClass());

            System.out.println("----------111");

            Throwable e2 = e.getCause();

            e2.printStackTrace();

            System.out.println(e2.getClass());

            System.out.println("----------------2");

        }


    }
}
