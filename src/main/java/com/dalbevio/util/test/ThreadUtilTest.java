/*
 * Sample work item that prints its order number when run and also uses that number as its string
 * form.
 */
package com.dalbevio.util.test;

import com.dalbevio.util.depend.IService.IThreadItem;

public class ThreadUtilTest implements IThreadItem {

    private String orderNum;

    public ThreadUtilTest(String orderNum) {
        this.orderNum = orderNum;
    }

    @Override
    public void doSomething(){
        System.out.println("doSomething " + this.orderNum);
    }

    @Override
    public String toString() {
        return this.orderNum;
    }
}
