/*
 * Queues work items and starts them on new threads in timed batches. push adds an item to the
 * waiting list and, when isRun is false, starts a Timer that calls popup after one second and then
 * every time milliseconds. Each popup launches up to excuteCount items; finding the list empty
 * clears isRun and cancels the timer, so a later push starts a new one.
 */
package com.dalbevio.util.depend.model;

import com.dalbevio.util.depend.IService.IThreadItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName ThreadPool
 * @Description 多线程池
 */
public class ThreadPool<T extends IThreadItem> {

    private List<T> list = new LinkedList<T>(); // 等待列表

    private int excuteCount = 1; // 每次执行总数

    private Timer timer; // 定时器

    private long time = 1000l; // 时间

    /**
     * True while a timer is scheduled; only push and popup read or write it, and both hold the
     * pool's lock.
     */
    private boolean isRun = false;

    public ThreadPool() {
    }

    public ThreadPool(int excuteCount) {
        this.excuteCount = excuteCount;
    }

    public ThreadPool(int excuteCount, long time) {
        this.excuteCount = excuteCount;
        this.time = time;
    }

    /**
     * 压入线程类
     *
     * @param t
     */
    public synchronized void push(T t) {
        this.list.add(t);

        if (!isRun) {

            isRun = true;

            start();
        }
    }

    /**
     * 开始执行线程
     */
    public synchronized void start() {
        timer = new Timer();

        timer.schedule(new TempTask(this), 1000l, time);
    }

    /**
     * 结束执行线程
     */
    public synchronized void stop() {
        // A pool that never started has no timer to cancel.
        if (this.timer != null) {
            this.timer.cancel();
        }

    }

    /**
     * 执行线程
     */
    public synchronized void popup() {
        if (list.size() == 0) {

            isRun = false;

            stop();

            return;
        }

        // Example with excuteCount 2 and five items: the ticks start 2, 2 and 1 threads, and the
        // fourth tick finds the list empty and stops the timer.
        if (list.size() > 0
                && list.size() <= excuteCount) {
            for (T t : list) {
                new Thread(new MiniThread(t)).start();
            }

            list.clear();
        } else {
            for (int i = 0; i < excuteCount; i++) {
                new Thread(new MiniThread(list.get(0))).start();

                // Removing the head after each launch makes list.get(0) the next waiting item on
                // the following pass.
                list.remove(0);
            }
        }
    }

    /**
     * 执行单个任务
     */
    private class MiniThread implements Runnable {

        private T targetObj;

        public MiniThread(T targetObj) {
            this.targetObj = targetObj;
        }

        @Override
        public void run() {
            this.targetObj.doSomething();
        }
    }

    /**
     * 执行线程
     */
    private class TempTask extends TimerTask {

        private ThreadPool tp;

        private TempTask(ThreadPool tp) {
            this.tp = tp;
        }

        @Override
        public void run() {
            this.tp.popup();
        }
    }
}
