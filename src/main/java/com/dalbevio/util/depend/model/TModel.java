/*
 * Serializable holder that pairs a ThreadPool with a long time value; the constructor takes the
 * pool first and then the time, and both fields have plain setters.
 */
package com.dalbevio.util.depend.model;

import java.io.Serializable;

/**
 * 封装线程池及其时间
 **/
public class TModel implements Serializable {
    private long time; // 时间
    private ThreadPool tp; // 线程池

    public TModel(ThreadPool tp, long time) {
        this.time = time;
        this.tp = tp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ThreadPool getTp() {
        return tp;
    }

    public void setTp(ThreadPool tp) {
        this.tp = tp;
    }
}
