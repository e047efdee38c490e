/*
 * The three print steps of a report: head, context and tail.
 */
package com.dalbevio.core.test;

/**
 * 结构型模式-代理模式(Proxy)-简单:业务功能接口
 *
 */
public interface IReportHandler {
	public void printHead();
	public void printContext();
	public void printTail();
}
