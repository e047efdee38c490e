/*
 * Forwards each print step to a Report1 or Report2 chosen by the constructor's type string. main
 * prints the context of one of each.
 */
package com.dalbevio.core.test;

/**
 * 结构型模式-代理模式(Proxy)-简单:代理类
 *
 */
public class ReportHandler implements IReportHandler {
	private IReportHandler realTargetObj;

	public ReportHandler() {

	}

	/**
	 * Any other type string, including null, leaves the target null, as does the no-argument
	 * constructor. Every print call then throws NullPointerException.
	 */
	public ReportHandler(String reportType) {
		if ("1".equals(reportType)) {
			realTargetObj = new Report1();
		} else if ("2".equals(reportType)) {
			realTargetObj = new Report2();
		}
	}

	@Override
	public void printContext() {
		// TODO 添加自己流程或调用实际代理流程
		realTargetObj.printContext();
	}

	@Override
	public void printHead() {
		// TODO 添加自己流程或调用实际代理流程
		realTargetObj.printHead();
	}

	@Override
	public void printTail() {
		// TODO 添加自己流程或调用实际代理流程
		realTargetObj.printTail();
	}

	public static void main(String[] args) {
		ReportHandler rh = new ReportHandler("1");
		rh.printContext();
		ReportHandler rh2 = new ReportHandler("2");
		rh2.printContext();
	}

}
