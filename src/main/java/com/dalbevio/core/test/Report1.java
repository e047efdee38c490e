/*
 * A report implementation whose head, context and tail steps each print one line tagged Report1.
 */
package com.dalbevio.core.test;

/**
 * 结构型模式-代理模式(Proxy):具体实现-1
 * 
 * 
 */
public class Report1 implements IReportHandler {

	@Override
	public void printContext() {
		System.out.println("Report1:printContext");
	}

	@Override
	public void printHead() {
		System.out.println("Report1:printHead");
	}

	@Override
	public void printTail() {
		System.out.println("Report1:printTail");
	}

}
