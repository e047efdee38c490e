/*
 * A report implementation whose head, context and tail steps each print one line tagged Report2.
 */
package com.dalbevio.core.test;

/**
 * 结构型模式-代理模式(Proxy):具体实现-2
 * 
 * 
 */
public class Report2 implements IReportHandler {

	@Override
	public void printContext() {
		System.out.println("Report2:printContext");
	}

	@Override
	public void printHead() {
		System.out.println("Report2:printHead");
	}

	@Override
	public void printTail() {
		System.out.println("Report2:printTail");
	}

}
