/*
 * Contract for a unit of work that ThreadPool runs on its own thread.
 */
package com.dalbevio.util.depend.IService;

public interface IThreadItem {
    /**
     * 封装具体的业务处理方法
     */
    void doSomething();
}
